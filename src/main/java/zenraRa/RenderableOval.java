package zenraRa;

import dataStructures.IntPoint;

import java.awt.Color;

/**
 * Primitive renderable oval, an oval drawn at a specific point.
 * It is possible to draw only an arc of this oval by giving its starting angle and angular extent.
 */
public final class RenderableOval extends Renderable
{
	/**
	 * Centre of the oval, not its corner. With width 20 at centreX 100, the box spans 90 to 110.
	 */
	public int centreX, centreY;
	
	// Overall bounding box dimensions.
	public int width, height;
	
	// Angle to start drawing arc from, in degrees.
	public float startAngle;
	
	// Angular extent of the arc, in degrees.
	public float angularExtent;
	
	// Pen properties.
	public Color colour;
	public float penWidth;
	public boolean isFilled;
	
	
	/**
	 * Constructs an oval with the given centre, width and height that will be drawn on layer 0.
	 * @param centreX
	 * @param centreY
	 * @param width
	 * @param height
	 */
	public RenderableOval(int centreX, int centreY, int width, int height) {
		// Starting at 0 with a 360 degree extent draws the whole oval rather than an arc.
		this(centreX, centreY, width, height, 0.0F, 360.0F);
	}
	
	/**
	 * Constructs an oval with the given centre, width and height that will be drawn on layer 0.
	 * @param centre
	 * @param width
	 * @param height
	 */
	public RenderableOval(IntPoint centre, int width, int height) {
		this(centre.x, centre.y, width, height, 0.0F, 360.0F);
	}
	
	/**
	 * Constructs an arc from the given oval that will be drawn on layer 0.
	 * @param centre
	 * @param width
	 * @param height
	 * @param startAngle
	 * @param angularExtent
	 */
	public RenderableOval(IntPoint centre, int width, int height, float startAngle, float angularExtent) {
		this(centre.x, centre.y, width, height, startAngle, angularExtent);
	}
	
	/**
	 * Constructs an arc from the given oval that will be drawn on layer 0.
	 * @param centreX
	 * @param centreY
	 * @param width
	 * @param height
	 * @param startAngle
	 * @param angularExtent
	 */
	public RenderableOval(int centreX, int centreY, int width, int height, float startAngle, float angularExtent)
	{
		super(RENDERABLE_OVAL);
		
		this.centreX = centreX;
		this.centreY = centreY;
		
		this.width = width;
		this.height = height;

		// Sets angle to draw from (and how much) around the oval.
		this.startAngle = startAngle;
		// Both angles are in degrees. The extent's sign is kept, so a negative extent sweeps the
		// opposite way from a positive one.
		this.angularExtent = angularExtent;
		
		// Set default properties.
		setProperties(Color.BLACK, 1.0F, false);
	}
	
	/**
	 * Replaces all three pen settings at once. The constructors use black, width 1 and outline
	 * only.
	 */
	public void setProperties(Color colour, float penWidth, boolean isFilled) {
		this.colour = colour;
		this.penWidth = penWidth;
		this.isFilled = isFilled;
	}

}
