package zenraRa;

import dataStructures.IntPoint;

import java.awt.Color;
import java.util.ArrayList;

/**
 * Primitive renderable polyline.
 */
public final class RenderablePolyline extends Renderable
{
	/**
	 * Parallel lists of equal length. Unlike in the polygon, these fields are not final and can be
	 * replaced after construction.
	 */
	public ArrayList<Integer> xPoints, yPoints;
	
	// Pen properties.
	public Color colour;
	public float penWidth;

	
	public RenderablePolyline()
	{
		// Fresh empty lists, so this polyline is the only owner.
		this(new ArrayList<Integer>(), new ArrayList<Integer>());
	}
	
	/**
	 * Input points are copied to a new internal storage in integer format.
	 * Works with a copy of the input points.
	 * @param points
	 */
	public RenderablePolyline(ArrayList<IntPoint> points)
	{
		super(RENDERABLE_POLYLINE);
		
		setProperties(Color.BLACK, 1.0F);
		
		this.xPoints = new ArrayList<Integer>(points.size());
		this.yPoints = new ArrayList<Integer>(points.size());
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
	public RenderablePolyline(ArrayList<Integer> xPoints, ArrayList<Integer> yPoints)
	{
		super(RENDERABLE_POLYLINE);
		setProperties(Color.BLACK, 1.0F);
		
		// Shares the caller's lists, so changes on either side show in both.
		this.xPoints = xPoints;
		this.yPoints = yPoints;
	}
	
	
	public void addPoint(IntPoint p) {
		addPoint(p.x, p.y);
	}
	
	public void addPoint(RenderablePoint p) {
		addPoint(p.x, p.y);
	}
	
	/**
	 * Appends to both lists together so x and y stay paired.
	 */
	public void addPoint(int x, int y) {
		this.xPoints.add(x);
		this.yPoints.add(y);
	}
	
	public void setProperties(Color colour, float penWidth)
	{
		this.colour = colour;
		this.penWidth = penWidth;
	}
	
}
