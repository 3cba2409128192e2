/*
 * Defines the operations every graph store offers: adding nodes and plain or weighted edges,
 * saving to and loading from disk, loading from Neo4j JSON, and reading the node IDs, an ID's
 * index and the adjacency matrix. GraphInstance.getInstanceOfGraph returns this type for each
 * algorithm key.
 */
package com.rendazo.graph.inter;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public interface SWGraph {

    //添加一个顶点,传入点的ID，返回插入结果
    boolean addNode(int nodeID);

    //添加一条边,传入起始点Id以及终止点Id，返回插入结果
    boolean addEdge(int startNodeID, int endNodeID);

    //添加一条带有权值的边，传入起始点Id以及终止点Id以及权值，返回插入结果
    boolean addEdge(int startNodeID, int endNodeID, int weight);

    // 序列化保存Graph到磁盘上
    void saveSWGraphToDisk(String fileName) throws FileNotFoundException, IOException;

    // 从磁盘反序列化SWGraph
    SWGraph loadSWGraphFromDisk(String fileName) throws FileNotFoundException, IOException, ClassNotFoundException;

    //从neo4j中将json文件载入，传入json数据以及操作标签
    SWGraph loadSWGraphFromNeo4jJson(String json, String label);

    //返回节点Id所在的索引，传入Id
    int getNodeIndexByID(int node);

    //返回邻接矩阵,返回值为二维数组矩阵
    int[][] getEdgeMatrix();

    //返回图中的顶点ID,返回值为顶点ID列表
    List<Integer> getNode();

}
