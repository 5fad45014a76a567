package rrts;

import dataStructures.FloatPoint;
import dataStructures.IntPoint;
import dataStructures.KdNode;

/**
 * A configuration (x, y, phi) stored as a kd-node, with a reference to its parent configuration.
 */
public class RrtConfiguration extends KdNode
{
	// As this is for 2D non-holonomic units..
	
	private static final int X_INDEX = 0;
	/**
	 * Positions in the inherited values array. They match the order passed to super: x, y, phi.
	 */
	private static final int Y_INDEX = 1;
	private static final int PHI_INDEX = 2;
	
	
	/**
	 * Null only for a root. getPathFromRootTo stops walking at a null parent.
	 */
	protected RrtConfiguration parent;
	
	
	/**
	 * Constructs a configuration at the origin (0, 0) with a heading of 0.
	 */
	public RrtConfiguration() {
		this(0.0F, 0.0F, 0.0F);
	}
	
	public RrtConfiguration(float x, float y, float phi)
	{
		// x, y, heading.
		this(null, x, y, phi);
	}
	
	/**
	 * Used by clone to carry the parent across to the copy.
	 */
	private RrtConfiguration(RrtConfiguration parent, float x, float y, float phi)
	{
		// x, y, heading.
		super(x, y, phi);
		
		this.parent = parent;
	}
	
	
	public void setX(float x) {
		this.values[X_INDEX] = x;
	}
	
	public void setY(float y) {
		this.values[Y_INDEX] = y;
	}
	
	/** 
	 * Sets the heading angle, in radians.
	 */
	public void setPhi(float phi) {
		this.values[PHI_INDEX] = phi;
	}
	
	
	public float getX() {
		return this.values[X_INDEX];
	}
	
	public float getY() {
		return this.values[Y_INDEX];
	}
	
	public float getPhi() {
		return this.values[PHI_INDEX];
	}
	
	
	/**
	 * Returns the Euclidean distance in the real world between this configuration and
	 * the given point.
	 * The angle is not taken into account.
	 * @param p
	 * @return
	 */
	public float distanceTo2d(FloatPoint p)
	{
		float dx = (p.x - values[X_INDEX]);
		float dy = (p.y - values[Y_INDEX]);
		return (float) Math.sqrt(dx * dx  + dy * dy);
	}
	
	public float distanceTo2d(IntPoint p)
	{
		// The int coordinates are widened to float before subtracting.
		float dx = (p.x - values[X_INDEX]);
		float dy = (p.y - values[Y_INDEX]);
		return (float) Math.sqrt(dx * dx  + dy * dy);
	}
	
	public float distanceTo2d(RrtConfiguration cfg)
	{
		float dx = (cfg.values[X_INDEX] - values[X_INDEX]);
		float dy = (cfg.values[Y_INDEX] - values[Y_INDEX]);
		return (float) Math.sqrt(dx * dx  + dy * dy);
	}
	
	@Override
	public RrtConfiguration clone() {
		// The copy refers to the same parent object; the chain above it is not copied.
		return new RrtConfiguration(this.parent, this.values[X_INDEX], this.values[Y_INDEX], this.values[PHI_INDEX]);
	}
	
	@Override
	public String toString() {
		// Phi is left out of the text.
		return ("[x = " + values[X_INDEX] + ", y = " + values[Y_INDEX] + ']');
	}
}
