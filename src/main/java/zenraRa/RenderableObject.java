package zenraRa;

import java.util.Iterator;

/**
 * Parent class for more complex renderable objects.
 */
public abstract class RenderableObject extends Renderable implements Iterable<Renderable>
{

	protected RenderableObject() {
		super(RENDERABLE_OBJECT);
	}
	
	/**
	 * Subclasses yield the renderables that make up this object.
	 */
	@Override
	public abstract Iterator<Renderable> iterator();
}
