/*
 * Stores an undirected graph as an adjacency matrix over a list of integer node IDs, where an ID's
 * position in the list is its matrix row and column index. addNode appends IDs. The first addEdge
 * call builds a nodeNum-by-nodeNum matrix with 0 on the diagonal and Constant.INF elsewhere. Each
 * edge then writes its weight into both mirrored cells. All nodes have to be added before that
 * first edge, because the matrix is allocated only once. The neighbor queries scan one row or
 * column, and the whole object is written to and read from a file by Java serialization.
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 图的邻接矩阵表示无向图
 * 两边用矩阵中的对称的位置(如[0][9]与[9][0])来表示
 */
public class SWMatrixGraphWithoutArrow extends AbstractSWGraph implements
		SWGraph, Serializable {

	private static final long serialVersionUID = -7278909295541672160L;

	/**
	 * 节点个数
	 */
	private int nodeNum;

	/**
	 * 边的个数
	 */
	private int edgeNum;

	/**
	 * 节点数组
	 */
	private List<Integer> node = new ArrayList<Integer>();
	/**
	 * 邻接矩阵
	 */
	private int[][] edgeMatrix;

	/**
	 * 向图中添加节点
	 * 
	 * @param nodeID
	 *            节点id
	 * @return 如果添加成功返回true，否则返回false
	 */
	public boolean addNode(int nodeID) {
		// Duplicate IDs are rejected so each ID maps to exactly one index; nodeNum grows in step
		// with the list and later fixes the matrix size.
		if (!node.contains(nodeID)) {
			node.add(nodeID);
			nodeNum += 1;
			return true;
		} else {
			LogPrint.printInfo("已经存在节点 %d", nodeID);
			return false;
		}

	}

	/**
	 * 根据节点的id获取节点在节点数组中的位置
	 * 
	 * @param nodeId
	 *            节点id
	 * @return 满足条件返回节点在节点数组中的位置，否则返回-1
	 */
	public int getNodeIndexByID(int nodeId) {
		// The list position doubles as the matrix index; an unknown ID yields -1.
		return node.indexOf(nodeId);
	}

	/**
	 * 想图中添加无权值的边
	 * 
	 * @param startNodeID
	 *            多边的开始节点id
	 * @param endNodeID
	 *            多边的结束节点id
	 * @return 如果添加成功返回true，否则返回false
	 */
	public boolean addEdge(int startNodeID, int endNodeID) {
		// The matrix is built only on the first edge, sized from nodeNum at that moment, so every
		// node must already be added; later calls reuse it.
		if (edgeMatrix == null) {
			edgeMatrix = new int[nodeNum][nodeNum];
			for (int i = 0; i < edgeMatrix.length; i++) {
				for (int j = 0; j < edgeMatrix.length; j++) {
					if (i != j) {
						edgeMatrix[i][j] = Constant.INF;
					}
				}
			}
		}

		// Both endpoints must be known. For example, with nodes 10, 20 and 30 added in that order,
		// addEdge(10, 30) sets [0][2] and [2][0] to 1. Writing both cells keeps the matrix
		// symmetric, which the neighbor queries rely on.
		if (node.contains(startNodeID) && node.contains(endNodeID)) {
			edgeMatrix[getNodeIndexByID(startNodeID)][getNodeIndexByID(endNodeID)] = 1;
			edgeMatrix[getNodeIndexByID(endNodeID)][getNodeIndexByID(startNodeID)] = 1;
			System.out.println(String.format("%d-%d WithoutWeight  ",
					startNodeID, endNodeID));
			return true;
		} else {
			LogPrint.printInfo("没有该边所连接的节点");
			return false;
		}

	}

	public int[][] getEdgeMatrix() {
		return edgeMatrix;
	}

	public int getNodeNum() {
		return nodeNum;
	}

	public List<Integer> getNode() {
		return node;
	}

	/**
	 * Works like the unweighted overload but stores the given weight in both mirrored cells; a
	 * later call for the same pair overwrites the earlier value.
	 */
	public boolean addEdge(int startNodeID, int endNodeID, int weight) {
		if (edgeMatrix == null) {
			edgeMatrix = new int[nodeNum][nodeNum];
			for (int i = 0; i < edgeMatrix.length; i++) {
				for (int j = 0; j < edgeMatrix.length; j++) {
					if (i != j) {
						edgeMatrix[i][j] = Constant.INF;
					}
				}
			}
		}

		if (node.contains(startNodeID) && node.contains(endNodeID)) {
			edgeMatrix[getNodeIndexByID(startNodeID)][getNodeIndexByID(endNodeID)] = weight;
			edgeMatrix[getNodeIndexByID(endNodeID)][getNodeIndexByID(startNodeID)] = weight;
			System.out.println(String.format("%d-%d WithWeight   ",
					startNodeID, endNodeID));
			return true;
		} else {
			LogPrint.printInfo("没有该边所连接的节点");
			return false;
		}
	}

	public void saveSWGraphToDisk(String file) throws FileNotFoundException,
			IOException {

		// The suffix is appended here, so a graph saved as "g" has to be loaded with the suffixed
		// name.
		file = file + Constant.SWMATRIXGRAPHWITHOUTARROW_SUFFIX;

		try (ObjectOutputStream out = new ObjectOutputStream (new FileOutputStream(new File(file)))) {
			out.writeObject(this);
			LogPrint.printInfo("SWGraph有向图已保存到->%s", file);
		}
	}

	public SWGraph loadSWGraphFromDisk(String file)
			throws FileNotFoundException, IOException, ClassNotFoundException {
		// A name without the suffix is logged and null is returned without opening any file; a
		// match yields a new graph object and leaves this one unchanged.
		if (file.trim().toLowerCase().endsWith(Constant.SWMATRIXGRAPHWITHOUTARROW_SUFFIX)) {
			try (ObjectInputStream input = new ObjectInputStream(new FileInputStream( 
					new File(file)))) {
				// The filter allows only this package, ArrayList, Integer/Number and Object (the
				// element type of the array inside ArrayList), and rejects every other class.
				input.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
						"com.rendazo.graph.*;java.util.ArrayList;java.lang.Integer;java.lang.Number;java.lang.Object;!*"));
				SWMatrixGraphWithoutArrow sg = (SWMatrixGraphWithoutArrow) input
						.readObject();
				return sg;
			}
		} else {
			LogPrint.printInfo("%s不是图文件的格式", file);
			return null;
		}
	}

	/**
	 * 获取对应节点的关联点的下标
	 * 
	 * @param nodeIndex
	 *            该节点的下标
	 * @return 其关联点的下标集合
	 */
	public Set<Integer> incidentsIndex(int nodeIndex) {
		// Scans column nodeIndex for finite entries and skips the diagonal. Because edges are
		// written symmetrically, the result equals neighborsIndex for the same index, for example
		// {2} for index 0 in the example above. The matrix only exists after an addEdge call.
		Set<Integer> incidentNodesIndex = new HashSet<Integer>();

		for (int i = 0; i < nodeNum; i++) {
			if (i != nodeIndex && edgeMatrix[i][nodeIndex] != Constant.INF) {
				incidentNodesIndex.add(i);
			}
		}

		return incidentNodesIndex;
	}

	/**
	 * 获取对应节点的邻接点下标
	 * 
	 * @param nodeIndex
	 *            该节点的下标
	 * @return 其临近点的下标集合
	 */
	public Set<Integer> neighborsIndex(int nodeIndex) {
		// Scans row nodeIndex instead of the column; the returned values are matrix indices, which
		// map back to IDs through getNode().
		Set<Integer> neighborNodesIndex = new HashSet<Integer>();

		for (int i = 0; i < nodeNum; i++) {
			if (i != nodeIndex && edgeMatrix[nodeIndex][i] != Constant.INF) {
				neighborNodesIndex.add(i);
			}
		}
		return neighborNodesIndex;
	}
}
