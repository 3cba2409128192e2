/*
 * Unweighted directed graph stored as adjacency sets keyed by the decimal string of each node id.
 * One map gives each node's out-neighbours and the other its in-neighbours. addNode creates both
 * sets together and addEdge writes both directions, so the two maps keep the same keys. Graphs can
 * be built from Neo4j JSON, summarised as node and edge counts, and saved or restored with Java
 * serialization.
 */
package com.rendazo.graph;

import com.rendazo.graph.inter.SWGraph;
import com.rendazo.graph.util.Constant;
import com.rendazo.graph.util.LogPrint;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 
 * 文件名称: SWLinkGraph.java</br>
 * 使用说明:创建无权向链表图
 */
public class SWLinkGraph extends AbstractSWGraph implements SWGraph,Serializable{

	private static final long serialVersionUID = 8940053036253580361L;
	
	private int nodeNum = 0;
	private int edgeNum = 0;
	/**
	 * <节点，节点邻边顶点的集合>
	 */
	private Map<String,Set<String>> node_neighbors;
	
	/**
	 * <节点，节点入边顶点的集合>
	 */
	private Map<String,Set<String>> node_incidence;
	
	public SWLinkGraph(){
		edgeNum = 0;
		node_neighbors = new HashMap<String,Set<String>>();
		node_incidence = new HashMap<String,Set<String>>();
	}
	
	/**
	 * 加顶点
	 */
	@Override
	public boolean addNode(int nodeID) {
		// Ids become strings, so addNode(7) and a later neighbors("7") refer to the same node.
		String node =String.valueOf(nodeID);
		if(!node_neighbors.containsKey(node)){
			Set<String> neighborsSet = new HashSet<String>();
			Set<String> incidenceSet = new HashSet<String>();
			node_neighbors.put(node, neighborsSet);
			node_incidence.put(node, incidenceSet);
			nodeNum += 1;
		}else{
			LogPrint.printInfo("Node %s already in SWGraph",node);
			// A duplicate id leaves both sets and the node count untouched.
			return false;
		}
		return true;
	}

	@Override
	public int getNodeIndexByID(int nodeId) {
		return 0;
	}

	/**
	 * 无权值的加边
	 */
	@Override
	public boolean addEdge(int startNodeID, int endNodeID) {
		String startNode = String.valueOf(startNodeID);
		String endNode =String.valueOf(endNodeID);
		if(existsInTable(startNode) && existsInTable(endNode)){
			// Edges live in sets, so adding the same edge twice stores it once and counts it once.
			if (node_neighbors.get(startNode).add(endNode)) {
				edgeNum += 1;
			}
			// The in-neighbour side is also a set, so repeated edges leave it matching the
			// out-neighbour side.
			node_incidence.get(endNode).add(startNode);
		}
		else{return false;}
		return true;
	}

	@Override
	public boolean addEdge(int startNodeID, int endNodeID, int weight) {
		return false;
	}

	@Override
	public int[][] getEdgeMatrix() {
		return null;
	}
	
	/**
	 * 输出图中节点和边的数量
	 * 如打印出：SWGraph({'num_vertices': 8   'num_edge': 13})
	 * @return
	 */
	public String printSWGraph(){
		// The edge count covers distinct edges only, since addEdge skips counting repeats.
		String returnStr = String.format("SWGraph({'num_vertices': %d   'num_edge': %d})", nodeNum,edgeNum);
		System.out.println(returnStr);
		return returnStr;
	}
	
	/**
	 * 返回图的顶点列表
	 * @return
	 */
	public Set<String> nodes (){
		// This is the map's live key view, so it grows as nodes are added.
		return node_neighbors.keySet();
	}
	
	/**
	 * 返回节点nodeID的邻边顶点
	 * @param nodeID
	 * @return
	 */
	public Set<String> neighbors (String nodeID){
		// An unknown id gives null from the map, not an empty set.
		return node_neighbors.get(nodeID);
	}
	
	/**
	 * 返回节点nodeID的入边顶点
	 * @param nodeID
	 * @return
	 */
	public Set<String> incidents (String nodeID){
		return node_incidence.get(nodeID);
	}
	
	@Override
	public List<Integer> getNode() {
		return null;
	}
	
	@Override
	public void saveSWGraphToDisk(String file) throws FileNotFoundException, IOException {
		file += Constant.SWLINKGRAPH_SUFFIX;
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(
				new File(file)))) {
			out.writeObject(this);
			LogPrint.printInfo("SWGraph有向图已保存到->%s", file);
		}
		
	}
	
	@Override
	public SWGraph loadSWGraphFromDisk(String file)
			throws FileNotFoundException, IOException, ClassNotFoundException {
		if (file.trim().toLowerCase().endsWith(Constant.SWLINKGRAPH_SUFFIX)) {
			try (ObjectInputStream input = new ObjectInputStream(
					new FileInputStream(new File(file)))) {
				// Only this package and the HashMap and HashSet of the tables (with the Map.Entry
				// array they size) may appear in the stream; anything else aborts the read.
				input.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
						"com.rendazo.graph.*;java.util.HashMap;java.util.HashSet;java.util.Map$Entry;!*"));
				SWLinkGraph sg = (SWLinkGraph) input.readObject();
				return sg;
			}
		} else {
			LogPrint.printInfo("%s不是图文件的格式", file);
			return null;
		}
	}
	/**
	 * Unlike the inherited loader, this one finishes each data entry before starting the next:
	 * first its nodes, then its relationships. An edge whose endpoint appears only in a later
	 * entry fails the existence check and is dropped; for example, entries [{nodes 1,2; edge
	 * 1->3}, {nodes 3}] keep no edge.
	 */
	public SWGraph loadSWGraphFromNeo4jJson(String jsonString){
		JSONObject jsonObject = JSONObject.fromObject(jsonString);
        JSONArray jsonArray = (JSONArray) jsonObject.get("results");
        JSONObject jsonResults = JSONObject.fromObject(jsonArray.get(0));
        JSONArray jsonData= (JSONArray) jsonResults.get("data");

        // 记载节点
        for (int i = 0; i < jsonData.size(); i++) {
            JSONObject jsonDataElement = jsonData.getJSONObject(i);
            JSONObject jsonGraphElement = (JSONObject) jsonDataElement.get("graph");
            JSONArray jsonNodeElement = jsonGraphElement.getJSONArray("nodes");
            for(int j = 0;j<jsonNodeElement.size();j++){
            	String nodeID = jsonNodeElement.getJSONObject(j).getString("id");
            	addNode(Integer.valueOf(nodeID));
            }
            
            // 记载边
              JSONArray jsonRelElement = jsonGraphElement.getJSONArray("relationships");
        	  for(int k = 0;k<jsonRelElement.size();k++){
        		  JSONObject relationship = jsonRelElement.getJSONObject(k);
        		  // startNode and endNode are read as strings and then parsed, so a non-numeric
        		  // value throws NumberFormatException.
        		  addEdge(Integer.valueOf(relationship.getString("startNode")),Integer.valueOf(relationship.getString("endNode")));

        	  }
        }
           // Returns this same graph, now filled, rather than a new instance.
           return this;
	}

	/**
	 * 确认节点是存在的
	 * @param nodeID
	 * @return
	 */
	private boolean existsInTable (String nodeID){
		// Both tables are checked even though addNode fills them together, so a miss in either one
		// rejects the node.
		if(!node_neighbors.containsKey(nodeID)){
			LogPrint.printInfo(
					"%s is missing from the node_neighbors table",nodeID);
			return false;
		}
		if(!node_incidence.containsKey(nodeID)){
			LogPrint.printInfo(
					"%s is missing from the node_neighbors table",nodeID);
			return false;
		}
		return true;
	}
}
