package zenraRa;

import dataStructures.IntPoint;

import java.awt.Color;

/**
 * Primitive renderable rectangle, a rectangle drawn at a specific point.
 */
public final class RenderableRectangle extends Renderable
{
	// Bottom left corner of the rectangle.
	public int bottomLeftX, bottomLeftY;
	
	// Overall bounding box dimensions.
	public int width, height;
	
	// Pen properties.
	public Color colour;
	public float penWidth;
	public boolean isFilled;
	/**
	 * Corner rounding is independent of isFilled.
	 */
	public boolean isRounded;
	
	
	/**
	 * Constructs a rectangle at the given point with the given values that will be drawn on layer 0.
	 * @param bottomLeft
	 * @param width
	 * @param height
	 */
	public RenderableRectangle(IntPoint bottomLeft, int width, int height) {
		// The point's coordinates are read once. Moving the IntPoint afterwards does not move the
		// rectangle.
		this(bottomLeft.x, bottomLeft.y, width, height);
	}
	
	/**
	 * Constructs a rectangle at the given point with the given values that will be drawn on layer 0.
	 * @param bottomLeftX
	 * @param bottomLeftY
	 * @param width
	 * @param height
	 */
	public RenderableRectangle(int bottomLeftX, int bottomLeftY, int width, int height)
	{
		super(RENDERABLE_RECT);
		
		this.bottomLeftX = bottomLeftX;
		this.bottomLeftY = bottomLeftY;
		
		// Width and height are stored as given; no sign check is made here.
		this.width = width;
		this.height = height;
		
		// Default properties for the rectangle.
		setProperties(Color.BLACK, 1.0F, false, false);
	}
	
	
	/**
	 * Sets the rectangle's properties, i.e. the draw colour, pen width, whether it is filled, and if the corners are rounded.
	 * @param colour
	 * @param penWidth
	 * @param isFilled
	 * @param isRounded
	 */
	public void setProperties(Color colour, float penWidth, boolean isFilled, boolean isRounded) {
		// Replaces all four settings at once. The constructors use black, width 1, unfilled and
		// square corners.
		this.colour = colour;
		this.penWidth = penWidth;
		this.isFilled = isFilled;
		this.isRounded = isRounded;
	}

}
