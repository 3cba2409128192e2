/*
 * Lucene analyzer that builds, for each field, a HanLP tokenizer over a new segmenter with offsets
 * enabled, passing along an optional stop-word set and a Porter-stemming flag.
 */
package com.hankcs.lucene;

import com.hankcs.hanlp.HanLP;

import java.util.Set;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.Tokenizer;

/**
 * HanLP的Lucene加载项 词法分析器
 */
public class HanLPAnalyzer extends Analyzer
{
	/**
	 * 停用词过滤
	 */
	private Set<String> filter;
	/**
	 * 是否开启porter词干提取，用于英文检索
	 */
	private boolean  enablePorterStemming; 

	public HanLPAnalyzer(Set<String> filter,boolean enablePorterStemming)
	{
		this.filter = filter;
		this.enablePorterStemming = enablePorterStemming;
	}
	
	public HanLPAnalyzer(boolean enablePorterStemming)
	{
		this.enablePorterStemming = enablePorterStemming;
	}
	
	public HanLPAnalyzer()
	{

	}

	@Override
	protected TokenStreamComponents createComponents(String fieldName)
	{
		// A fresh segmenter is made on every call; filter stays null and stemming false when the
		// shorter constructors are used.
		Tokenizer tokenizer = new HanLPTokenizer(HanLP.newSegment().enableOffset(true), filter,this.enablePorterStemming);
		return new TokenStreamComponents(tokenizer);
	}

}
