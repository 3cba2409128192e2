/*
 * Builds a bipartite graph with left nodes 1 to 3 and right nodes 4 to 7 joined by six edges, runs
 * BipartiteMaxMatch on it directly rather than through GraphInstance, and prints the entry count
 * and the map itself.
 */
package com.rendazo.test;

import com.rendazo.graph.SWBipartiteGraph;
import com.rendazo.graph.algorithm.GraphAlgorithm;
import com.rendazo.graph.util.LogPrint;

import java.util.Map;

/**
 * 测试二分图最大匹配算法
 */
public class TestBipartiteMaxMatch {

    public static void main(String[] args) {

        SWBipartiteGraph sbg = new SWBipartiteGraph();

        // 左侧点
        int nodeID1 = 1;
        int nodeID2 = 2;
        int nodeID3 = 3;
        sbg.addLeftNode(nodeID1);
        sbg.addLeftNode(nodeID2);
        sbg.addLeftNode(nodeID3);

        // 右侧点
        int nodeID4 = 4;
        int nodeID5 = 5;
        int nodeID6 = 6;
        int nodeID7 = 7;
        sbg.addRightNode(nodeID4);
        sbg.addRightNode(nodeID5);
        sbg.addRightNode(nodeID6);
        sbg.addRightNode(nodeID7);


        //添加边线
        sbg.addEdge(nodeID1, nodeID4);
        // Node 3's only neighbour is 5, so 2 takes 4 or 7 and 1 takes 4 or 6; the maximum
        // matching therefore has 3 edges.
        sbg.addEdge(nodeID1, nodeID6);

        sbg.addEdge(nodeID2, nodeID4);
        sbg.addEdge(nodeID2, nodeID5);
        sbg.addEdge(nodeID2, nodeID7);

        // Left nodes 2 and 3 both reach right node 5, but only 2 has other choices.
        sbg.addEdge(nodeID3, nodeID5);


        GraphAlgorithm ga = new GraphAlgorithm();
        Map<Integer, Integer> result = ga.BipartiteMaxMatch(sbg);

        // Each map entry is one matched pair, so the map's size is printed as the number of
        // matched edges.
        LogPrint.printInfo("匹配到的边数为%d", result.size());
        LogPrint.printInfo("匹配到的边为" + result.toString());


    }
}
