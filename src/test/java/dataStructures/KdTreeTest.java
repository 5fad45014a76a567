/*
 * Checks KdTree's nearest-neighbour search in two dimensions against a brute-force scan, for a
 * tree built from an array and for one grown node by node, and covers equal nodes, null queries,
 * empty trees and cleared trees.
 */
package dataStructures;

import static org.junit.Assert.*;

import java.util.Random;

import org.junit.Test;

public class KdTreeTest {
	
	/**
	 * The fixed seed makes every run draw the same points; the one Random is shared by all tests
	 * in the class.
	 */
	private static final Random random = new Random(42);
	
	private static KdNode randomNode() {
		return new KdNode(random.nextFloat() * 100.0f, random.nextFloat() * 100.0f);
	}
	
	/**
	 * Checks 200 queries against a brute-force search; ties may pick either node, so distances
	 * are compared.
	 */
	private static void assertNearestMatchesBruteForce(KdTree tree, KdNode[] nodes) {
		for (int q = 0; q < 200; q++) {
			KdNode query = randomNode();
			float best = Float.MAX_VALUE;
			for (KdNode n : nodes) {
				best = Math.min(best, n.getSquaredDistanceTo(query));
			}
			// A delta of zero works because both sides come from the same getSquaredDistanceTo
			// calculation.
			assertEquals(best, tree.getNearestNeighbourOf(query).getSquaredDistanceTo(query), 0.0f);
		}
	}
	
	@Test
	public void nearestNeighbourMatchesBruteForceForBothBuilds() {
		KdNode[] nodes = new KdNode[300];
		for (int i = 0; i < nodes.length; i++) {
			nodes[i] = randomNode();
		}
		// The tree is given a copy, so the brute-force check reads the original array whatever the
		// constructor does with its argument.
		assertNearestMatchesBruteForce(new KdTree(2, nodes.clone()), nodes);
		
		KdNode[] added = new KdNode[300];
		KdTree tree = new KdTree(2);
		for (int i = 0; i < added.length; i++) {
			added[i] = randomNode();
			tree.addNode(added[i]);
		}
		assertNearestMatchesBruteForce(tree, added);
	}
	
	@Test
	public void equalNodeIsDropped() {
		KdTree tree = new KdTree(2);
		KdNode first = new KdNode(5.0f, 5.0f);
		KdNode twin = new KdNode(5.0f, 5.0f);
		tree.addNode(new KdNode(1.0f, 1.0f));
		tree.addNode(first);
		tree.addNode(twin);
		
		// Getting first back rather than twin shows that the later equal node did not replace the
		// earlier one.
		assertSame(first, tree.getNearestNeighbourOf(twin));
	}
	
	@Test
	public void nullQueryEmptyAndClearedTreeGiveNull() {
		KdTree tree = new KdTree(2);
		assertNull(tree.getNearestNeighbourOf(new KdNode(1.0f, 1.0f)));
		
		tree.addNode(new KdNode(1.0f, 1.0f));
		// A null query returns null instead of throwing.
		assertNull(tree.getNearestNeighbourOf(null));
		
		tree.clear();
		assertTrue(tree.isEmpty());
		assertNull(tree.getNearestNeighbourOf(new KdNode(1.0f, 1.0f)));
	}
}
