package com.rendazo.test;

import com.rendazo.graph.algorithm.GraphAlgorithm;
import com.rendazo.graph.inter.SWGraph;
import com.rendazo.graph.util.GraphInstance;
import com.rendazo.graph.util.Neo4jHandle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;

public class TestSWMatrixGraph {

    public static void main(String[] args) throws FileNotFoundException, ClassNotFoundException, IOException {
        // The password is a placeholder and must be replaced before this runs.
        Neo4jHandle nh = new Neo4jHandle("neo4j", "YOUR_PASSWORD", "127.0.0.1", "7474");
        SWGraph sg = GraphInstance.getInstanceOfGraph("pagerank");
        // No weight label is given, so the edges are loaded without weights; a null result comes
        // only from a missing weight property.
        SWGraph sg1 = sg.loadSWGraphFromNeo4jJson(nh.getCypherResult("MATCH (m:Person)-[r: `FRIEND_OF` *]-(n:Person)  return r  "), null);
        if (sg1 != null) {
            GraphAlgorithm ga = new GraphAlgorithm();
            Map<String, Double> pageRank = ga.PageRank(sg1, 100, null, null);
            System.out.println(pageRank.toString());
            // The PageRank results are written back to the same Neo4j instance.
            nh.insertNeo4j(pageRank);
        }
    }

}
