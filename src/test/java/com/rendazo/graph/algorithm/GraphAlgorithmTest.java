/*
 * Runs GraphAlgorithm on small hand-built graphs and checks exact results, or for PageRank the
 * fixed-point equation. Stores come from GraphInstance by key, and modularity uses Gephi graphs.
 * The public static builders graph, triangles, bipartite and components, and the TRIANGLES string,
 * are shared with StoreDiskTest and AlgorithmTest.
 */
package com.rendazo.graph.algorithm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rendazo.graph.SWBipartiteGraph;
import com.rendazo.graph.SWLinkGraph;
import com.rendazo.graph.inter.SWGraph;
import com.rendazo.graph.util.GraphInstance;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import org.gephi.graph.api.GraphFactory;
import org.gephi.graph.api.GraphModel;
import org.gephi.graph.api.Node;
import org.gephi.graph.api.UndirectedGraph;
import org.junit.Test;

public class GraphAlgorithmTest {

	private final GraphAlgorithm ga = new GraphAlgorithm();

	/** Builds a store by its key: the nodes first, then the edges {from, to} or {from, to, weight}. */
	public static SWGraph graph(String key, int[] nodes, int[]... edges) {
		// The key picks the store class. Nodes are added before edges because edges refer to node
		// ids.
		SWGraph sg = GraphInstance.getInstanceOfGraph(key);
		for (int id : nodes) {
			sg.addNode(id);
		}
		for (int[] e : edges) {
			// Three-element arrays carry a weight. Two-element arrays use the unweighted addEdge.
			if (e.length == 3) {
				sg.addEdge(e[0], e[1], e[2]);
			} else {
				sg.addEdge(e[0], e[1]);
			}
		}
		return sg;
	}

	/** The triangles {1,3,5}, {1,5,7}, {5,7,8} and {5,8,9} of the TestTriangleCount example. */
	public static SWGraph triangles(String key) {
		// Node 5 is in all four triangles and so counts 4. Node 1 is in {1,3,5} and {1,5,7} and
		// counts 2, which is how TRIANGLES is built.
		return graph(key, new int[] {1, 3, 5, 7, 8, 9}, new int[] {1, 3}, new int[] {3, 5}, new int[] {5, 1},
				new int[] {5, 7}, new int[] {7, 1}, new int[] {5, 8}, new int[] {8, 7}, new int[] {5, 9},
				new int[] {9, 8});
	}

	/**
	 * The map is compared as text, so its iteration order is part of the check.
	 */
	public static final String TRIANGLES = "{1=2, 3=1, 5=4, 7=2, 8=2, 9=1}";

	@Test
	public void pageRankReachesItsFixedPoint() {
		SWLinkGraph sg = (SWLinkGraph) graph("pagerank", new int[] {1, 2, 3, 4}, new int[] {1, 2},
				new int[] {2, 3}, new int[] {3, 1}, new int[] {4, 1}, new int[] {1, 3});
		Map<String, Double> rank = ga.PageRank(sg, 100, null, null);
		assertEquals(4, rank.size());
		for (String v : sg.nodes()) {
			// After 100 rounds each rank must satisfy rank(v) = 0.15/4 + 0.85·Σ
			// rank(u)/outdegree(u) over v's in-links, within 1e-4.
			double expected = 0.15 / 4;
			for (String u : sg.incidents(v)) {
				expected += 0.85 * rank.get(u) / sg.neighbors(u).size();
			}
			assertEquals(expected, rank.get(v), 1e-4);
		}
		// Node 4 has no in-links, so only the 0.15/4 = 0.0375 term remains.
		assertEquals(0.15 / 4, rank.get("4"), 1e-9);
	}

	@Test
	public void pageRankWithWeightSplitsRankByWeight() {
		SWGraph sg = graph("pagerank_withweight", new int[] {1, 2, 3}, new int[] {1, 2, 1}, new int[] {2, 3, 3},
				new int[] {1, 3, 2});
		Map<String, Double> rank = ga.PageRankWithWeight(sg, 100, null, null);
		// The weights are symmetric: 1-2 is 1, 2-3 is 3 and 1-3 is 2. 0.05 is 0.15/3.
		int[][] w = {{0, 1, 2}, {1, 0, 3}, {2, 3, 0}};
		for (int v = 0; v < 3; v++) {
			double expected = 0.05;
			for (int u = 0; u < 3; u++) {
				if (u != v) {
					// Each neighbour passes on rank in proportion to the edge weight. Node 1 has
					// total weight 3, so it sends 1/3 to node 2 and 2/3 to node 3.
					expected += 0.85 * rank.get(String.valueOf(u + 1)) * w[u][v] / (w[u][0] + w[u][1] + w[u][2]);
				}
			}
			assertEquals(expected, rank.get(String.valueOf(v + 1)), 1e-4);
		}
		// Total weights are 5 for node 3, 4 for node 2 and 3 for node 1, and the ranks follow that
		// order.
		assertTrue(rank.get("3") > rank.get("2") && rank.get("2") > rank.get("1"));
	}

	@Test
	public void triangleCountOnDirectedAndUndirectedStores() {
		assertEquals(TRIANGLES, ga.TriangleCount(triangles("trianglecount")).toString());
		// The directed store must give the same counts, so a triangle is counted whatever the
		// direction of its edges.
		assertEquals(TRIANGLES, ga.TriangleCount(triangles("trianglecount-withoutarrow")).toString());
	}

	@Test
	public void shortestPathFollowsWeightsAndDirection() {
		SWGraph undirected = graph("shortestpath_withoutarrow", new int[] {1, 2, 3, 4}, new int[] {1, 2, 1},
				new int[] {2, 3, 1}, new int[] {1, 3, 5}, new int[] {3, 4, 1});
		// Going 1-2-3-4 costs 3 and beats the direct edge 1-3 of cost 5. GraphAlgorithm lists the
		// path from the end back to the start.
		assertEquals(Arrays.asList(4, 3, 2, 1), ga.ShortestPath(undirected, 1, 4));
		assertEquals(Arrays.asList(1, 2, 3, 4), ga.ShortestPath(undirected, 4, 1));

		SWGraph directed = graph("shortestpath_arrow", new int[] {1, 2, 3, 4}, new int[] {1, 2}, new int[] {2, 3},
				new int[] {3, 1, 7});
		// 3→1 has weight 7. From 2, the only route is 2→3→1, listed end first as [1,3,2].
		assertEquals(Arrays.asList(1, 3), ga.ShortestPath(directed, 3, 1));
		assertEquals(Arrays.asList(1, 3, 2), ga.ShortestPath(directed, 2, 1));
		// No edge reaches 4, and 9 is no node, so these give null.
		assertNull(ga.ShortestPath(directed, 1, 4));
		assertNull(ga.ShortestPath(directed, 1, 9));
		assertNull(ga.ShortestPath(directed, 9, 1));
	}

	@Test
	public void bipartiteMaxMatchFindsAugmentingPaths() {
		Map<Integer, Integer> match = ga.BipartiteMaxMatch(bipartite());
		// 1 and 2 both prefer 4 first; the augmenting path moves 1 on to 5, then 3 takes 6.
		Map<Integer, Integer> expected = new HashMap<Integer, Integer>();
		expected.put(1, 5);
		expected.put(2, 4);
		expected.put(3, 6);
		assertEquals(expected, match);
	}

	/**
	 * Left ids are 1..3 and right ids 4..6. Node 2 can reach only 4 and node 3 only 5 or 6, so a
	 * full matching of size 3 exists.
	 */
	public static SWBipartiteGraph bipartite() {
		SWBipartiteGraph sbg = new SWBipartiteGraph();
		for (int id = 1; id <= 3; id++) {
			sbg.addLeftNode(id);
			sbg.addRightNode(id + 3);
		}
		sbg.addEdge(1, 4);
		sbg.addEdge(1, 5);
		sbg.addEdge(2, 4);
		sbg.addEdge(3, 5);
		sbg.addEdge(3, 6);
		return sbg;
	}

	public static SWGraph components(String key) {
		// Edges 8-1, 5-2 and 2-8 join {1,2,5,8}, edge 10-3 joins {3,10}, and 6 stays alone. Groups
		// come in the order their first member was added.
		return graph(key, new int[] {1, 2, 5, 8, 3, 10, 6}, new int[] {8, 1}, new int[] {5, 2}, new int[] {2, 8},
				new int[] {10, 3});
	}

	@Test
	public void connectedComponentGroupsReachableNodes() {
		Queue<Integer>[] result = ga.ConnectedComponent(components("connectedcomponent"));
		assertEquals(3, result.length);
		assertEquals("[1, 2, 5, 8]", result[0].toString());
		assertEquals("[3, 10]", result[1].toString());
		assertEquals("[6]", result[2].toString());
	}

	@Test
	public void dfsAndBfsVisitInTheirOrder() {
		SWGraph tree = graph("dfs", new int[] {0, 1, 2, 3, 4, 5, 6, 7}, new int[] {0, 1}, new int[] {0, 2},
				new int[] {1, 3}, new int[] {1, 4}, new int[] {3, 7}, new int[] {4, 7}, new int[] {2, 5},
				new int[] {2, 6});
		// DFS goes 0,1,3,7 and then 4, whose child 7 is already visited. BFS visits level by
		// level.
		assertEquals(Arrays.asList(0, 1, 3, 7, 4, 2, 5, 6), ga.DFS(tree));
		assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7), ga.BFS(tree));
		SWGraph apart = graph("bfs", new int[] {9, 8, 7}, new int[] {9, 7});
		// Nodes were added as 9, 8, 7. A walk from 9 reaches 7, and then the unvisited 8 starts a
		// new walk.
		assertEquals(Arrays.asList(9, 7, 8), ga.DFS(apart));
		assertEquals(Arrays.asList(9, 7, 8), ga.BFS(apart));
	}

	@Test
	public void degreesWithAndWithoutDirection() {
		int[] nodes = {1, 2, 3};
		SWGraph directed = graph("degree_with_arrow", nodes, new int[] {1, 2}, new int[] {1, 3}, new int[] {3, 2});
		// Edges 1→2, 1→3 and 3→2 give in-degrees 0, 2, 1 and out-degrees 2, 0, 1.
		assertEquals("{1=0, 2=2, 3=1}", ga.inDegree(directed).toString());
		assertEquals("{1=2, 2=0, 3=1}", ga.outDegree(directed).toString());
		SWGraph undirected = graph("degree_without_arrow", nodes, new int[] {1, 2}, new int[] {1, 3});
		// Without direction, in-degree and out-degree both equal the plain degree.
		assertEquals("{1=2, 2=1, 3=1}", ga.inDegree(undirected).toString());
		assertEquals("{1=2, 2=1, 3=1}", ga.outDegree(undirected).toString());
	}

	/** An undirected Gephi graph: the node ids, then the edges {from, to, weight} by index. */
	private static UndirectedGraph gephi(String ids, List<int[]> edges) {
		GraphModel model = GraphModel.Factory.newInstance();
		GraphFactory factory = model.factory();
		UndirectedGraph graph = model.getUndirectedGraph();
		List<Node> nodes = new ArrayList<Node>();
		for (String id : ids.split(" ")) {
			nodes.add(factory.newNode(id));
		}
		graph.addAllNodes(nodes);
		for (int[] e : edges) {
			// Each edge has type 0, weight e[2] and false for the directed flag.
			graph.addEdge(factory.newEdge(nodes.get(e[0]), nodes.get(e[1]), 0, e[2], false));
		}
		return graph;
	}

	@Test
	public void computeModularitySplitsTwoCliques() {
		List<int[]> edges = new ArrayList<int[]>();
		for (int i = 0; i < 8; i++) {
			for (int j = i + 1; j < 8; j++) {
				// i/4 == j/4 groups indices 0-3 (a1..a4) and 4-7 (b1..b4) into two 4-cliques.
				if (i / 4 == j / 4) {
					edges.add(new int[] {i, j, 1});
				}
			}
		}
		// The bridge a4-b1 joins the cliques, and c hangs off a1, so c must join the a community.
		edges.add(new int[] {3, 4, 1});
		edges.add(new int[] {8, 0, 1});
		UndirectedGraph graph = gephi("a1 a2 a3 a4 b1 b2 b3 b4 c", edges);

		Map<String, Integer> communities = ga.ComputeModularity(graph, 1.0, true, true);
		assertEquals(9, communities.size());
		Set<Integer> a = new HashSet<Integer>();
		Set<Integer> b = new HashSet<Integer>();
		for (Map.Entry<String, Integer> e : communities.entrySet()) {
			(e.getKey().startsWith("b") ? b : a).add(e.getValue());
		}
		assertEquals(1, a.size());
		assertEquals(1, b.size());
		// Labels are renumbered from 0, so two communities must be exactly {0,1}.
		assertEquals(new HashSet<Integer>(Arrays.asList(0, 1)), new HashSet<Integer>(communities.values()));
		// Its own arguments are passed on: triangles p-q-r and x-y-z joined by r-x of weight 50.
		graph = gephi("p q r x y z", Arrays.asList(new int[] {0, 1, 1}, new int[] {1, 2, 1}, new int[] {0, 2, 1},
				new int[] {3, 4, 1}, new int[] {4, 5, 1}, new int[] {3, 5, 1}, new int[] {2, 3, 50}));
		// With the last flag off, the weight-50 bridge counts as 1 and the two triangles stay
		// apart. With it on, the bridge pulls r and x together.
		communities = ga.ComputeModularity(graph, 1.0, false, false);
		assertEquals(communities.get("p"), communities.get("r"));
		assertEquals(communities.get("x"), communities.get("z"));
		assertTrue(!communities.get("r").equals(communities.get("x")));
		communities = ga.ComputeModularity(graph, 1.0, false, true);
		assertEquals(communities.get("r"), communities.get("x"));
		assertTrue(!communities.get("p").equals(communities.get("r")));
		// At resolution 0.01 the size penalty is small enough that all six nodes merge into one
		// community.
		assertEquals(1, new HashSet<Integer>(ga.ComputeModularity(graph, 0.01, false, false).values()).size());
	}
}
