/*
 * Builds the same 13-node graph in an undirected store and prints one degree map, in which each
 * edge counts at both of its ends.
 */
package com.rendazo.test;

import com.rendazo.graph.algorithm.GraphAlgorithm;
import com.rendazo.graph.inter.SWGraph;
import com.rendazo.graph.util.GraphInstance;

/**
 * 无向度计算
 */
public class TestDegreeWithOutDirection {
	public static void main(String[] args) {
		SWGraph sg = GraphInstance.getInstanceOfGraph("degree_without_arrow");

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

		sg.addEdge(1,12);
		sg.addEdge(1,13);
		// Node 5 meets 12, 8 and 13, so its undirected degree is 3, though it starts only two of
		// those edges.
		sg.addEdge(5,12);
		sg.addEdge(5,8);
		sg.addEdge(13,5);
		sg.addEdge(8,2);
		sg.addEdge(8,13);

		sg.addEdge(3,10);
		sg.addEdge(3,4);
		sg.addEdge(3,7);

		sg.addEdge(6,11);
		sg.addEdge(11,9);

		GraphAlgorithm ga=new GraphAlgorithm();
		System.out.println(ga.inDegree(sg).toString());
	}
}
