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
        // The label argument is null here; a null result means nothing was loaded, which the check
        // below handles.
        SWGraph sg1 = sg.loadSWGraphFromNeo4jJson(nh.getCypherResult("MATCH (m:Person)-[r: `FRIEND_OF` *]-(n:Person)  return r  "), null);
        if (sg1 != null) {
            GraphAlgorithm ga = new GraphAlgorithm();
            Map<String, Double> test = ga.PageRank(sg1, 100, null, null);
            System.out.println(test.toString());
            // The PageRank results are written back to the same Neo4j instance.
            nh.insertNeo4j(test);
        }
    }

}
