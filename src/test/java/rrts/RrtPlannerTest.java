/*
 * Drives RrtPlanner through its Grow button, checking that bad counts are refused without growing
 * the tree. It also checks that repeated growth from a fixed seed reaches the goal and draws a
 * path from the start into the goal radius.
 */
package rrts;

import static org.junit.Assert.*;
import static melsaBex.SwingTestUtil.*;

import javax.swing.JButton;

import org.junit.After;
import org.junit.Test;

import utils.MathsUtil;

public class RrtPlannerTest {
	
	private final RrtPlanner planner = new RrtPlanner();
	/**
	 * Grow is the window's only button, so it is the first one found.
	 */
	private final JButton grow = find(newestFrame(), JButton.class, 0);
	
	@After
	public void hideWindow() {
		planner.gui.hide();
	}
	
	private void grow(String count) throws Exception {
		planner.gui.setTextFieldContent(planner.nodesFieldId, count);
		// Clicking on the event thread runs grow just as a real press would.
		onEventThread(grow::doClick);
	}
	
	private RrtConfiguration nearestTo(float x, float y) {
		return planner.tree.getNearestNeighbour(new RrtConfiguration(x, y, 0.0F));
	}
	
	@Test
	public void badCountIsRefusedAndAddsNothing() throws Exception {
		// Before any growth the start is the tree's only node, so it is what the query finds.
		RrtConfiguration start = nearestTo(400.0F, 300.0F);
		for (String count : new String[] { "many", "0" }) {
			grow(count);
			assertEquals("The number of nodes must be a positive whole number", planner.gui.getLabelText(planner.statusLabelId));
			assertSame(start, nearestTo(400.0F, 300.0F));
		}
	}
	
	@Test
	public void growingReachesTheGoalAndDrawsThePath() throws Exception {
		// The fixed seed makes the growth repeatable; with up to 40 further batches of 50, the
		// tree gets at most 2050 nodes.
		MathsUtil.random.setSeed(3);
		grow("50");
		assertEquals("50 nodes", planner.gui.getLabelText(planner.statusLabelId));
		for (int batch = 0; batch < 40 && planner.path == null; batch++) {
			grow("50");
		}
		
		assertNotNull(planner.path);
		int last = planner.path.xPoints.size() - 1;
		assertEquals("Goal reached: the path has " + (last + 1) + " configurations", planner.gui.getLabelText(planner.statusLabelId));
		// The path's first point is the start at (100,100).
		assertEquals(100, (int) planner.path.xPoints.get(0));
		assertEquals(100, (int) planner.path.yPoints.get(0));
		float toGoal = (float) Math.hypot(planner.path.xPoints.get(last) - 650, planner.path.yPoints.get(last) - 450);
		// Half a unit over the goal radius of 25 leaves room for rounding the path's points to
		// whole numbers.
		assertTrue(toGoal <= 25.5F);
	}
}
