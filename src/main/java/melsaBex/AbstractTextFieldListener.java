/*
 * No-op text field change callbacks; subclasses override those they need.
 */
package melsaBex;

public abstract class AbstractTextFieldListener {
	
	
		
	
	public void textChanged() {}
	
	
	
	
	
	public void textInserted() {}
	
	
	
	
	
	public void textRemoved() {}
	
	
}
