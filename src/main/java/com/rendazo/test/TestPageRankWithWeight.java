/*
 * Runs weighted PageRank on four nodes and five weighted edges in the SWMatrixGraphWithoutArrow
 * store keyed pagerank_withweight, with all three settings null, and prints the map.
 */
package com.rendazo.test;

import com.rendazo.graph.algorithm.GraphAlgorithm;
import com.rendazo.graph.inter.SWGraph;
import com.rendazo.graph.util.GraphInstance;

import java.util.Map;

public abstract class TestPageRankWithWeight {

    public static void main(String[] args) {

        SWGraph sg = GraphInstance.getInstanceOfGraph("pagerank_withweight");
        {
            int[] nodeID = {1, 2, 3, 4};
            for (int id : nodeID) {
                sg.addNode(id);
            }

        }

        sg.addEdge(2, 1, 10);
        sg.addEdge(2, 4, 20);
        sg.addEdge(3, 2, 5);
        sg.addEdge(3, 4, 30);
        // The weight of 500 on this edge is far above the others, which range from 5 to 30.
        sg.addEdge(4, 1, 500);

        GraphAlgorithm ga = new GraphAlgorithm();
        Map<String, Double> weight = ga.PageRankWithWeight(sg, null, null, null);
        System.out.println(weight.toString());
    }
}
