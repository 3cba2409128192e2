/*
 * Builds the same 13-node, 12-edge graph as the connected-component test, this time in a directed
 * store, and prints both the in-degree and the out-degree maps.
 */
package com.rendazo.test;

import com.rendazo.graph.algorithm.GraphAlgorithm;
import com.rendazo.graph.inter.SWGraph;
import com.rendazo.graph.util.GraphInstance;

/**
 * 有向度计算
 */
public class TestDegreeWithDirection {
    public static void main(String[] args) {
        SWGraph sg = GraphInstance.getInstanceOfGraph("degree_with_arrow");

        {
            sg.addNode(1);
            sg.addNode(2);
            sg.addNode(5);
            sg.addNode(8);
            sg.addNode(12);
            sg.addNode(13);

            sg.addNode(3);
            sg.addNode(10);
            sg.addNode(4);
            sg.addNode(7);


            sg.addNode(6);
            sg.addNode(9);
            sg.addNode(11);

        }

        // Each edge runs from its first argument to its second, so 12 and 13 each end two edges,
        // while 1, 5 and 8 each start two.
        sg.addEdge(1, 12);
        sg.addEdge(1, 13);
        sg.addEdge(5, 12);
        sg.addEdge(5, 8);
        sg.addEdge(13, 5);
        sg.addEdge(8, 2);
        sg.addEdge(8, 13);

        // Node 3 starts three edges and ends none, so it shows the widest gap between the two
        // maps.
        sg.addEdge(3, 10);
        sg.addEdge(3, 4);
        sg.addEdge(3, 7);

        sg.addEdge(6, 11);
        sg.addEdge(11, 9);

        GraphAlgorithm ga = new GraphAlgorithm();
        System.out.println(ga.inDegree(sg).toString());

        System.out.println(ga.outDegree(sg).toString());


    }
}
