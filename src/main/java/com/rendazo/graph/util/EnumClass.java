/*
 * Groups the algorithm keys as nested enums, one per algorithm, and spells each constant the same
 * as a key that GraphInstance.getInstanceOfGraph switches on.
 */
package com.rendazo.graph.util;

//用来存储相关的常量
public class EnumClass {
    /**
     * TriangleCount
     */
    public enum TriangleCount {
        trianglecount;
    }

    /**
     * ShortestPath
     */
    public enum ShortestPath {
        shortestpath_arrow,
        /**
         * GraphInstance also accepts shortestpathwithoutarrow, without this underscore, and
         * returns the same store for it.
         */
        shortestpath_withoutarrow
    }

    /**
     * PageRank
     */
    public enum PageRank {
        pagerank,
        pagerank_withweight
    }

    /**
     * Degree
     */
    public enum Degree {
        degree_with_arrow,
        degree_without_arrow
    }

    /**
     * ConnectedComponent
     */
    public enum ConnectedComponent {
        connectedcomponent
    }

    /**
     * 深度优先遍历
     */
    public enum DFS {
        dfs
    }

    /**
     * 广度优先遍历
     */
    public enum BFS {
        bfs
    }
}
