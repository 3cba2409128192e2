/*
 * Saves graph stores to a temporary folder and loads them back by base name plus a type suffix.
 * Each test checks that the contents match, that the bare name without a suffix loads null, and
 * that a file with the right suffix holding a serialized Date is rejected with
 * InvalidClassException. Three store kinds are covered: matrix, link and bipartite.
 */
package com.rendazo.graph;

import static com.rendazo.graph.algorithm.GraphAlgorithmTest.graph;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.rendazo.graph.algorithm.GraphAlgorithmTest;
import com.rendazo.graph.inter.SWGraph;
import com.rendazo.graph.util.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectOutputStream;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StoreDiskTest {

	/**
	 * TemporaryFolder gives each test a fresh folder and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Saving is given this base path, and loading adds the store's suffix, as the tests expect.
	 */
	private String name() {
		return new File(folder.getRoot(), "graph").getPath();
	}

	/** A file with the store's suffix that holds an object of a class no store is made of. */
	private String foreign(String suffix) throws Exception {
		// The "-date" part keeps this file apart from the real store's file, so it cannot
		// overwrite it.
		String file = name() + "-date" + suffix;
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
			out.writeObject(new Date());
		}
		return file;
	}

	private SWGraph roundTrip(String key, String suffix) throws Exception {
		// Node ids are not in ascending order, so the check also covers node order. Both edges
		// carry weights, 3 and 5.
		SWGraph sg = graph(key, new int[] {4, 2, 7}, new int[] {4, 2, 3}, new int[] {7, 4, 5});
		sg.saveSWGraphToDisk(name());
		SWGraph loaded = sg.loadSWGraphFromDisk(name() + suffix);
		assertEquals(sg.getNode(), loaded.getNode());
		assertArrayEquals(sg.getEdgeMatrix(), loaded.getEdgeMatrix());
		// The bare name has no type suffix, and the expected result is null.
		assertNull(sg.loadSWGraphFromDisk(name()));
		String foreign = foreign(suffix);
		assertThrows(InvalidClassException.class, () -> sg.loadSWGraphFromDisk(foreign));
		return loaded;
	}

	@Test
	public void matrixStoresReadBackWhatTheyWrote() throws Exception {
		assertEquals(SWMatrixGraph.class,
				roundTrip("degree_with_arrow", Constant.SWMATRIXGRAPH_SUFFIX).getClass());
		assertEquals(SWMatrixGraphWithoutArrow.class,
				roundTrip("pagerank_withweight", Constant.SWMATRIXGRAPHWITHOUTARROW_SUFFIX).getClass());
		assertEquals(SWMatrixPathGraph.class,
				roundTrip("shortestpath_arrow", Constant.SWMATRIXGRAPH_SUFFIX).getClass());
	}

	@Test
	public void linkGraphReadsBackWhatItWrote() throws Exception {
		// The key "pagerank" builds an SWLinkGraph, which the cast relies on.
		SWLinkGraph sg = (SWLinkGraph) graph("pagerank", new int[] {1, 2, 3}, new int[] {1, 2}, new int[] {3, 2});
		sg.saveSWGraphToDisk(name());
		SWLinkGraph loaded = (SWLinkGraph) sg.loadSWGraphFromDisk(name() + Constant.SWLINKGRAPH_SUFFIX);
		assertEquals(sg.nodes(), loaded.nodes());
		for (String id : sg.nodes()) {
			// Both neighbour and incident lists are compared, so each link must survive from both
			// of its ends.
			assertEquals(sg.neighbors(id), loaded.neighbors(id));
			assertEquals(sg.incidents(id), loaded.incidents(id));
		}
		assertNull(sg.loadSWGraphFromDisk(name()));
		String foreign = foreign(Constant.SWLINKGRAPH_SUFFIX);
		assertThrows(InvalidClassException.class, () -> sg.loadSWGraphFromDisk(foreign));
	}

	@Test
	public void bipartiteGraphReadsBackWhatItWrote() throws Exception {
		SWBipartiteGraph sbg = GraphAlgorithmTest.bipartite();
		sbg.saveSWGraphToDisk(name());
		SWBipartiteGraph loaded = sbg.loadSWGraphFromDisk(name() + Constant.SWBIPARTITEGRAPH_SUFFIX);
		assertEquals(sbg.getLeftNode(), loaded.getLeftNode());
		assertEquals(sbg.getRightNode(), loaded.getRightNode());
		assertEquals(sbg.getEdge(), loaded.getEdge());
		assertNull(sbg.loadSWGraphFromDisk(name()));
		String foreign = foreign(Constant.SWBIPARTITEGRAPH_SUFFIX);
		assertThrows(InvalidClassException.class, () -> sbg.loadSWGraphFromDisk(foreign));
	}
}
