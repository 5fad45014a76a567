/*
 * Tests RRTree2D's car-like moves, each an arc whose length and turn decide the end pose. It also
 * checks nearest-neighbour lookup, the walk of a path from the root, and that setStartAndGoal
 * discards the earlier tree.
 */
package rrts;

import static org.junit.Assert.*;

import dataStructures.IntPoint;

import java.awt.Color;
import java.util.ArrayList;

import org.junit.Test;

import utils.MathsUtil;

public class RRTree2DTest {
	
	/**
	 * Loose enough for the rounding of float sine and cosine.
	 */
	private static final float DELTA = 1.0E-3F;
	
	private static RRTree2D treeFrom(RrtConfiguration start) {
		RRTree2D tree = new RRTree2D(Color.BLUE);
		// The goal and radius play no part in these checks.
		tree.setStartAndGoal(start, new IntPoint(200, 200), 10);
		return tree;
	}
	
	private static void assertCfg(float x, float y, float phi, RrtConfiguration cfg) {
		assertEquals(x, cfg.getX(), DELTA);
		assertEquals(y, cfg.getY(), DELTA);
		assertEquals(phi, cfg.getPhi(), DELTA);
	}
	
	@Test
	public void movesEndWhereTheArcGeometrySays() {
		RrtConfiguration start = new RrtConfiguration(0.0F, 0.0F, 0.0F);
		RRTree2D tree = treeFrom(start);
		
		tree.addNode(start, 10.0F, 0.0F);
		// The query at (11,0) is nearer the new node at (10,0) than the start, so the new node is
		// returned.
		assertCfg(10.0F, 0.0F, 0.0F, tree.getNearestNeighbour(new RrtConfiguration(11.0F, 0.0F, 0.0F)));
		
		// R = 10, a quarter turn: forward 10 and 10 to the left.
		float quarterArc = 10.0F * MathsUtil.PI_OVER_2;
		tree.addNode(start, quarterArc, MathsUtil.PI_OVER_2);
		assertCfg(10.0F, 10.0F, MathsUtil.PI_OVER_2, tree.getNearestNeighbour(new RrtConfiguration(10.0F, 11.0F, 0.0F)));
		
		// Backwards the radius turns negative, so the car ends behind and to the right.
		tree.addNode(start, -quarterArc, MathsUtil.PI_OVER_2);
		// Reversing the same quarter arc ends at (-10,-10), still facing PI/2.
		assertCfg(-10.0F, -10.0F, MathsUtil.PI_OVER_2, tree.getNearestNeighbour(new RrtConfiguration(-11.0F, -10.0F, 0.0F)));
		
		// A heading of PI/2 turns the straight move upward.
		RrtConfiguration up = tree.getNearestNeighbour(new RrtConfiguration(10.0F, 10.0F, 0.0F));
		tree.addNode(up, 5.0F, 0.0F);
		// Facing PI/2, a straight move of 5 adds only to y, taking (10,10) to (10,15).
		assertCfg(10.0F, 15.0F, MathsUtil.PI_OVER_2, tree.getNearestNeighbour(new RrtConfiguration(10.0F, 16.0F, 0.0F)));
	}
	
	@Test
	public void pathWalksBackToTheStartInOrder() {
		RrtConfiguration start = new RrtConfiguration(0.0F, 0.0F, 0.0F);
		RRTree2D tree = treeFrom(start);
		tree.addNode(start, 10.0F, 0.0F);
		RrtConfiguration middle = tree.getNearestNeighbour(new RrtConfiguration(10.0F, 0.0F, 0.0F));
		tree.addNode(middle, 10.0F, 0.0F);
		// A branch behind the start that the path below must not include.
		tree.addNode(start, -10.0F, 0.0F);
		
		// The path ends at the node nearest the query, here (20,0), and runs from start through
		// middle to it.
		ArrayList<RrtConfiguration> path = tree.getPathFromRootTo(new RrtConfiguration(19.0F, 1.0F, 0.0F));
		assertEquals(3, path.size());
		assertSame(start, path.get(0));
		assertSame(middle, path.get(1));
		assertCfg(20.0F, 0.0F, 0.0F, path.get(2));
	}
	
	@Test
	public void newStartAndGoalForgetTheEarlierTree() {
		RrtConfiguration start = new RrtConfiguration(0.0F, 0.0F, 0.0F);
		RRTree2D tree = treeFrom(start);
		tree.addNode(start, 10.0F, 0.0F);
		
		RrtConfiguration newStart = new RrtConfiguration(500.0F, 500.0F, 0.0F);
		tree.setStartAndGoal(newStart, new IntPoint(600, 600), 10);
		
		// The earlier node at (10,0) is gone, so even a query there finds only the new start.
		assertSame(newStart, tree.getNearestNeighbour(new RrtConfiguration(10.0F, 0.0F, 0.0F)));
		// A path to the root alone holds one configuration.
		assertEquals(1, tree.getPathFromRootTo(newStart).size());
	}
}
