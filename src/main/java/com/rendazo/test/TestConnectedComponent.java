/*
 * Builds an undirected graph of 13 nodes in three separate groups, finds its connected components
 * and prints the nodes of each component on one line.
 */
package com.rendazo.test;

import com.rendazo.graph.algorithm.GraphAlgorithm;
import com.rendazo.graph.inter.SWGraph;
import com.rendazo.graph.util.GraphInstance;

import java.util.Queue;

public class TestConnectedComponent {
    public static void main(String[] args) {
        SWGraph sg = GraphInstance.getInstanceOfGraph("connectedcomponent");

        {
            // The first seven edges join these six nodes into one component.
            sg.addNode(1);
            sg.addNode(2);
            sg.addNode(5);
            sg.addNode(8);
            sg.addNode(12);
            sg.addNode(13);

            // Joined through node 3, these four nodes form the second component.
            sg.addNode(3);
            sg.addNode(10);
            sg.addNode(4);
            sg.addNode(7);


            // Joined through node 11, these three nodes form the third component.
            sg.addNode(6);
            sg.addNode(9);
            sg.addNode(11);

        }

        sg.addEdge(1, 12);
        sg.addEdge(1, 13);
        sg.addEdge(5, 12);
        sg.addEdge(5, 8);
        sg.addEdge(13, 5);
        sg.addEdge(8, 2);
        sg.addEdge(8, 13);

        sg.addEdge(3, 10);
        sg.addEdge(3, 4);
        sg.addEdge(3, 7);

        sg.addEdge(6, 11);
        sg.addEdge(11, 9);

        GraphAlgorithm ga = new GraphAlgorithm();
        Queue<Integer>[] result = ga.ConnectedComponent(sg);
        // The array holds one queue per component, so three lines are expected here.
        for (int i = 0; i < result.length; i++) {
            for (int v : result[i]) {
                System.out.print(v + " ");
            }
            System.out.println();
        }
    }
}
