package com.rendazo.graph.unify;

import com.rendazo.graph.SWBipartiteGraph;
import com.rendazo.graph.algorithm.GraphAlgorithm;
import com.rendazo.graph.inter.SWGraph;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class Algorithm {

    /**
     * 计算三角形数目
     *
     * @param key Graph函数实现
     * @param sg  图
     * @return Map<Integer,   Integer> 顶点对应的三角形数目
     */
    public static Map<Integer, Integer> TriangleCount(String key, SWGraph sg) {
        return new GraphAlgorithm().TriangleCount(sg);
    }


    /**
     * 获取两点的最短路径
     *
     * @param key         Graph实现函数的标签
     * @param sg          图
     * @param startNodeId 起始结点
     * @param endNodeId   终止结点
     * @return List<Integer> 两点间的最短路径数组
     */
    public static List<Integer> ShortestPath(String key, SWGraph sg, int startNodeId, int endNodeId) {
        //实例化GraphAlgorithm
        GraphAlgorithm ga = new GraphAlgorithm();
        // The path comes back ordered from end to start, so it is reversed below to read from
        // startNodeId to endNodeId.
        List<Integer> path = ga.ShortestPath(sg, startNodeId, endNodeId);
        // Stays null when no path is returned, so callers must check for null rather than for an
        // empty list.
        List<Integer> res = null;
        if (path != null) {
            res = new ArrayList<Integer>();
            for (int i = path.size() - 1; i >= 0; i--) {
                res.add(path.get(i));
            }
            return res;
        } else {
            return res;
        }
    }


    /**
     * @param key            函数体
     * @param sg             图
     * @param max_iterations 最大迭代次数
     * @param damping_factor 阻尼系数，通常设为0.85
     * @param min_delta      收敛阈值
     * @return 顶点对应的PageRank值
     */
    public static Map<String, Double> PageRank(String key, SWGraph sg, Integer max_iterations, Double damping_factor, Double min_delta) {
        //实例化GraphAlgorithm
        GraphAlgorithm ga = new GraphAlgorithm();
        Map<String, Double> result = null;
        // Only the keys "pagerank" and "pagerank_withweight" give a result; any other key returns
        // null.
        if (key.equals("pagerank")) {
            result = ga.PageRank(sg, max_iterations, damping_factor, min_delta);
        } else if (key.equals("pagerank_withweight")) {
            result = ga.PageRankWithWeight(sg, max_iterations, damping_factor, min_delta);
        }
        return result;
    }


    /**
     * 计算图中顶点的度
     *
     * @param key            函数Key
     * @param sg             图
     * @param degreeOfArrow  考虑方向时为 true
     * @return Map<Integer   ,       Integer> 各顶点和度
     */
    public static Map<Integer, Integer> Degree(String key, SWGraph sg, boolean degreeOfArrow) {


        // degreeOfArrow picks whether inDegree or outDegree is computed.
        //实例化GraphAlgorithm
        GraphAlgorithm ga = new GraphAlgorithm();
        // On the undirected store of "degree_without_arrow", inDegree and outDegree agree,
        // because every edge counts in both directions.
        Map<Integer, Integer> result = null;
        if (degreeOfArrow) {
            result = ga.inDegree(sg);
        } else {
            result = ga.outDegree(sg);
        }
        return result;
    }

    /**
     * 计算图中的连通分量
     *
     * @param sg  图
     * @return Queue<Integer> 各连通彼此子图的顶点数组
     */
    public static Queue<Integer>[] ConnectedComponent(SWGraph sg) {
        return new GraphAlgorithm().ConnectedComponent(sg);

    }

    /**
     * 二分图最大匹配算法，对于二分图，保证左侧点和右侧点总数均在INT范围内
     * 返回值为最大匹配的顶点以及相应匹配的顶点
     *
     * @param sg 二分图对象
     * @return Map<Integer, Integer> 最大匹配的边情况
     */
    public static Map<Integer, Integer> BipartiteMaxMatch(SWBipartiteGraph sg) {
        return new GraphAlgorithm().BipartiteMaxMatch(sg);

    }

}
