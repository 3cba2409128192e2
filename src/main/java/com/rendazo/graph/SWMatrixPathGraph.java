/*
 * Keeps a directed graph as an adjacency matrix over a list of integer node IDs, with list
 * position serving as matrix index. addNode appends nodes. The first addEdge allocates a
 * nodeNum-square matrix, filling the diagonal with 0 and every other cell with Constant.INF. Each
 * edge writes only its start-row, end-column cell. The matrix is allocated once, so all nodes must
 * be added before any edge. The graph is saved and restored whole through Java object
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
import java.util.ArrayList;
import java.util.List;

/**
 * 图的邻接矩阵表示（有向图）
 * 
 * 在邻接矩阵的实现当中，对图的每个结点分配一个整数值，作为该结点在邻接矩阵中的下标。
 * edgeMatrix[i][j] 为 i → j 的边的权值（无权边为1），无边时为 Constant.INF，对角线为0。
 */
public class SWMatrixPathGraph extends AbstractSWGraph implements SWGraph,
		Serializable {

	private static final long serialVersionUID = 8545763866198086906L;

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
	 * 边矩阵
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
		// Rejecting duplicates keeps IDs and indices one-to-one; nodeNum counts the list and is
		// read once to size the matrix.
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
		// Allocated on the first edge by whichever overload runs first, using nodeNum at that
		// moment; later calls reuse the same array.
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

		// Only the forward cell is set. For example, with nodes 5 and 7 added in that order,
		// addEdge(5, 7) marks [0][1] = 1 while [1][0] stays INF.
		if (node.contains(startNodeID) && node.contains(endNodeID)) {
			edgeMatrix[getNodeIndexByID(startNodeID)][getNodeIndexByID(endNodeID)] = 1;
			System.out.println(String.format("%d->%d WithoutWeight   ",
					startNodeID, endNodeID));
			return true;
		} else {
			LogPrint.printInfo("没有该边所连接的节点");
			return false;
		}

	}

	/**
	 * 向图中添加有权值的边
	 * 
	 * @param startNodeID
	 *            多边的开始节点id
	 * @param endNodeID
	 *            多边的结束节点id
	 * @param weight
	 *            权值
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

		// Overwrites any earlier value for the same ordered pair; the reverse direction needs its
		// own call.
		if (node.contains(startNodeID) && node.contains(endNodeID)) {
			edgeMatrix[getNodeIndexByID(startNodeID)][getNodeIndexByID(endNodeID)] = weight;
			System.out.println(String.format("%d->%d WithWeight   ",
					startNodeID, endNodeID));
			return true;
		} else {
			LogPrint.printInfo("没有该边所连接的节点");
			return false;
		}
	}

	/**
	 * Returns the live array, so callers see and can change the stored weights; it stays null
	 * until an edge is added.
	 */
	public int[][] getEdgeMatrix() {
		return edgeMatrix;
	}

	public List<Integer> getNode() {
		return node;
	}

	public void saveSWGraphToDisk(String file) throws FileNotFoundException,
			IOException {

		// The suffix is appended before writing, so loadSWGraphFromDisk expects the full suffixed
		// name.
		file = file + Constant.SWMATRIXGRAPH_SUFFIX;

		try (ObjectOutputStream out = new ObjectOutputStream (new FileOutputStream(new File(file)))) {
			out.writeObject(this);
			LogPrint.printInfo("SWGraph有向图已保存到->%s", file);
		}

	}

	public SWGraph loadSWGraphFromDisk(String file)
			throws FileNotFoundException, IOException, ClassNotFoundException {
		// A name lacking the suffix is logged and null is returned; otherwise a fresh
		// SWMatrixPathGraph is read and this instance stays untouched.
		if (file.trim().toLowerCase().endsWith(Constant.SWMATRIXGRAPH_SUFFIX)) {
			try (ObjectInputStream input = new ObjectInputStream(new FileInputStream( 
					new File(file)))) {
				// Only this class, ArrayList, Integer/Number and Object (the element type of the
				// array inside ArrayList) may appear in the stream; anything else aborts the read,
				// also a SWMatrixGraph file, which carries the same suffix.
				input.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
						"com.rendazo.graph.SWMatrixPathGraph;java.util.ArrayList;java.lang.Integer;java.lang.Number;java.lang.Object;!*"));
				SWMatrixPathGraph sg = (SWMatrixPathGraph) input
						.readObject();
				return sg;
			}
		} else {
			LogPrint.printInfo("%s不是图文件的格式", file);
			return null;
		}

	}

}
