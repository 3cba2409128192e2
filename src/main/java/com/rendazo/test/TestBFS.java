package com.rendazo.test;

import com.rendazo.graph.algorithm.GraphAlgorithm;
import com.rendazo.graph.inter.SWGraph;
import com.rendazo.graph.util.GraphInstance;

public class TestBFS {
    public static void main(String[] args) {

        // "bfs" gives an undirected matrix store, so the one-way edges below can be walked both
        // ways.
        SWGraph sg = GraphInstance.getInstanceOfGraph("bfs");
        for (int i = 0; i <= 7; i++) {
            sg.addNode(i);
        }

        // These edges form a binary tree rooted at 0 with depth 3, where 3 and 4 both lead to 7.
        sg.addEdge(0, 1);
        sg.addEdge(0, 2);
        sg.addEdge(1, 3);
        sg.addEdge(1, 4);
        sg.addEdge(3, 7);
        sg.addEdge(4, 7);
        sg.addEdge(2, 5);
        sg.addEdge(2, 6);


        GraphAlgorithm ga = new GraphAlgorithm();
        // BFS prints the nodes in the order it reaches them; the list it returns is not used here.
        ga.BFS(sg);
    }
}
