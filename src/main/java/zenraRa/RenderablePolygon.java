package zenraRa;

import dataStructures.IntPoint;

import java.awt.Color;
import java.util.ArrayList;

/**
 * Primitive renderable polygon.
 */
public final class RenderablePolygon extends Renderable
{
	/**
	 * Parallel lists: the i-th x pairs with the i-th y. addVertex grows both together, so they
	 * keep the same length.
	 */
	public final ArrayList<Integer> xPoints, yPoints;
	
	// Pen properties.
	public Color colour;
	public boolean isFilled;
	
	
	public RenderablePolygon()
	{
		// Fresh lists owned only by this polygon, each with initial room for 8 vertices.
		this(new ArrayList<Integer>(8), new ArrayList<Integer>(8));
	}
	
	/**
	 * Input points are copied to a new internal storage in integer format.
	 * Works with a copy of the input points.
	 * @param points
	 */
	public RenderablePolygon(ArrayList<IntPoint> points)
	{
		super(RENDERABLE_POLYGON);
		
		// A new polygon is filled dark grey until setProperties is called again.
		setProperties(Color.DARK_GRAY, true);
		
		xPoints = new ArrayList<Integer>(points.size());
		yPoints = new ArrayList<Integer>(points.size());
		for(IntPoint p : points) {
			xPoints.add(p.x);
			yPoints.add(p.y);
		}
	}
	
	/**
	 * Use this constructor with care, it uses the actual data structures you provide it and does not
	 * copy them. Therefore any changes you make to them will effect this renderable.
	 * @param xPoints
	 * @param yPoints
	 */
	public RenderablePolygon(ArrayList<Integer> xPoints, ArrayList<Integer> yPoints)
	{
		super(RENDERABLE_POLYGON);
		
		setProperties(Color.DARK_GRAY, true);
		
		// Stores the caller's lists themselves. The caller must keep the two lists the same
		// length.
		this.xPoints = xPoints;
		this.yPoints = yPoints;
	}
	
	
	public void addVertex(IntPoint p) {
		addVertex(p.x, p.y);
	}
	
	public void addVertex(RenderablePoint p) {
		addVertex(p.x, p.y);
	}
	
	public void addVertex(int x, int y) {
		this.xPoints.add(x);
		this.yPoints.add(y);
	}
	
	public void setProperties(Color colour, boolean isFilled) {
		this.colour = colour;
		this.isFilled = isFilled;
	}

}
