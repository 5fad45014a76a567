package zenraRa;

/**
 * Parent class for easily renderable objects.
 */
public abstract class Renderable implements Comparable<Renderable>
{
	/**
	 * The default layer every renderable is created on.
	 */
	protected static final int DEFAULT_LAYER = 0;
	
	
	/**
	 * 0, Point.
	 */
	public static final byte RENDERABLE_POINT = 0;
	/**
	 * 1, Polyline.
	 */
	public static final byte RENDERABLE_POLYLINE = 1;
	/**
	 * 2, Rectangle.
	 */
	public static final byte RENDERABLE_RECT = 2;
	/**
	 * 3, Polygon.
	 */
	public static final byte RENDERABLE_POLYGON = 3;
	/**
	 * 4, Oval (including circle, arc etc.).
	 */
	public static final byte RENDERABLE_OVAL = 4;
	/**
	 * 5, String.
	 */
	public static final byte RENDERABLE_STRING = 5;
	/**
	 * 6, Image.
	 */
	public static final byte RENDERABLE_IMG = 6;
	/**
	 * 7, Object.
	 */
	public static final byte RENDERABLE_OBJECT = 7;

	/**
	 * The renderable id of this object.
	 */
	public final byte typeId;
	
	/**
	 * The layer this renderable appears on.
	 */
	protected int layer;
	
	
	/**
	 * typeId should be one of the RENDERABLE_ constants, and each subclass passes its own. Every
	 * renderable starts on DEFAULT_LAYER until setLayer is called.
	 */
	public Renderable(byte typeId)
	{
		this.typeId = typeId;
		layer = DEFAULT_LAYER;
	}
	
	
	/**
	 * Sets the layer this renderable appears on. Renderables will be drawn in ascending order, with
	 * elements of higher layers 'on top'.
	 * @param layer
	 */
	public void setLayer(int layer) {
		this.layer = layer;
	}
	
	@Override
	public int compareTo(Renderable s) {
		// Orders by ascending layer, so after a sort higher layers come last and are drawn on top.
		// Equal layers compare as 0.
		return layer - s.layer;
	}
	
}
