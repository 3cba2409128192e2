/*
 * Directed graph held as a list of node ids and a square int matrix indexed by each id's position
 * in that list. The matrix is created on the first addEdge call and sized to the current node
 * count, so every node must be added before any edge. That first call also fixes the fill: 0
 * everywhere for unweighted use, or INF off the diagonal for weighted use. The graph is saved and
 * restored whole with Java serialization.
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
import java.util.ArrayList;
import java.util.List;

public class SWMatrixGraph extends AbstractSWGraph implements SWGraph,Serializable{
	private static final long serialVersionUID = 8545763866198086906L;
	private int nodeNum;
	private int edgeNum;
	/**
	 * 节点ID
	 */
	private List<Integer> node = new ArrayList<Integer>();
	/**
	 * 邻边矩阵
	 */
	private int[][] edgeMatrix;
	
	@Override
	public boolean addNode(int nodeID) {
		if (!node.contains(nodeID)) {
			node.add(nodeID);
			// A node's position in the list follows insertion order and gives its row and column
			// in the matrix.
			nodeNum++;
		} else {

			LogPrint.printInfo("已经存在节点 %d", nodeID);
			return false;
		}
		return true;
	}
	
	@Override
	public int getNodeIndexByID(int nodeId){
		return node.indexOf(nodeId);
	}

	@Override
	public boolean addEdge(int startNodeID, int endNodeID) {
		if(edgeMatrix==null){
			// For example, three nodes give a 3x3 matrix; a fourth node added afterwards gets
			// index 3, past the end, and any edge to it throws ArrayIndexOutOfBoundsException.
			edgeMatrix = new int[nodeNum][nodeNum];
		}
		if(node.contains(startNodeID) && node.contains(endNodeID)){
			// 1 marks an edge; a missing edge stays 0.
			edgeMatrix[getNodeIndexByID(startNodeID)][getNodeIndexByID(endNodeID)] = 1;
			System.out.println(String.format("%d->%d WithoutWeight   ",startNodeID,endNodeID));
		}else {
			LogPrint.printInfo("没有该边所连接的节点");
			return false;
		}
		return true;
	}

	@Override
	public boolean addEdge(int startNodeID, int endNodeID, int weight) {
		if(edgeMatrix==null){
			edgeMatrix = new int[nodeNum][nodeNum];
			for(int i=0;i<edgeMatrix.length;i++)
				for(int j=0;j<edgeMatrix.length;j++){
					// The diagonal stays 0, so a node reaches itself at no cost, while unset pairs
					// read as INF.
					if(i!=j){
						edgeMatrix[i][j] = Constant.INF;
					}
				}
		}
		if(node.contains(startNodeID) && node.contains(endNodeID)){
			// The weight overwrites any earlier value for the same pair.
			edgeMatrix[getNodeIndexByID(startNodeID)][getNodeIndexByID(endNodeID)] = weight;
			System.out.println(String.format("%d->%d WithWeight   ",startNodeID,endNodeID));
		}else {
			LogPrint.printInfo("没有该边所连接的节点");
			return false;
		}
		return true;
	}
	@Override
	public int[][] getEdgeMatrix() {
		return edgeMatrix;
	}
	@Override
	public List<Integer> getNode() {
		return node;
	}
	@Override
	public void saveSWGraphToDisk(String file) throws FileNotFoundException, IOException{
		file += Constant.SWMATRIXGRAPH_SUFFIX;
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(
				new File(file)))) {
			out.writeObject(this);
			LogPrint.printInfo("SWGraph有向图已保存到->%s", file);
		}
	}
	
	@Override
	public SWGraph loadSWGraphFromDisk(String file) throws FileNotFoundException, IOException, ClassNotFoundException{
		// The suffix check compares a trimmed, lowercased copy of the path; a mismatch returns
		// null without opening the file.
		if (file.trim().toLowerCase().endsWith(Constant.SWMATRIXGRAPH_SUFFIX)) {
			try (ObjectInputStream input = new ObjectInputStream(
					new FileInputStream(new File(file)))) {
				// Only this class, ArrayList, Integer/Number and Object (the element type of the
				// array inside ArrayList) may appear in the stream; anything else aborts the read,
				// also a SWMatrixPathGraph file, which carries the same suffix.
				input.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
						"com.rendazo.graph.SWMatrixGraph;java.util.ArrayList;java.lang.Integer;java.lang.Number;java.lang.Object;!*"));
				SWMatrixGraph sg = (SWMatrixGraph) input.readObject();
				return sg;
			}
		} else {
			LogPrint.printInfo("%s不是图文件的格式", file);
			return null;
		}
	}
}
