/*
 * Integration test against a Neo4j HTTP endpoint on local port 7474. Each test first empties the
 * database, then creates graphs with Cypher, loads the JSON reply into a store and checks the
 * store against the database. The first test writes PageRank back and reads it again. The second
 * checks that weights are read from a property and that a relationship without that property makes
 * the load return null.
 */
package com.rendazo.graph.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.rendazo.graph.SWLinkGraph;
import com.rendazo.graph.algorithm.GraphAlgorithm;
import com.rendazo.graph.inter.SWGraph;

import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Before;
import org.junit.Test;

/**
 * Runs against the Neo4j stand-in that the README's test command starts on 127.0.0.1:7474.
 */
public class Neo4jHandleTest {

	private final Neo4jHandle nh = new Neo4jHandle("neo4j", "YOUR_PASSWORD", "127.0.0.1", "7474");

	@Before
	public void clear() throws Exception {
		// DETACH DELETE removes relationships along with their nodes, so every test starts from an
		// empty database.
		nh.getCypherResult("MATCH (n) DETACH DELETE n");
	}

	@Test
	public void pageRankRoundTrip() throws Exception {
		// The cycle a→b→c→a with d→a gives four nodes, and d has no in-links.
		nh.getCypherResult("CREATE (a:Person)-[:FRIEND_OF]->(b:Person)-[:FRIEND_OF]->(c:Person), "
				+ "(c)-[:FRIEND_OF]->(a), (d:Person)-[:FRIEND_OF]->(a)");
		SWGraph sg = GraphInstance.getInstanceOfGraph("pagerank").loadSWGraphFromNeo4jJson(
				nh.getCypherResult("MATCH (m:Person)-[r: `FRIEND_OF` *]-(n:Person)  return r  "), null);
		assertEquals(4, ((SWLinkGraph) sg).nodes().size());
		Map<String, Double> rank = new GraphAlgorithm().PageRank(sg, 100, null, null);
		// Rank keys are Neo4j node ids, which the update matches against id(n).
		nh.insertNeo4j(rank);

		JSONArray rows = data(nh.getCypherResult("MATCH (n:Person) RETURN n"));
		assertEquals(4, rows.size());
		for (int i = 0; i < rows.size(); i++) {
			// In graph format each row holds a graph object. Its first node is the returned n.
			JSONObject node = rows.getJSONObject(i).getJSONObject("graph").getJSONArray("nodes").getJSONObject(0);
			// json-lib reads the number back at float precision.
			assertEquals(rank.get(node.getString("id")), node.getJSONObject("properties").getDouble("pagerank"), 1e-6);
		}
	}

	private static JSONArray data(String json) {
		return JSONObject.fromObject(json).getJSONArray("results").getJSONObject(0).getJSONArray("data");
	}

	@Test
	public void weightedLoadTakesTheRelationshipProperty() throws Exception {
		nh.getCypherResult("CREATE (a:Person)-[:FRIEND_OF {weight: 3}]->(b:Person)-[:FRIEND_OF {weight: 5}]->(c:Person)");
		String query = "MATCH (m:Person)-[r:FRIEND_OF]->(n:Person) RETURN r";
		SWGraph sg = GraphInstance.getInstanceOfGraph("pagerank_withweight")
				.loadSWGraphFromNeo4jJson(nh.getCypherResult(query), "weight");
		JSONArray rows = data(nh.getCypherResult(query));
		assertEquals(2, rows.size());
		for (int i = 0; i < rows.size(); i++) {
			JSONObject r = rows.getJSONObject(i).getJSONObject("graph").getJSONArray("relationships").getJSONObject(0);
			// startNode and endNode are Neo4j ids, which are mapped to matrix indices before
			// reading the weight.
			int from = sg.getNodeIndexByID(r.getInt("startNode"));
			int to = sg.getNodeIndexByID(r.getInt("endNode"));
			assertEquals(r.getJSONObject("properties").getInt("weight"), sg.getEdgeMatrix()[from][to]);
			// The matrix must be symmetric, so each weight is also stored in the reverse
			// direction.
			assertEquals(sg.getEdgeMatrix()[from][to], sg.getEdgeMatrix()[to][from]);
		}

		// c is the only node with no outgoing edge. It gets a new FRIEND_OF edge with no weight
		// property, and the load is then expected to return null.
		nh.getCypherResult("MATCH (c:Person) WHERE NOT (c)-->() CREATE (c)-[:FRIEND_OF]->(:Person)");
		assertNull(GraphInstance.getInstanceOfGraph("pagerank_withweight")
				.loadSWGraphFromNeo4jJson(nh.getCypherResult(query), "weight"));
	}
}
