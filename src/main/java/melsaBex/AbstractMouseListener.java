/*
 * Mouse event callbacks with empty bodies, so a subclass overrides only the events it needs.
 * Pointer events carry an IntPoint position, and wheel events carry an int move amount.
 */
package melsaBex;

import dataStructures.IntPoint;

public abstract class AbstractMouseListener {
	
	
	
	
	
	
	public void mouseEntered() {}
	
	
	
	
	
	
	public void mouseExited() {}
	
	
	
	
	
	
	public void mouseButtonDepressed(IntPoint relativePos) {}
	
	
	
	
	
	
	public void mouseButtonReleased(IntPoint relativePos) {}
	
	
	
	
	
	
	public void mouseButtonClicked(IntPoint relativePos) {}
	
	
	
	
	
	
	public void mouseMoved(IntPoint relativePos) {}
	
	
	
	
	
	
	public void mouseDragged(IntPoint relativePos) {}
	
	
	
	
	
	
	public void mouseWheelMoved(int move) {}
	
	
}
