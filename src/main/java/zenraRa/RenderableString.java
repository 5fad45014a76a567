package zenraRa;

import dataStructures.IntPoint;

import java.awt.Color;
import java.awt.Font;

import javax.swing.UIManager;

/**
 * Primitive renderable string, a string to be drawn at a specific point with specific drawing properties.
 */
public final class RenderableString extends Renderable
{
	/**
	 * Read once from the Swing look-and-feel defaults when the class loads. If that key holds no
	 * font this is null, and new strings carry a null font.
	 */
	public static final Font DEFAULT_FONT = UIManager.getDefaults().getFont("TabbedPane.font");
	
	public int x, y;
	public String string;
	public Color colour;
	public Font font;
	
	

	
	/**
	 * Creates a string displaying the given string at the given point. Uses default properties: black, default font.
	 * @param p
	 * @param string
	 */
	public RenderableString(IntPoint p, String string) {
		this(p.x, p.y, string);
	}
	
	/**
	 * Creates a string displaying the given string at the given point. Uses default properties: black, default font.
	 * @param x
	 * @param y
	 * @param string
	 */
	public RenderableString(int x, int y, String string)
	{
		super(RENDERABLE_STRING);
		
		this.x = x;
		this.y = y;
		this.string = string;
		
		// Default properties for the string.
		setProperties(Color.BLACK, DEFAULT_FONT);
	}

	/**
	 * Sets the string's colour and font.
	 * @param colour
	 * @param font
	 */
	public void setProperties(Color colour, Font font) {
		// Both fields are replaced as given; neither is checked for null.
		this.colour = colour;
		this.font = font;
	}
}
