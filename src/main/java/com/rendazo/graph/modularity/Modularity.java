/*
 * Finds communities with the Louvain method on an undirected, optionally weighted Gephi graph.
 * CommunityStructure fixes a position for each node and copies the edges. computeModularity turns
 * them into per-node adjacency maps and then repeats two steps: moveNodes regroups the current
 * level's nodes, and each community found becomes one node of the next level, with the weights
 * between communities summed. This repeats until modularity stops rising. membership follows each
 * original node through every level, so the final community numbers can be written out by store
 * id.
 */
package com.rendazo.graph.modularity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.gephi.graph.api.Edge;
import org.gephi.graph.api.Graph;
import org.gephi.graph.api.Node;

/**
 * Louvain社区发现：局部移动与社区聚合交替进行，直到模块度不再增加
 */
public class Modularity {

	/**
	 * 图的社区结构，开始时每个节点自成一个社区，边视作无向边
	 */
	public class CommunityStructure {
		/**
		 * index maps each Node to its position in nodes. That position is the adjacency index used
		 * for the edge's endpoints.
		 */
		private Node[] nodes;
		private Map<Node, Integer> index = new HashMap<Node, Integer>();
		private List<Edge> edges = new ArrayList<Edge>();

		/**
		 * The order returned by getNodes fixes the numbering, and through it the community labels
		 * that computeModularity hands out.
		 */
		public CommunityStructure(Graph graph) {
			nodes = graph.getNodes().toArray();
			for (int i = 0; i < nodes.length; i++) {
				index.put(nodes[i], i);
			}
			for (Edge edge : graph.getEdges()) {
				edges.add(edge);
			}
		}
	}

	/**
	 * 计算社区划分，把每个节点的社区编号(0到k-1)写入comStructure[node.getStoreId()]，返回最终模块度
	 */
	public double computeModularity(Graph graph, CommunityStructure theStructure, int[] comStructure,
			double currentResolution, boolean randomized, boolean weighted) {
		int n = theStructure.nodes.length;
		// 当前层的邻接表，自环的权值计两次
		List<Map<Integer, Double>> adj = new ArrayList<Map<Integer, Double>>();
		for (int i = 0; i < n; i++) {
			adj.add(new HashMap<Integer, Double>());
		}
		for (Edge edge : theStructure.edges) {
			int s = theStructure.index.get(edge.getSource());
			int t = theStructure.index.get(edge.getTarget());
			// Unweighted mode gives every edge weight 1, so parallel edges add up: two edges
			// between the same pair give weight 2.
			double w = weighted ? edge.getWeight() : 1.0;
			adj.get(s).merge(t, w, Double::sum);
			adj.get(t).merge(s, w, Double::sum);
		}
		// 原始节点所在的当前层节点
		int[] membership = identity(n);
		// This baseline puts every node in its own community. A level is kept only if its
		// modularity beats this value.
		double modularity = modularity(adj, identity(adj.size()), currentResolution);
		while (true) {
			int[] community = moveNodes(adj, currentResolution, randomized);
			double newModularity = modularity(adj, community, currentResolution);
			// The loop ends on a gain that is not strict. If moveNodes returns the identity,
			// modularity is unchanged and the loop stops. The partition from that pass is dropped,
			// and membership keeps the last accepted level.
			if (newModularity <= modularity) {
				break;
			}
			modularity = newModularity;
			// 聚合：每个社区成为下一层的一个节点
			int k = 0;
			// Communities are numbered 0..k-1 in the order they first appear. For example,
			// community=[2,2,0] gives renumber[2]=0, renumber[0]=1 and k=2.
			int[] renumber = new int[adj.size()];
			Arrays.fill(renumber, -1);
			for (int i = 0; i < adj.size(); i++) {
				if (renumber[community[i]] == -1) {
					renumber[community[i]] = k++;
				}
			}
			List<Map<Integer, Double>> next = new ArrayList<Map<Integer, Double>>();
			for (int c = 0; c < k; c++) {
				next.add(new HashMap<Integer, Double>());
			}
			// Edges inside a community become a self-loop of the new node. Both directions are
			// already stored, so an edge 0-1 of weight 1 gives next[c][c]=2. This keeps the rule
			// that loops count twice.
			for (int i = 0; i < adj.size(); i++) {
				for (Map.Entry<Integer, Double> e : adj.get(i).entrySet()) {
					next.get(renumber[community[i]]).merge(renumber[community[e.getKey()]], e.getValue(), Double::sum);
				}
			}
			// Each original node goes to its old-level node, then to that node's community, then
			// to the community's new number.
			for (int i = 0; i < n; i++) {
				membership[i] = renumber[community[membership[i]]];
			}
			adj = next;
		}
		for (int i = 0; i < n; i++) {
			// comStructure must reach the largest store id. Slots of nodes not in this structure
			// keep their values.
			comStructure[theStructure.nodes[i].getStoreId()] = membership[i];
		}
		return modularity;
	}

	/**
	 * 局部移动：每个节点移入使模块度增加最多的相邻社区，直到没有节点移动
	 */
	private int[] moveNodes(List<Map<Integer, Double>> adj, double resolution, boolean randomized) {
		int n = adj.size();
		int[] community = identity(n);
		double[] degree = new double[n];
		double[] total = new double[n];
		double m2 = 0;
		// degree is the weighted degree, with loops already doubled. m2 is the sum of all degrees,
		// that is twice the total edge weight.
		for (int i = 0; i < n; i++) {
			for (double w : adj.get(i).values()) {
				degree[i] += w;
			}
			total[i] = degree[i];
			m2 += degree[i];
		}
		// With no edge weight at all, every node stays alone. This also avoids dividing by zero
		// below.
		if (m2 == 0) {
			return community;
		}
		List<Integer> order = new ArrayList<Integer>();
		for (int i = 0; i < n; i++) {
			order.add(i);
		}
		boolean moved = true;
		while (moved) {
			moved = false;
			// Randomized mode shuffles the order again on every sweep. Otherwise nodes are visited
			// in index order and the result is deterministic.
			if (randomized) {
				Collections.shuffle(order);
			}
			for (int i : order) {
				int current = community[i];
				// The node leaves its community first, so staying and moving are scored the same
				// way.
				total[current] -= degree[i];
				Map<Integer, Double> links = new HashMap<Integer, Double>();
				// Seeding the current community with 0 keeps staying as a candidate even when no
				// neighbour remains there.
				links.put(current, 0.0);
				for (Map.Entry<Integer, Double> e : adj.get(i).entrySet()) {
					// Self-loops are skipped because they move with the node and do not change the
					// comparison.
					if (e.getKey() != i) {
						links.merge(community[e.getKey()], e.getValue(), Double::sum);
					}
				}
				int best = current;
				// The gain is the link weight to the community minus resolution·total·degree/m2.
				// This is the modularity change up to a constant factor. For example, link 1,
				// total 4, degree 2, m2=20 and resolution 1 give 1−0.4=0.6.
				double bestGain = links.get(current) - resolution * total[current] * degree[i] / m2;
				for (Map.Entry<Integer, Double> e : links.entrySet()) {
					double gain = e.getValue() - resolution * total[e.getKey()] * degree[i] / m2;
					// A strict > keeps the node in place on a tie with staying. Among other tied
					// communities, the first one in HashMap order wins.
					if (gain > bestGain) {
						best = e.getKey();
						bestGain = gain;
					}
				}
				community[i] = best;
				total[best] += degree[i];
				// Sweeps repeat until a whole pass moves no node.
				if (best != current) {
					moved = true;
				}
			}
		}
		return community;
	}

	private double modularity(List<Map<Integer, Double>> adj, int[] community, double resolution) {
		double m2 = 0;
		double[] inside = new double[adj.size()];
		double[] total = new double[adj.size()];
		// Each edge is stored in both directions. So inside counts an internal edge twice, and
		// total sums the degrees of the community's members.
		for (int i = 0; i < adj.size(); i++) {
			for (Map.Entry<Integer, Double> e : adj.get(i).entrySet()) {
				m2 += e.getValue();
				total[community[i]] += e.getValue();
				if (community[e.getKey()] == community[i]) {
					inside[community[i]] += e.getValue();
				}
			}
		}
		double q = 0;
		// An empty or weightless graph gets modularity 0.
		for (int c = 0; m2 > 0 && c < adj.size(); c++) {
			// For each community this adds inside/m2 − resolution·(total/m2)². For example, one
			// edge of weight 1 with both ends together gives 1−1=0. With the ends apart it gives
			// −0.25 twice, −0.5 in all.
			q += inside[c] / m2 - resolution * (total[c] / m2) * (total[c] / m2);
		}
		return q;
	}

	private int[] identity(int n) {
		int[] result = new int[n];
		for (int i = 0; i < n; i++) {
			result[i] = i;
		}
		return result;
	}
}
