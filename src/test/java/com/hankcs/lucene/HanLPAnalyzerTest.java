/*
 * Checks that the HanLP-based Lucene analyzers split a fixed sentence into words, drop given stop
 * words and add sub-words in index mode. It also checks that the part-of-speech transition matrix
 * dictionary has loaded counts.
 */
package com.hankcs.lucene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hankcs.hanlp.corpus.tag.Nature;
import com.hankcs.hanlp.dictionary.CoreDictionaryTransformMatrixDictionary;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.tokenattributes.CharTermAttribute;
import org.junit.Test;

public class HanLPAnalyzerTest {

	private static final String TEXT = "中华人民共和国的首都是北京";

	private static List<String> tokens(Analyzer analyzer) throws IOException {
		List<String> result = new ArrayList<String>();
		// The field name does not matter here. The stream is closed after each use, so the same
		// analyzer can build another stream.
		try (TokenStream stream = analyzer.tokenStream("field", TEXT)) {
			CharTermAttribute term = stream.addAttribute(CharTermAttribute.class);
			// The TokenStream contract needs reset before the first incrementToken and end after
			// the last one.
			stream.reset();
			while (stream.incrementToken()) {
				result.add(term.toString());
			}
			stream.end();
		}
		return result;
	}

	@Test
	public void analyzerSegmentsAndDropsStopWords() throws IOException {
		assertEquals("[中华人民共和国, 的, 首都, 是, 北京]", tokens(new HanLPAnalyzer()).toString());
		// A singleton stop set {"的"} removes only that token, and the rest of the segmentation is
		// unchanged.
		assertEquals("[中华人民共和国, 首都, 是, 北京]",
				tokens(new HanLPAnalyzer(Collections.singleton("的"), false)).toString());
	}

	@Test
	public void indexAnalyzerAlsoGivesSubWords() throws IOException {
		List<String> index = tokens(new HanLPIndexAnalyzer());
		// containsAll allows extra tokens beyond the whole word and its parts. On failure the
		// message shows the full list.
		assertTrue(index.toString(), index.containsAll(List.of("中华人民共和国", "中华", "人民", "共和国", "首都", "北京")));
		assertTrue(!tokens(new HanLPIndexAnalyzer(Collections.singleton("的"), true)).contains("的"));
	}

	@Test
	public void transformMatrixIsLoaded() {
		// Non-zero frequencies show that the dictionary was actually read.
		assertTrue(CoreDictionaryTransformMatrixDictionary.transformMatrixDictionary.getTotalFrequency(Nature.n) > 0);
		assertTrue(CoreDictionaryTransformMatrixDictionary.transformMatrixDictionary.getFrequency(Nature.a, Nature.n) > 0);
	}
}
