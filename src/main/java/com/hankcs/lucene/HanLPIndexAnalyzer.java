/*
 * Lucene analyzer for indexing that builds, for each field, a HanLP tokenizer over a segmenter in
 * index mode, with an optional stop-word set and a Porter-stemming flag.
 */
package com.hankcs.lucene;

import com.hankcs.hanlp.HanLP;

import java.util.Set;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.Tokenizer;

/**
 * HanLP的Lucene加载项,索引时进行分词的分析器
 */
public class HanLPIndexAnalyzer extends Analyzer
{
	/**
	 * 停用词过滤
	 */
	private Set<String> filter;
	/**
	 * 是否开启porter词干提取，用于英文检索
	 */
	private boolean pstemming;

	public HanLPIndexAnalyzer(Set<String> filter,boolean pstemming)
	{
		this.filter = filter;
		this.pstemming = pstemming;
	}

	public HanLPIndexAnalyzer(boolean pstemming)
	{
		this.pstemming = pstemming;
	}

	public HanLPIndexAnalyzer()
	{

	}

	@Override
	protected TokenStreamComponents createComponents(String fieldName)
	{
		// The segmenter runs in index mode instead of offset mode; without the two-argument
		// constructor, filter is null.
		Tokenizer tokenizer = new HanLPTokenizer(HanLP.newSegment().enableIndexMode(true), filter,this.pstemming);
		return new TokenStreamComponents(tokenizer);
	}

}
