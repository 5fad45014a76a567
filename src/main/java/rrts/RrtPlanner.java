package rrts;

import dataStructures.IntPoint;

import jalteTix.JalteTix;

import java.awt.Color;
import java.util.ArrayList;

import zenraRa.RenderablePolyline;

import utils.MathsUtil;

/**
 * The program's start: one window in which an RRT grows from a fixed start toward a fixed goal,
 * a batch of nodes for each press of Grow.
 */
public final class RrtPlanner
{
	private static final int WIDTH = 800;
	private static final int HEIGHT = 600;
	
	/**
	 * Each new node lies one step from its nearest configuration, turning by at most MAX_TURN.
	 */
	private static final float STEP_LENGTH = 20.0F;
	/**
	 * At most 45 degrees of turn per step, either way.
	 */
	private static final float MAX_TURN = MathsUtil.PI / 4.0F;
	
	private static final IntPoint GOAL = new IntPoint(650, 450);
	/**
	 * Any node within 25 of (650, 450) counts as reaching the goal.
	 */
	private static final int GOAL_RADIUS = 25;
	
	final JalteTix gui;
	final RRTree2D tree;
	final int nodesFieldId;
	final int statusLabelId;
	/**
	 * The drawn path to the goal, null until the goal is reached.
	 */
	RenderablePolyline path;
	private int nodeCount;
	
	
	
	public RrtPlanner()
	{
		gui = new JalteTix(WIDTH, HEIGHT);
		gui.addLabel(0, 0, "Nodes to add:");
		nodesFieldId = gui.addTextField(0, 1, "100");
		gui.addButton(0, 2, "Grow", this, "grow");
		statusLabelId = gui.addLabel(0, 3, "0 nodes");
		
		tree = new RRTree2D(Color.BLUE);
		tree.setStartAndGoal(new RrtConfiguration(100.0F, 100.0F, 0.0F), GOAL, GOAL_RADIUS);
		gui.draw(tree);
		gui.update();
	}
	
	
	/**
	 * Called by the Grow button: adds the field's number of nodes, then draws the path when a node
	 * lies within the goal radius.
	 */
	public void grow()
	{
		int count = 0;
		try {
			// trim lets surrounding spaces through; anything that is not a whole number leaves
			// count at 0.
			count = Integer.parseInt(gui.getTextFieldContent(nodesFieldId).trim());
		} catch (NumberFormatException ex) {
			// Left at 0, which is refused below.
		}
		
		if(count <= 0)
		{
			gui.setLabelText(statusLabelId, "The number of nodes must be a positive whole number");
			return;
		}
		
		for(int i = 0; i < count; i++)
		{
			// Heading 0 is a placeholder; only the point's x and y steer the new node.
			RrtConfiguration randomCfg = new RrtConfiguration(MathsUtil.randomFloat(0, WIDTH), MathsUtil.randomFloat(0, HEIGHT), 0.0F);
			RrtConfiguration nearest = tree.getNearestNeighbour(randomCfg);
			
			float angleToPoint = MathsUtil.angleOfLineRad(nearest.getX(), nearest.getY(), randomCfg.getX(), randomCfg.getY());
			// The turn is signed so the clamp limits left and right alike. For example, a point a
			// quarter turn to the left gives PI/2, which is cut to PI/4.
			float turn = MathsUtil.angleToSignedRange(angleToPoint - nearest.getPhi());
			turn = Math.max(-MAX_TURN, Math.min(MAX_TURN, turn));
			tree.addNode(nearest, STEP_LENGTH, turn);
		}
		// This is the running total over all presses, shown in the status label.
		nodeCount += count;
		
		RrtConfiguration goalCfg = new RrtConfiguration(GOAL.x, GOAL.y, 0.0F);
		// Tested after every press, so once the goal is reached each later press redraws the path.
		if(tree.getNearestNeighbour(goalCfg).distanceTo2d(GOAL) <= GOAL_RADIUS)
		{
			ArrayList<RrtConfiguration> cfgs = tree.getPathFromRootTo(goalCfg);
			
			// The old path is removed so repeated successes don't stack drawings.
			if(path != null) {
				gui.unDraw(path);
			}
			path = new RenderablePolyline();
			for(RrtConfiguration cfg : cfgs) {
				// Coordinates are rounded to whole pixels for drawing.
				path.addPoint(Math.round(cfg.getX()), Math.round(cfg.getY()));
			}
			path.setProperties(Color.RED, 3.0F);
			// Layer 1 puts the path above the tree, which is drawn on layer 0.
			path.setLayer(1);
			gui.draw(path);
			
			gui.setLabelText(statusLabelId, "Goal reached: the path has " + cfgs.size() + " configurations");
		}
		else
		{
			gui.setLabelText(statusLabelId, nodeCount + " nodes");
		}
		
		// Nothing drawn or undrawn above shows until update.
		gui.update();
	}
	
	
	public static void main(String[] args)
	{
		new RrtPlanner().gui.show();
	}
}
