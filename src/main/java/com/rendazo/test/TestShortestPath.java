/*
 * Looks for a shortest path from node 5 to node 1 in a graph of six nodes and nine edges of weight
 * 1, and prints it only when one exists.
 */
package com.rendazo.test;

import com.rendazo.graph.algorithm.GraphAlgorithm;
import com.rendazo.graph.inter.SWGraph;
import com.rendazo.graph.util.GraphInstance;
import com.rendazo.graph.util.LogPrint;

import java.util.List;

public class TestShortestPath {

	public static void main(String[] args) {
        SWGraph sg=GraphInstance.getInstanceOfGraph("shortestpath_withoutarrow");
        {
            sg.addNode(1);
            sg.addNode(3);
            sg.addNode(5);
            sg.addNode(7);
            sg.addNode(8);
            sg.addNode(9);

        }
        sg.addEdge(1,3,1);
        sg.addEdge(3,5,1);
        // This direct 5–1 edge of weight 1 makes the expected path simply 5 then 1.
        sg.addEdge(5,1,1);
        sg.addEdge(5,7,1);
        sg.addEdge(7,1,1);
        sg.addEdge(5,8,1);
        sg.addEdge(8,7,1);
        sg.addEdge(5,9,1);
        sg.addEdge(9,8,1);

        GraphAlgorithm ga=new GraphAlgorithm();
     List<Integer> path=ga.ShortestPath(sg,5,1);

        if(path!=null){
            StringBuffer str=new StringBuffer();
            str.append("最短路劲为:");
            // The list is read from its last element to its first, the same reversal
            // Algorithm.ShortestPath applies before it returns.
            for(int i=path.size()-1;i>=0;i--){
                str.append(path.get(i)+" ");
            }
            LogPrint.printInfo(str.toString());
        }

    }
}
