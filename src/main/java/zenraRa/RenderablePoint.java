package zenraRa;

import dataStructures.IntPoint;

import java.awt.Color;

/**
 * Primitive renderable 'point'; i.e. a thick dot of a given colour. Drawn at a given point.
 */
public final class RenderablePoint extends Renderable
{
	/**
	 * Position of the dot. penWidth gives its thickness.
	 */
	public int x, y;
	
	// Pen properties.
	public Color colour;
	public float penWidth;
	public boolean isRounded;		// Rectangular or rounded.
	
	
	/**
	 * Constructs a new black point with default pen width; drawn on layer 0.
	 * @param p
	 */
	public RenderablePoint(IntPoint p) {
		this(p.x, p.y);
	}
	
	/**
	 * Constructs a new black point with default pen width; drawn on layer 0.
	 * @param x
	 * @param y
	 */
	public RenderablePoint(int x, int y)
	{
		super(RENDERABLE_POINT);
		
		this.x = x;
		this.y = y;
		
		// Defaults are black, a 1-unit pen and square corners. The layer stays at the inherited
		// default.
		setProperties(Color.BLACK, 1.0F, false);
	}
	
	
	/**
	 * Set the points properties, i.e. its colour, pen width, and whether it is rounded or not.
	 * @param colour
	 * @param penWidth
	 * @param isRounded
	 */
	public void setProperties(Color colour, float penWidth, boolean isRounded) {
		this.colour = colour;
		this.penWidth = penWidth;
		this.isRounded = isRounded;
	}
	
	@Override
	public String toString() {
		return ("x = " + x + " y = " + y + " (layer = " + layer + ")");
	}

}
