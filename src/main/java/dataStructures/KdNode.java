/*
 * Holds one point of a k-d tree as an array of float coordinates, plus the child links and depth
 * that KdTree sets and reads. Distances between two nodes are computed coordinate by coordinate.
 */
package dataStructures;

public class KdNode {
	
	
	
	
	
	protected KdNode leftChild;
	protected KdNode rightChild;

	protected int depth;
	
	public final float values[];
	
	
	
	
	
	
	public KdNode(int numberOfValues) {
		values = new float[numberOfValues];
	}
	
	
	
	public KdNode(float ... values) {
		this.values = values;
	}
	
	
	
	
	
	
	/**
	 * Loops over this node's length, so the other node needs at least as many values; e.g. (1,2)
	 * to (4,6) gives 9+16=25.
	 */
	public float getSquaredDistanceTo(KdNode node) {
		int n = values.length;		
		float d2 = 0.0f;		
		for (int i = 0; i < n; i++) {
			float dSplit = values[i] - node.values[i];			
			d2 += dSplit*dSplit;
		}		
		return d2;
	}
	
	
	
	
	public float getDistanceTo(KdNode node) {
		return (float)Math.sqrt(getSquaredDistanceTo(node));
	}
	
	
	
	public String toString() {
		int n = values.length;
		StringBuilder sb = new StringBuilder();
		
		sb.append('[');
		
		for (int i = 0; i < n; i++) {
			sb.append(values[i]);
			if (i < n - 1) sb.append(", ");
		}
		
		sb.append(']');		
		return sb.toString();
	}
	
	
}
