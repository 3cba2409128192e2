package com.rendazo.test;

import com.rendazo.graph.algorithm.GraphAlgorithm;
import com.rendazo.graph.inter.SWGraph;
import com.rendazo.graph.util.GraphInstance;

import java.util.Map;

public class Test {
	public static void main(String[] args) {


		// "pagerank" gives an SWLinkGraph, which is the store this direct PageRank call runs on.
		SWGraph sg = GraphInstance.getInstanceOfGraph("pagerank");

		int[] nodeID = {1,2,3,4,5,6};

		for(int id:nodeID){
			sg.addNode(id);

		}

		// Each edge is added in both directions to build an undirected graph on top of a directed
		// store.
		sg.addEdge(1,2);
		sg.addEdge(2,1);
		sg.addEdge(2,3);
		sg.addEdge(3,2);
		sg.addEdge(2,5);
		sg.addEdge(5,2);
		sg.addEdge(2,4);
		sg.addEdge(4,2);
		sg.addEdge(5,6);
		sg.addEdge(6,5);

		GraphAlgorithm ga=new GraphAlgorithm();
		// A null damping factor and null threshold are left to GraphAlgorithm, which falls back to
		// the Constant values.
		Map<String,Double> weight=ga.PageRank(sg,100,null,null);
		System.out.println(weight.toString());



	}
}
