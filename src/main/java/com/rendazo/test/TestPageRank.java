/*
 * Runs unweighted PageRank on ten nodes in the store keyed pagerank, passing null for the
 * iteration count, damping factor and threshold, and prints the result keyed by string.
 */
package com.rendazo.test;

import com.rendazo.graph.algorithm.GraphAlgorithm;
import com.rendazo.graph.inter.SWGraph;
import com.rendazo.graph.util.GraphInstance;

import java.util.Map;

public class TestPageRank {

	public static void main(String[] args) {

		SWGraph sg = GraphInstance.getInstanceOfGraph("pagerank");
		{
			int[] nodeID = {1,2,3,4,5,6,7,8,9,10};
			for(int id:nodeID){
				sg.addNode(id);
			}

		}


			sg.addEdge(2,1);
			sg.addEdge(2,4);
			sg.addEdge(3,2);
			sg.addEdge(3,4);
			sg.addEdge(4,1);
			// The 4→1 edge is added twice; SWLinkGraph keeps it once.
			sg.addEdge(4,1);
			// Nodes 7 to 10 get no edges at all, so they stay isolated.
			sg.addEdge(5,6);


		GraphAlgorithm ga=new GraphAlgorithm();
			Map<String,Double> weight=ga.PageRank(sg,null,null,null);
		System.out.println(weight.toString());


	}
}
