/*
 * Builds six nodes and nine edges in the store keyed trianglecount, counts the triangles at each
 * node and prints the map.
 */
package com.rendazo.test;

import com.rendazo.graph.algorithm.GraphAlgorithm;
import com.rendazo.graph.inter.SWGraph;
import com.rendazo.graph.util.GraphInstance;

import java.util.Map;

public class TestTriangleCount {

	public static void main(String[] args) {
		// A directed store; TriangleCount reads its edges without their direction.
		SWGraph sg = GraphInstance.getInstanceOfGraph("trianglecount");
		// A null store, which an unknown key would give, skips the whole run.
		if(sg!=null){
		{

			sg.addNode(1);
			sg.addNode(3);
			sg.addNode(5);
			sg.addNode(7);
			sg.addNode(8);
			sg.addNode(9);
		}
		sg.addEdge(1,3);
		sg.addEdge(3,5);
		sg.addEdge(5,1);
		sg.addEdge(5,7);
		sg.addEdge(7,1);
		sg.addEdge(5,8);
		sg.addEdge(8,7);
		sg.addEdge(5,9);
		// Taken without direction, the edges form triangles 1-3-5, 1-5-7, 5-7-8 and 5-8-9, so node
		// 5 lies in four of them.
		sg.addEdge(9,8);
		GraphAlgorithm ga=new GraphAlgorithm();
		Map<Integer,Integer> triangle=ga.TriangleCount(sg);
		System.out.println(triangle.toString());
		}
	}
}
