package rrts;

import dataStructures.FloatPoint;
import dataStructures.IntPoint;
import dataStructures.KdTree;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.UIManager;

import zenraRa.Renderable;
import zenraRa.RenderableObject;
import zenraRa.RenderableOval;
import zenraRa.RenderablePoint;
import zenraRa.RenderablePolyline;
import zenraRa.RenderableString;

import utils.MathsUtil;
import utils.StringUtil;

/**
 * Rapidly-exploring random tree of configurations, stored in a kd-tree and rendered in 2D.
 * Works with non-holonomic robots. Does not handle collision detection.
 */
public class RRTree2D extends RenderableObject
{
	/**
	 * Holds every configuration added. The renderables list mirrors it for drawing.
	 */
	private final KdTree tree;
	private final Color treeColour;
	/**
	 * Drawing copy of the tree. setStartAndGoal rebuilds it from scratch, and it is sorted by
	 * layer on each iteration.
	 */
	private final ArrayList<Renderable> renderables;
	
	
	
	public RRTree2D(Color treeColour)
	{
		this.treeColour = treeColour;
		tree = new KdTree(2);
		
		// treeColour is used only for the start and goal markers. Edges and node dots are always
		// black.
		renderables = new ArrayList<Renderable>();
	}

	
	/**
	 * Return a polyline forming an arrow. Returned polyline needs its colour and layer to be specified.
	 * @param fromX
	 * @param fromY
	 * @param directionRad
	 * @return
	 */
	private final RenderablePolyline constructArrow(float fromX, float fromY, float directionRad)
	{
		// Arrow 24 units long. The wings are 70% of that, so (int)(24 * 0.7) = 16, spread 0.2 rad
		// either side of the heading.
		int arrowLength = 24;
		int arrowWingLength = (int) (arrowLength * 0.7F);
		
		float angle = 0.2F;
		
		FloatPoint arrowEndP = MathsUtil.pointOnCircle(fromX, fromY, directionRad, arrowLength);
		FloatPoint l = MathsUtil.pointOnCircle(fromX, fromY, (directionRad - angle), arrowWingLength);
		FloatPoint r = MathsUtil.pointOnCircle(fromX, fromY, (directionRad + angle), arrowWingLength);
		
		RenderablePolyline arrow = new RenderablePolyline();
		// The point order goes from one wing to the tip, back to the base, to the tip again and
		// out to the other wing. This draws the whole arrow as one polyline.
		arrow.addPoint(r.truncateToIntPoint());
		arrow.addPoint(arrowEndP.truncateToIntPoint());
		arrow.addPoint(new IntPoint(Math.round(fromX), Math.round(fromY)));
		arrow.addPoint(arrowEndP.truncateToIntPoint());
		arrow.addPoint(l.truncateToIntPoint());

		return arrow;
	}

	public void setStartAndGoal(RrtConfiguration startCfg, IntPoint goalPoint, int goalRadius)
	{		
		// Clears both the tree and the drawing so a new start and goal never mix with nodes from
		// an earlier run.
		renderables.clear();
		tree.clear();
		
		// Set the start state as the tree's root.
		startCfg.parent = null;
		// The start becomes the root. Its parent is cleared just above so that path walks stop
		// here.
		tree.addNode(startCfg);
	    
	    
	    // Mark starting position.
	    int x = Math.round(startCfg.getX());
	    int y = Math.round(startCfg.getY());
	    
	    RenderablePoint startP = new RenderablePoint(x, y);
	    startP.setProperties(treeColour, 10.0F, true);
	    // Layer 1 puts the markers above the edges and node dots, which stay on layer 0.
	    startP.setLayer(1);
	    renderables.add(startP);
	    
	    // Render the starting position string.
	    String phiRounded = StringUtil.formatFloat(startCfg.getPhi(), 4);
	    String startLabel = ("S(" + x + ", " + y + ", " + phiRounded + ')');
	    // The label is offset 6 units from the marker so it sits beside the 10-unit dot.
	    RenderableString startString = new RenderableString((x + 6), (y + 6), startLabel);
	    startString.setProperties(treeColour, UIManager.getDefaults().getFont("TabbedPane.font"));
	    startString.setLayer(1);
	    renderables.add(startString);
	    
	    // Render start's heading.
	    RenderablePolyline startArrow = constructArrow(x, y, startCfg.getPhi());
	    startArrow.setProperties(treeColour, 1.0F);
	    startArrow.setLayer(1);
	    renderables.add(startArrow);
	    
	    
	    // Mark the goal position.
	    x = Math.round(goalPoint.x);
	    y = Math.round(goalPoint.y);
	    
	    RenderablePoint goalP = new RenderablePoint(x, y);
	    goalP.setProperties(treeColour, 10.0F, true);
	    goalP.setLayer(1);
	    renderables.add(goalP);

	    // Render the goal position string.
	    String goalLabel = ("G(" + x + ", " + y + ')');
	    RenderableString goalString = new RenderableString((x + 6), (y + 6), goalLabel);
	    goalString.setProperties(treeColour, UIManager.getDefaults().getFont("TabbedPane.font"));
	    goalString.setLayer(1);
	    renderables.add(goalString);
	    
	    
	    // Render a circle around the goal with the goal's radius.
	    int diameter = 2 * goalRadius;
	    // RenderableOval takes a full width, so the diameter is passed: a radius of 15 gives a
	    // 30-wide circle.
	    RenderableOval goalCircle = new RenderableOval(x, y, diameter, diameter);
	    goalCircle.setProperties(treeColour, 2.0F, false);
	    renderables.add(goalCircle);
	}
	
	
	/**
	 * Adds a new node to the tree by going from the given start configuration and steering the object
	 * about an arc of the given length and change in phi - which would be a line if this change in phi
	 * were zero. (Not able to handle holonomic robots).
	 * Does not do collision checking.
	 */
	public final void addNode(RrtConfiguration motionStartCfg, float motionLength, float angleTurnedThrough)
	{
		float endX, endY, endPhi;
		IntPoint icc = null;
		float radius = 0.0F;
		// Normalized first so the zero test, the radius sign and the drawn extent below all use
		// the same angle.
		angleTurnedThrough = MathsUtil.angleToSignedRange(angleTurnedThrough);
		
		
		float sinOfHeading = (float) Math.sin(motionStartCfg.getPhi());
		float cosOfHeading = (float) Math.cos(motionStartCfg.getPhi());
		
		
		// A zero turn would give radius = s / 0, so straight motion is handled on its own.
		if(MathsUtil.floatIsZero(angleTurnedThrough))
		{
			// Treat as straight line.
			endX = 	motionStartCfg.getX() + (motionLength * cosOfHeading);
			endY = 	motionStartCfg.getY() + (motionLength * sinOfHeading);
			endPhi = motionStartCfg.getPhi();
		}
		else
		{
			// Treat as an arc of a circle of radius R.
			
			// Find distance to travel along circle: R * theta = s; where theta is 'angleTurnedThrough';
			// (right number system needed). And so R = s / theta;
			// ('motionLength' is going to be less than zero if moving backwards)
			radius = (motionLength / angleTurnedThrough);
			
			// If motionLength is 'backwards', i.e. -v, the effect would be the centre of rotation is on the opposite side of our heading...
			
			// First position driven relative to heading.
			float dx = 	radius * (float) Math.sin(angleTurnedThrough);
			// Offsets in the start's own frame: forward R sin(theta), sideways R(1 - cos(theta)).
			// Example: R = 10 and theta = pi/2 give dx = 10 and dy = 10.
			float dy = 	radius - (radius * (float) Math.cos(angleTurnedThrough));
			
			// Find position in real 2D world.
			// (same rotation matrix vector from before between different frames of reference).
			endX = 	motionStartCfg.getX() + (dx * cosOfHeading) - (dy * sinOfHeading);
			// Together with the line above, this rotates (dx, dy) by the start heading and adds
			// the start position. With heading 0 the offsets apply unchanged.
			endY = 	motionStartCfg.getY() + (dx * sinOfHeading) + (dy * cosOfHeading);
			
			// Heading after the turn, wrapped back into the signed range.
			endPhi = MathsUtil.angleToSignedRange(motionStartCfg.getPhi() + angleTurnedThrough);
			
			// Find instantaneous centre of curvature: ICC.
			icc = new IntPoint();
			// The centre lies one radius along (-sin, cos) of the heading, and a negative radius
			// puts it on the other side. It is rounded to whole units, so the drawn arc is
			// approximate.
			icc.x = 	Math.round(motionStartCfg.getX() - (radius * sinOfHeading));
			icc.y = 	Math.round(motionStartCfg.getY() + (radius * cosOfHeading));
		}
		
		
		RrtConfiguration motionEndCfg = new RrtConfiguration(endX, endY, endPhi);
		// Links the new node to its start so that getPathFromRootTo can walk back to the root.
		motionEndCfg.parent = motionStartCfg;
		tree.addNode(motionEndCfg);
		
		
		// Keep a copy of the tree's structure to render.
		if(icc == null)
		{
			RenderablePolyline line = new RenderablePolyline();
			line.setProperties(Color.BLACK, 1.0F);
			line.addPoint(Math.round(motionStartCfg.getX()), Math.round(motionStartCfg.getY()));
			line.addPoint(Math.round(motionEndCfg.getX()), Math.round(motionEndCfg.getY()));
			renderables.add(line);
		}
		else
		{
			// An oval that draws only the arc.
			// 'radius' is negative when turning the other way, so the diameter is made positive.
			int d = Math.abs(Math.round(2 * radius));
			
			// angleToMotionStart is between PI and -PI.
			float angleToMotionStart = MathsUtil.angleOfLineRad(icc.x, icc.y, motionStartCfg.getX(), motionStartCfg.getY());
			
			// Angle between -180 and 180.
			float startAngle = MathsUtil.radToDeg(angleToMotionStart);
			
			
			// The extent keeps the turn's sign, so the arc sweeps in the direction of the turn.
			float angularExtent = MathsUtil.radToDeg(angleTurnedThrough);
			
			RenderableOval arc = new RenderableOval(icc, d, d, startAngle, angularExtent);
			arc.setProperties(Color.BLACK, 1.0F, false);
			renderables.add(arc);
		}
		
		
		RenderablePoint p = new RenderablePoint(Math.round(motionEndCfg.getX()), Math.round(motionEndCfg.getY()));
		// Node dot: a 4-unit rounded black point left on layer 0.
		p.setProperties(Color.BLACK, 4.0F, true);
		renderables.add(p);
	}
	
	
	public RrtConfiguration getNearestNeighbour(RrtConfiguration queryCfg) {
		// The cast holds because this class only ever adds RrtConfiguration nodes to the tree.
		return (RrtConfiguration) tree.getNearestNeighbourOf(queryCfg);
	}
	
	public ArrayList<RrtConfiguration> getPathFromRootTo(RrtConfiguration lastConfiguration)
	{
		// The argument is replaced by its nearest tree node, so the path ends at the closest
		// existing configuration rather than at the query itself.
		lastConfiguration = getNearestNeighbour(lastConfiguration);
		
		ArrayList<RrtConfiguration> path = new ArrayList<RrtConfiguration>();
		
		// Follows parent links up to the root, whose parent is null. The list is then reversed so
		// index 0 is the root.
		while(lastConfiguration != null)
		{
			path.add(lastConfiguration);
			lastConfiguration = lastConfiguration.parent;
		}
		
		Collections.reverse(path);
		
		return path;
	}
	
	
	@Override
	public Iterator<Renderable> iterator()
	{
		// Sorted on every iteration so higher layers come last and draw on top. The sort is
		// stable, so equal layers keep the order they were added in.
		Collections.sort(renderables);
		return renderables.iterator();
	}

}
