/*
 * Checks that the static Algorithm entry points, which take a key and a graph, give the expected
 * answers on the fixtures shared with GraphAlgorithmTest. They include a shortest path read from
 * start to end, a PageRank chosen by key, and degree chosen by a flag.
 */
package com.rendazo.graph.unify;

import static com.rendazo.graph.algorithm.GraphAlgorithmTest.graph;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.rendazo.graph.algorithm.GraphAlgorithmTest;
import com.rendazo.graph.inter.SWGraph;

import java.util.Arrays;
import java.util.Map;
import java.util.Queue;

import org.junit.Test;

public class AlgorithmTest {

	@Test
	public void triangleCountRunsOnTheGivenGraph() {
		assertEquals(GraphAlgorithmTest.TRIANGLES,
				Algorithm.TriangleCount("trianglecount", GraphAlgorithmTest.triangles("trianglecount")).toString());
	}

	@Test
	public void shortestPathReadsFromStartToEnd() {
		SWGraph sg = graph("shortestpath_withoutarrow", new int[] {1, 2, 3}, new int[] {1, 2, 1}, new int[] {2, 3, 1});
		// Unlike GraphAlgorithm.ShortestPath, this list runs from start to end. Node 4 is not in
		// the graph, so the result is null.
		assertEquals(Arrays.asList(1, 2, 3), Algorithm.ShortestPath("shortestpath_withoutarrow", sg, 1, 3));
		assertNull(Algorithm.ShortestPath("shortestpath_withoutarrow", sg, 1, 4));
	}

	@Test
	public void pageRankKeyPicksTheAlgorithm() {
		int[] nodes = {1, 2};
		// Two nodes linking each other are symmetric, so each ranks 0.5.
		Map<String, Double> plain = Algorithm.PageRank("pagerank",
				graph("pagerank", nodes, new int[] {1, 2}, new int[] {2, 1}), 100, null, null);
		assertEquals(0.5, plain.get("1"), 1e-4);
		assertEquals(0.5, plain.get("2"), 1e-4);
		Map<String, Double> weighted = Algorithm.PageRank("pagerank_withweight",
				graph("pagerank_withweight", nodes, new int[] {1, 2, 4}), 100, null, null);
		assertEquals(0.5, weighted.get("1"), 1e-4);
		assertEquals(2, weighted.size());
		// A key that is not a PageRank key gives null.
		assertNull(Algorithm.PageRank("dfs", graph("pagerank", nodes), null, null, null));
	}

	@Test
	public void degreeFollowsTheArrowFlag() {
		SWGraph sg = graph("degree_with_arrow", new int[] {1, 2}, new int[] {1, 2});
		// For the edge 1→2, true gives in-degrees and false gives out-degrees.
		assertEquals("{1=0, 2=1}", Algorithm.Degree("degree_with_arrow", sg, true).toString());
		assertEquals("{1=1, 2=0}", Algorithm.Degree("degree_with_arrow", sg, false).toString());
	}

	@Test
	public void connectedComponentAndBipartiteMaxMatch() {
		Queue<Integer>[] result = Algorithm.ConnectedComponent(GraphAlgorithmTest.components("connectedcomponent"));
		assertEquals(3, result.length);
		assertEquals("[1, 2, 5, 8]", result[0].toString());
		// This is the same matching as in GraphAlgorithmTest, compared as map text.
		assertEquals("{1=5, 2=4, 3=6}", Algorithm.BipartiteMaxMatch(GraphAlgorithmTest.bipartite()).toString());
	}
}
