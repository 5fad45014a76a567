/*
 * A mutable pair of integer coordinates, both zero when built without arguments.
 */
package dataStructures;

public class IntPoint {

	
	
	public  int x;	
	public  int y;
	
	
	
	
	
	public IntPoint() {
		x = 0;
		y = 0;
	}
	
	
	
	public IntPoint(int x, int y) {
		this.x = x;
		this.y = y;
	}
	
	
}
