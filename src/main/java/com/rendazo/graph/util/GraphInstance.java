/*
 * Maps an algorithm key to a new, empty graph store of the kind that algorithm expects, so callers
 * must choose the key before adding nodes and edges.
 */
package com.rendazo.graph.util;

import com.rendazo.graph.SWLinkGraph;
import com.rendazo.graph.SWMatrixGraph;
import com.rendazo.graph.SWMatrixGraphWithoutArrow;
import com.rendazo.graph.SWMatrixPathGraph;
import com.rendazo.graph.inter.SWGraph;

//可以实例化各种存储Graph的数据结构

public class GraphInstance {
    /**
     * Keys must match exactly, case included, and several keys share one store:
     * connectedcomponent, dfs, bfs and bmm all get a SWMatrixGraphWithoutArrow.
     */
    public static SWGraph getInstanceOfGraph(String key) {
        // A null key throws NullPointerException here, because a switch on a String calls its
        // hashCode.
        switch (key) {
            case "pagerank":
                return new SWLinkGraph();
            case "pagerank_withweight":
                return new SWMatrixGraphWithoutArrow();
            case "shortestpath_arrow":
                return new SWMatrixPathGraph();
            case "shortestpathwithoutarrow":
            case "shortestpath_withoutarrow":
                return new SWMatrixGraphWithoutArrow();
            case "connectedcomponent":
                return new SWMatrixGraphWithoutArrow();
            case "degree_with_arrow":
                return new SWMatrixGraph();
            case "degree_without_arrow":
                return new SWMatrixGraphWithoutArrow();
            case "trianglecount":
                return new SWMatrixGraph();
            case "trianglecount-withoutarrow":
                return new SWMatrixGraphWithoutArrow();
            case "dfs":
                return new SWMatrixGraphWithoutArrow();
            case "bfs":
                return new SWMatrixGraphWithoutArrow();
            case "bmm":
                return new SWMatrixGraphWithoutArrow();
        }
        // An unknown key prints a message and returns null, so callers must check the result, as
        // TestTriangleCount does.
        LogPrint.printInfo("参数   %s 设置错误!", key);
        return null;
    }
}
