/*
 * Runs graph algorithms over the project's graph types: PageRank on a link graph and on a weighted
 * matrix graph, per-node triangle counts, all-pairs shortest paths with path recovery, maximum
 * bipartite matching, connected components, depth- and breadth-first traversals, degree counts,
 * and community assignment on a Gephi graph. The matrix-based methods read a node list and an int
 * edge matrix, and map matrix indexes back to ids through that list. The traversal and degree
 * helpers count an entry as an edge only when it is positive and not Constant.INF. The class keeps
 * no fields, so every call builds its own working arrays. The private adjacency helpers walk one
 * matrix row forward or backward to drive the traversals.
 */
package com.rendazo.graph.algorithm;

import com.rendazo.graph.SWBipartiteGraph;
import com.rendazo.graph.SWLinkGraph;
import com.rendazo.graph.SWMatrixGraphWithoutArrow;
import com.rendazo.graph.inter.SWGraph;
import com.rendazo.graph.math.Matrix;
import com.rendazo.graph.modularity.Modularity;
import com.rendazo.graph.util.Constant;
import com.rendazo.graph.util.LogPrint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.Stack;

import org.gephi.graph.api.Graph;
import org.gephi.graph.api.Node;

/** 
 * @function: basic graph algorithms 
*/
public class GraphAlgorithm {

	/**
	 * @function: get page rank score with link graph
	 * @param sg
	 * @param max_iterations
	 * @param damping_factor
	 * @param min_delta
	 * @return
	 */
	public Map<String, Double> PageRank(SWGraph sg, Integer max_iterations, Double damping_factor, Double min_delta) {
		// sg must really be an SWLinkGraph, or the cast throws ClassCastException; each null
		// tuning argument falls back to its Constant default.
		SWLinkGraph slg = (SWLinkGraph) sg;
		if (max_iterations == null) {
			max_iterations = Constant.MAX_INTERATIONS;
		}
		if (damping_factor == null) {
			damping_factor = Constant.DAMPING_FACTOR;
		}
		if (min_delta == null) {
			min_delta = Constant.MIN_DELTA;
		}
		Set<String> keySet = slg.nodes();

		Map<String, Double> nodeWeights = initializeWeightOfNode(keySet);
		
		int nodeNum = nodeWeights.size();
		
		// Ranks are written back as soon as they are computed, so nodes visited later in the same
		// sweep already read this sweep's values for earlier nodes.
		for (int i = 0; i < max_iterations; i++) {
			double diff = 0.0;
			for (String nodeID : keySet) {
				
				Set<String> incidentNodes = slg.incidents(nodeID);
					
				// Teleport share given to every node, e.g. damping 0.85 with 4 nodes gives 0.15 /
				// 4 = 0.0375.
				double rank = (1.0 - damping_factor) / nodeNum;
			
				for (String incidentID : incidentNodes) {
					// Each node linking in passes its weight split evenly over its out-links, e.g.
					// weight 1.0, two out-links and damping 0.85 add 0.425.
					rank += (damping_factor * nodeWeights.get(incidentID) / slg.neighbors(incidentID).size());
				}		
				// diff is the total absolute change over all nodes; iteration stops once it falls
				// below min_delta, otherwise after max_iterations sweeps.
				diff += Math.abs(nodeWeights.get(nodeID) - rank);
				
				nodeWeights.put(nodeID, rank);
			}
			LogPrint.printInfo("This is NO.%d iteration",i);
			LogPrint.printInfo(nodeWeights.toString());
			if (diff < min_delta) {
				break;
			}
		}
		return nodeWeights;
	}
	
	/**
	 * @function: get page rank score with matrix graph
	 * @param sg
	 * @param max_iterations
	 * @param damping_factor
	 * @param min_delta
	 * @return
	 */
	public Map<String, Double> PageRankWithWeight(SWGraph sg, Integer max_iterations, Double damping_factor,
			Double min_delta) {
		// sg must be an SWMatrixGraphWithoutArrow; the rank map is keyed by String.valueOf of each
		// node id, matching the list overload of initializeWeightOfNode.
		SWMatrixGraphWithoutArrow smg = (SWMatrixGraphWithoutArrow) sg;
		if (max_iterations == null) {
			max_iterations = Constant.MAX_INTERATIONS;
		}
		if (damping_factor == null) {
			damping_factor = Constant.DAMPING_FACTOR;
		}
		if (min_delta == null) {
			min_delta = Constant.MIN_DELTA;
		}
		List<Integer> keySet = smg.getNode();
		
		Map<String, Double> nodeWeights = initializeWeightOfNode(keySet);
		
		int nodeNum = nodeWeights.size();
		double min_value = (1.0 - damping_factor) / nodeNum;
		
		int [][] edgeMatrix = smg.getEdgeMatrix();
		// count holds one incoming node's total outgoing weight and is reset to 0 after each use,
		// so sums never carry over between nodes.
		int count = 0;
		
		for (int i = 0; i < max_iterations; i++) {
			double diff = 0.0;
			for (int nodeIndex = 0; nodeIndex<keySet.size(); nodeIndex++)  {
				double rank = min_value;
				
				Set<Integer> incidentNodes = smg.incidentsIndex(nodeIndex);
				for (Integer incidentIndex : incidentNodes) {
					Set<Integer> neighborNodes = smg.neighborsIndex(incidentIndex);
					// Sums the out-edge weights of the incoming node, skipping its self-loop and
					// INF entries.
					for (int j : neighborNodes) {
						if (j != incidentIndex.intValue() && edgeMatrix[incidentIndex][j] != Constant.INF) {
							count += edgeMatrix[incidentIndex][j];
						}
					}
					
					// Weighted share: an incoming node u whose out-weights are 2 (to this node)
					// and 3 adds damping * w(u) * 2 / 5.
					rank += damping_factor * nodeWeights.get(String.valueOf(keySet.get(incidentIndex)))*edgeMatrix[incidentIndex][nodeIndex]
							/count;
					count = 0;
				}
				diff += Math.abs(nodeWeights.get(String.valueOf(keySet.get(nodeIndex))) - rank);
				nodeWeights.put(String.valueOf(keySet.get(nodeIndex)), rank);
			}
			LogPrint.printInfo("This is NO.%d iteration",i);
			LogPrint.printInfo(nodeWeights.toString());
			if (diff < min_delta) {
				break;
			}
		}
		return nodeWeights;
	}
	
	
	public Map<Integer, Integer> TriangleCount(SWGraph sg) {
		int[][] edge = Matrix.ConvertToDiagonalMatrix(sg.getEdgeMatrix());
		
		int[][] nodeToNode = Matrix.multiplication(edge, edge);
		Map<Integer, Integer> triangle = new HashMap<Integer, Integer>();
		List<Integer> node = sg.getNode();
		for (int i = 0; i < node.size(); i++) {
			// The integer division by 2 halves the value the helper returns for the diagonal
			// position i,i of the squared matrix combined with the converted matrix.
			triangle.put(node.get(i),	Matrix.calculateSingleResult(nodeToNode, edge, i, i) / 2);
		}
		return triangle;
	}

	public List<Integer> ShortestPath(SWGraph sg, int startNodeId,
			int endNodeId) {
		
		// getNodeIndexByID answers -1 for an unknown id; the method logs it and returns null.
		int startindex = sg.getNodeIndexByID(startNodeId);
		if(startindex==-1){
			LogPrint.printInfo("顶点%d不存在!", startNodeId);
			return null;
		}
		
		int endindex = sg.getNodeIndexByID(endNodeId);
		if(endindex==-1){
			LogPrint.printInfo("顶点%d不存在!", endNodeId);
			return null;
		}
		
		// Floyd-Warshall works on a copy, so the graph's own matrix keeps its edges.
		int[][] edgeMatrix = sg.getEdgeMatrix();
		int[][] weight = new int[edgeMatrix.length][];
		for (int i = 0; i < weight.length; i++) {
			weight[i] = edgeMatrix[i].clone();
		}
		int path[][] = new int[weight.length][weight.length];
	
		// path[i][j] holds the predecessor of j on the best known route from i: i for any entry
		// below INF, including the diagonal, and -1 for no edge.
		for (int i = 0; i < weight.length; i++) {
			for (int j = 0; j < weight.length; j++) {
				if (weight[i][j] < Constant.INF) {
					path[i][j] = i;
				} else {
					path[i][j] = -1;
				}
			}
		}
		for (int k = 0; k < weight.length; k++) {
			for (int i = 0; i < weight.length; i++) {
				for (int j = 0; j < weight.length; j++) {
					// Floyd-Warshall: relaxes every pair i,j through intermediate k. Changing the
					// k-outermost order gives wrong distances. INF + INF can overflow to
					// negative if INF is near Integer.MAX_VALUE.
					if (weight[i][j] > weight[i][k] + weight[k][j]) {
						weight[i][j] = weight[i][k] + weight[k][j];
						// Routing through k means j's predecessor is the one it has on the route
						// from k.
						path[i][j] = path[k][j];
					}
				}
			}
		}
		// The list runs from the end node back to the start node, and is null when the end cannot
		// be reached.
		return disPath(sg,path, startindex, endindex);
	}

	/**
	 * Finds a maximum matching by running one breadth-first search for an augmenting path from
	 * each left node. Left and right nodes are addressed by 1-based slots (list position + 1), and
	 * slot 0 is a sentinel.
	 */
	public Map<Integer, Integer> BipartiteMaxMatch(SWBipartiteGraph sbg) {
		 Map<Integer, List<Integer>> edge = sbg.getEdge();
		 List<Integer> leftNode = sbg.getLeftNode(); 
		 List<Integer> rightNode = sbg.getRightNode(); 
		 
		 int nleft = sbg.getLeftNode().size();
		 int nright = sbg.getRightNode().size();
        // matchRight[v] is the left slot matched to right slot v and matchLeft[l] the reverse,
        // with -1 meaning free; visit marks right slots reached in the current search; pre[l] is
        // the left slot from which matched left slot l was reached, and 0 ends that chain.
        int matchRight[] = new int[nright+1];
        int matchLeft[] = new int[nleft+1];
        int visit[] = new int[nright+1];
        int[] pre = new int[nleft+1];
        for (int i=0; i<=nright; i++) {
			matchRight[i]=-1;
		}
        for (int i=0; i<=nleft; i++) {
			matchLeft[i]=-1;
		}
        // A search that reaches no free right slot changes no match, so earlier pairs stay intact.
        for (int i=1; i<=nleft; i++) {
            Queue<Integer> q = new LinkedList<Integer>();
            q.add(i);
            boolean flag=false;
            //记录路径  
            for (int j=0; j<=nleft; j++) {
				pre[j]=0;
			}
            //重置visit  
            for (int j=0; j<=nright; j++) {
				visit[j]=0;
			}
            while(q.size()!=0){
                int u = q.poll();
                for (int v=1; v<=nright; v++){
                    // edge maps a left node id to the right ids it connects to; slot v stands for
                    // rightNode.get(v-1).
                    if(edge.containsKey(leftNode.get(u-1)) && edge.get(leftNode.get(u-1)).contains(rightNode.get(v-1)) && visit[v]==0){
                        visit[v]=1;
                        //右部点已被匹配，沿其匹配的左部点继续搜索    
                        if(matchRight[v]!=-1){
                            pre[matchRight[v]]=u;//pre代表了走向匹配的边的路线   
                            q.add(matchRight[v]);
                            continue;
                        }
                        //找到新点，扩充路径    
                        flag=true;
                        // Flips pairs along the chain. Example: root 1 reaches right 3, which is
                        // matched to left 2 (so pre[2]=1), and left 2 reaches free right 4. Pass
                        // one sets 2-4 and keeps the old partner 3; pass two sets 1-3; then
                        // pre[1]=0 stops the walk.
                        int sl=u,sr=v;
                        while(sl!=0){
                            int st = matchLeft[sl];
                            matchLeft[sl]=sr;
                            matchRight[sr]=sl;
                            sl = pre[sl];
                            sr = st;
                        }
                        // This break leaves only the scan over v; the flag check below also ends
                        // the queue loop.
                        break;
                    }
                }
                 if(flag) break;
             }
         }
         Map<Integer, Integer> resultMatch = new HashMap<Integer, Integer>();
         for (int i=1; i<=nleft; i++) {
           if (matchLeft[i] != -1) {
             resultMatch.put(leftNode.get(i-1), rightNode.get(matchLeft[i]-1));//matchLeft[i]代表左部点i在右部中与其匹配的元素的位置 
           }
   		}
   		return resultMatch;
     }
	
    public Queue<Integer>[]  ConnectedComponent(SWGraph sg) {
        
    	List<Integer> node = sg.getNode();

        int nodeNum = node.size();
        int count = 0;
        
        boolean[] visited = new boolean[nodeNum];
        int[] id = new int[nodeNum];
        // Each still-unvisited index starts a new component, and the DFS overload labels every
        // index it reaches with the current count.
        for (int v = 0; v < nodeNum; v++) {
            if (!visited[v])  {
            	DFS(sg, v, visited, id, count);
            	count++;
            }
        }
        
        System.out.println(Arrays.toString(id));
        System.out.println(count + " components");
        
        Queue<Integer>[] components = (Queue<Integer>[]) new Queue[count];
        for (int i = 0; i < count; i++) {
            components[i] = new LinkedList<Integer>();
        }
        for (int v = 0; v < nodeNum; v++) {
            // Groups ids by label; inside each queue the ids follow increasing matrix index.
            components[id[v]].add(node.get(v));
        }
        return components;
    }

	/**
	 * Iterative depth-first traversal of every component, printing and returning node ids in pop
	 * order; sg must be an SWMatrixGraphWithoutArrow.
	 */
	public  List<Integer> DFS(SWGraph sg) {
		
		SWMatrixGraphWithoutArrow smg = (SWMatrixGraphWithoutArrow)sg;
		
		Stack<Integer> s = new Stack<Integer>();

		int nodeNum = smg.getNodeNum();
		boolean[] visited = new boolean[nodeNum];

		List<Integer> resultDFS = new ArrayList<Integer>();

		for (int i = 0; i < nodeNum; i++) {

			visited[i] = false;

		}
		
		for (int i = 0; i < nodeNum; i++) {
			
			int k;
			
			if (!visited[i]) {

				s.add(i);

				visited[i] = true;

				while (!s.isEmpty()) {

					int j = s.pop();

					System.out.print(smg.getNode().get(j) + " ");

					resultDFS.add(smg.getNode().get(j));

					// Neighbours are pushed from the highest index down, so the lowest-index one
					// is popped next; marking on push keeps each index to at most one stack entry.
					for (k = lastAdjVex(j, smg.getEdgeMatrix(), nodeNum); k >= 0; k = prevAdjVex(
							j, k, smg.getEdgeMatrix())) {

						if (!visited[k]) {

							s.add(k);

							visited[k] = true;

						}
					}

				}
			}
		}

		return resultDFS;
	}
	
	/**
	 * Marks and labels with count every index reachable from nodeIndex, sharing visited and id
	 * with the caller across calls, and returns the ids in pop order; an already visited start
	 * yields an empty list.
	 */
	public  List<Integer> DFS(SWGraph sg,int nodeIndex,boolean[] visited,int[] id,int count) {
		
		SWMatrixGraphWithoutArrow smg = (SWMatrixGraphWithoutArrow)sg;
		
		Stack<Integer> s = new Stack<Integer>();

		int nodeNum = smg.getNodeNum();

		List<Integer> resultDFS = new ArrayList<Integer>();

		int k;
		
		int source = nodeIndex;
		if (!visited[source]) {

			s.add(source);
			visited[source] = true;
			id[nodeIndex] = count;
			
			while (!s.isEmpty()) {

				int j = s.pop();

				System.out.print(smg.getNode().get(j) + " ");

				resultDFS.add(smg.getNode().get(j));

				for (k = lastAdjVex(j, smg.getEdgeMatrix(), nodeNum); k >= 0; k = prevAdjVex(
						j, k, smg.getEdgeMatrix())) {

					if (!visited[k]) {

						s.add(k);

						visited[k] = true;
						
						id[k] = count;

					}
				}

			}
		}	return resultDFS;
	}

	public List<Integer> BFS(SWGraph sg) {
		
		Queue<Integer> q = new LinkedList<Integer>();
		
		SWMatrixGraphWithoutArrow smg = (SWMatrixGraphWithoutArrow)sg;

		int nodeNum = smg.getNodeNum();

		boolean[] visited = new boolean[nodeNum];

		List<Integer> resultBFS = new ArrayList<Integer>();
		for (int i = 0; i < nodeNum; i++) {

			visited[i] = false;

		}

		for (int i = 0; i < nodeNum; i++) {

			if (!visited[i]) {

				
				// Nodes are printed and recorded when enqueued, and neighbours are taken in
				// ascending index order, so the result is level order.
				q.add(i);
				
				visited[i] = true;
				
				System.out.print(smg.getNode().get(i));

				resultBFS.add(smg.getNode().get(i));
				
				while (!q.isEmpty()) {

					int j = q.remove();
					
					for(int k=firstAdjVex(j,smg.getEdgeMatrix(),nodeNum);
							k>=0;
					k=nextAdjVex(j,k,smg.getEdgeMatrix(),nodeNum)){
						
						if(!visited[k]){

							q.add(k);
							
							visited[k]=true;

							System.out.print(smg.getNode().get(k));

							resultBFS.add(smg.getNode().get(k));
						  }
					}
				}
			}
		}
			return resultBFS;
	}

	/**
	 * In-degree counts distinct other rows with a positive, non-INF entry in the node's column, so
	 * self-loops are ignored; outDegree does the same along the row.
	 */
	public Map<Integer, Integer> inDegree(SWGraph sg) {
		
		Map<Integer, Integer> degree = new HashMap<Integer, Integer>();
		List<Integer> node = sg.getNode();
		int[][] edgeMatrix = sg.getEdgeMatrix();
		for (int i = 0; i < node.size(); i++) {
			int nodeId = node.get(i);
			degree.put(nodeId, incidents(node, edgeMatrix, nodeId).size());
		}
		return degree;
	}

	public Map<Integer, Integer> outDegree(SWGraph sg) {

		Map<Integer, Integer> degree = new HashMap<Integer, Integer>();
		List<Integer> node = sg.getNode();
		int[][] edgeMatrix = sg.getEdgeMatrix();
		for (int i = 0; i < node.size(); i++) {
			int nodeId = node.get(i);
			degree.put(nodeId, neighbors(node, edgeMatrix, nodeId).size());
		}
		return degree;
	}

	public Map<String, Integer> ComputeModularity(Graph graph, double currentResolution, boolean randomized,
            boolean weighted) {
		// Node ids must be Strings for the cast below, and every store id must lie below
		// getNodeCount(), because it indexes comStructure.
		Modularity mod = new Modularity();
		Modularity.CommunityStructure theStructure = mod.new CommunityStructure(graph);
		int[] comStructure = new int[graph.getNodeCount()];
		mod.computeModularity(graph, theStructure, comStructure, currentResolution, randomized, weighted);
		Map<String, Integer> map = new HashMap<String, Integer>();
		for (Node node : graph.getNodes()) {
			map.put((String)node.getId(), comStructure[node.getStoreId()]);
		}
		return map;
	}
	
	/**
	 * Returns matrix indexes rather than ids; the degree methods use only the set's size.
	 */
	private Set<Integer> incidents(List<Integer> node, int[][] edgeMatrix, int nodeID) {

		Set<Integer> incidentNodesIndex = new HashSet<Integer>();

		int nodeIndex = node.indexOf(nodeID);
		
		for (int i = 0; i < node.size(); i++) {
				if (i != nodeIndex && edgeMatrix[i][nodeIndex] != Constant.INF && edgeMatrix[i][nodeIndex] != 0) {
					incidentNodesIndex.add(i);
				}
		}
		return incidentNodesIndex;
	}
	
	private Set<Integer> neighbors(List<Integer> node, int[][] edgeMatrix, int nodeID) {

		Set<Integer> incidentNodesIndex = new HashSet<Integer>();
		
		int nodeIndex = node.indexOf(nodeID);
		
		for (int i = 0; i < node.size(); i++) {
				if (i != nodeIndex && edgeMatrix[nodeIndex][i] != Constant.INF && edgeMatrix[nodeIndex][i] != 0) {
					
					incidentNodesIndex.add(i);
				}
		}
		return incidentNodesIndex;
	}

	/**
	 * These four helpers treat an entry as an edge only when it is positive and not INF, and
	 * return -1 when the scan finds none; first/next scan a row upward from 0 or k+1, last/prev
	 * scan downward.
	 */
	private int firstAdjVex(int i, int[][] edges, int nodeNum) {

		for (int j = 0; j < nodeNum; j++)
			if (edges[i][j] != Constant.INF && edges[i][j] > 0)
				return j;
		return -1;
	}
	
	private int nextAdjVex(int i,int k,int[][] edges,int nodeNum) {
		
		for(int j=k+1;j<nodeNum;j++)
			
			if(edges[i][j]!= Constant.INF && edges[i][j]>0)
				return j;
		return -1;
	}
	
	private int lastAdjVex(int i, int[][] edges, int nodeNum) {
		
		for (int j = nodeNum - 1; j >= 0; j--) {
		
			if (edges[i][j] != Constant.INF && edges[i][j] > 0)
				
				return j;
		}
		
		return -1;

	}

	private int prevAdjVex(int i, int k, int[][] edges) {

		for (int j = k - 1; j >= 0; j--) {
			
			if (edges[i][j] != Constant.INF && edges[i][j] > 0)
				return j;
		
		}
		return -1;
	}
	
	/**
	 * Walks the predecessor matrix back from dest to source; the returned ids run from dest to source.
	 * Gives null when dest cannot be reached from source.
	 */
	private List<Integer> disPath(SWGraph smg, int[][] path, int source, int dest) {
		if (path[source][dest] == -1) {
			return null;
		}
		List<Integer> road = new ArrayList<Integer>();
		// Ends when source is reached; a reachable dest has a predecessor chain back to source.
		for (int temp = dest; temp != source; temp = path[source][temp]) {
			road.add(smg.getNode().get(temp));
		}
		road.add(smg.getNode().get(source));
		return road;
	}

	
	/**
	 * Every node starts at 1.0; duplicate ids collapse into one key, so callers' nodeNum counts
	 * distinct ids.
	 */
	private Map<String, Double> initializeWeightOfNode(Set<String> nodes) {
		Map<String, Double> weight = new HashMap<String, Double>();
		for (String nodeID : nodes) {
			weight.put(nodeID, 1.0);
		}
		return weight;
	}
	
	private Map<String, Double> initializeWeightOfNode(List<Integer> nodes) {
		Map<String, Double> weight = new HashMap<String, Double>();
		for (Integer nodeID : nodes) {
			weight.put(String.valueOf(nodeID), 1.0);
		}
		return weight;
	}
	
	
	
	
}
