/*
 * Holds shared settings as mutable public statics: the PageRank iteration count, damping factor
 * and convergence threshold, a large int used as infinity, and the file suffixes for saved graph
 * stores.
 */
package com.rendazo.graph.util;

public class Constant {
	/*常量*/
	public static int MAX_INTERATIONS=10;//迭代次数
	public static double DAMPING_FACTOR=0.85;//阻尼系数
	public static double MIN_DELTA=0.00001;//收敛阈值


	//视作无穷大的值
	public static int INF = 1000000000;

	//图离线存储后缀名

	public static String SWLINKGRAPH_SUFFIX = ".swlinkgraph";

	public static String SWMATRIXGRAPH_SUFFIX = ".swmatrixgtaph";

	public static String SWMATRIXGRAPHWITHOUTARROW_SUFFIX = ".swmatrixgtaphwithoutarrow";

	public static String SWBIPARTITEGRAPH_SUFFIX = ".swbipartitegraph";

}
