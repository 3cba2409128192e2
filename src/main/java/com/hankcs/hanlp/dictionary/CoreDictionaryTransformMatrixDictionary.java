/*
 * Loads the core dictionary's part-of-speech transform matrix once, in a static initializer run on
 * first use of the class, and exposes it through a public static field.
 */
package com.hankcs.hanlp.dictionary;

import com.hankcs.hanlp.HanLP;
import com.hankcs.hanlp.corpus.tag.Nature;
import com.hankcs.hanlp.utility.Predefine;

/**
 * 核心词典词性转移矩阵词典
 */
public class CoreDictionaryTransformMatrixDictionary
{
	public static TransformMatrixDictionary<Nature> transformMatrixDictionary;
	static
	{
		transformMatrixDictionary=new TransformMatrixDictionary<Nature>(Nature.class);
		long start=System.currentTimeMillis();
		if (!transformMatrixDictionary.load(HanLP.Config.CoreDictionaryTransformMatrixDictionaryPath))
		{
			System.err.println("加载核心词典词性转移矩阵" + HanLP.Config.CoreDictionaryTransformMatrixDictionaryPath + "失败");
			// A failed load ends the whole JVM with status -1 rather than leaving the field
			// holding an unloaded matrix.
			System.exit(-1);
		}
		else
		{
			Predefine.logger.info("加载核心词典词性转移矩阵" + HanLP.Config.CoreDictionaryTransformMatrixDictionaryPath + "成功，耗时：" + (System.currentTimeMillis() - start) + " ms");
		}
	}
}
