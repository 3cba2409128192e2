/*
 * Bipartite graph kept as two lists of node ids, one for the left side and one for the right, plus
 * a map from each left id to the right ids it links to. A node must be added on its side before an
 * edge naming it is accepted. The two sides are checked separately, so one id may sit on both. The
 * whole object is written to disk and read back with Java serialization; the file suffix is added
 * on save and required on load.
 */
package com.rendazo.graph;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件名称: SWBipartiteGraph.java</br>
 */
public class SWBipartiteGraph implements Serializable{
	private static final long serialVersionUID = 3254871544920368389L;
	/**
	 * Counts successful node additions on both sides together.
	 */
	private int nodeNum;
	private int edgeNum;
	/**
	 * 二分图左边节点ＩＤ
	 */
	private List<Integer> leftNode=new ArrayList<Integer>();
	/**
	 * 二分图的右边节点ＩＤ
	 */
	private List<Integer> rightNode=new ArrayList<Integer>();
	/**
	 * 左边节点ＩＤ－右边节点ＩＤ
	 * key:左边节点
	 * value:与左边节点相连的右边节点
	 */
	private Map<Integer, List<Integer>> edge = new HashMap<Integer, List<Integer>>();
	public Map<Integer, List<Integer>> getEdge() {
		return edge;
	}
	public List<Integer> getLeftNode() {
		return leftNode;
	}
	public List<Integer> getRightNode() {
		return rightNode;
	}
	/**
	 * 
	 * 添加左边图的节点
	 * 返回成功与否
	 * @param nodeID
	 * @return
	 */
	public boolean addLeftNode(int nodeID){
		// contains scans the whole list, so each addition takes time linear in that side's size; a
		// duplicate returns false and leaves the count unchanged.
		if (!leftNode.contains(nodeID)) {
			leftNode.add(nodeID);
			nodeNum++;
		} else {
			LogPrint.printInfo("已经存在节点 %d", nodeID);
			return false;
		}

		return true;
	}
	
	/**
	 * 
	 * 添加右边图的节点
	 * 返回成功与否
	 * @param nodeID
	 * @return
	 */
	public boolean addRightNode(int nodeID){
		if (!rightNode.contains(nodeID)) {
			rightNode.add(nodeID);
			nodeNum++;
		} else {
			LogPrint.printInfo("已经存在节点 %d", nodeID);
			return false;
		}

		return true;
	}
	
	/**
	 * 添加二分图边，要求所连接的节点存在
	 * @param leftNodeId
	 * @param rightNodeId
	 * @return
	 */
	public boolean addEdge(int leftNodeId,int rightNodeId){
		if(!leftNode.contains(leftNodeId)){
			LogPrint.printInfo("二分图左边不存在节点%d",leftNodeId);
			return false;
		}
		if(!rightNode.contains(rightNodeId)){
			LogPrint.printInfo("二分图右边不存在节点%d",rightNodeId);
			return false;
		}
		// A repeated edge is appended again, so a left id's list can hold the same right id twice.
		if(edge.containsKey(leftNodeId)){
			List<Integer> list = edge.get(leftNodeId);
			if(list == null){
				list = new ArrayList<Integer>();
			}
			list.add(rightNodeId);
		}else{
			List<Integer> list = new ArrayList<Integer>();
			list.add(rightNodeId);
			edge.put(leftNodeId, list);
		}
		return true;
	}
	
	//根据节点ＩＤ获取左边节点的位置
	public int getLeftNodeIndexByID(int leftNodeId){
		// Returns the id's position in insertion order, or -1 when the id is not on the left side.
		return leftNode.indexOf(leftNodeId);
	}
	public int getRightNodeIndexByID(int rightNodeId){
		return rightNode.indexOf(rightNodeId);
	}
	
	public void saveSWGraphToDisk(String file) throws FileNotFoundException, IOException{
		// The suffix is always appended, so a name that already ends with it gets the suffix
		// twice.
		file += Constant.SWBIPARTITEGRAPH_SUFFIX;
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(
				new File(file)))) {
			out.writeObject(this);
			LogPrint.printInfo("SWGraph有向图已保存到->%s", file);
		}
	}
	
	public SWBipartiteGraph loadSWGraphFromDisk(String file) throws FileNotFoundException, IOException, ClassNotFoundException{
		// Trimming and lowercasing apply only to this comparison, and the untrimmed path is the
		// one opened; a wrong suffix returns null instead of throwing.
		if (file.trim().toLowerCase().endsWith(Constant.SWBIPARTITEGRAPH_SUFFIX)) {
			try (ObjectInputStream input = new ObjectInputStream(
					new FileInputStream(new File(file)))) {
				// Only this package, ArrayList, HashMap (with the Map.Entry array it sizes),
				// Integer/Number and Object may appear in the stream; anything else aborts the read.
				input.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
						"com.rendazo.graph.*;java.util.ArrayList;java.util.HashMap;java.util.Map$Entry;java.lang.Integer;java.lang.Number;java.lang.Object;!*"));
				SWBipartiteGraph sg = (SWBipartiteGraph) input.readObject();
				return sg;
			}
		} else {
			LogPrint.printInfo("%s不是图文件的格式", file);
			return null;
		}
	}
}
