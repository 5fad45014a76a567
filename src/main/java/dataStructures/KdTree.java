/*
 * Builds and searches a k-d tree of KdNode points with k coordinates each. The array constructor
 * sorts slices by axis depth%k and picks medians recursively. addNode instead descends from the
 * root and attaches a new leaf, dropping duplicates. Both send values equal to the split value
 * into the right subtree. Each node's stored depth chooses its split axis, which the
 * nearest-neighbour search reads again.
 */
package dataStructures;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Stack;

import utils.MathsUtil;

public class KdTree {
	
	
	
	
	
	
	
	private final int k;
	private final Comparator<KdNode> comparators[];
	private KdNode root;
	
	
	
	
	
	
	
	@SuppressWarnings("unchecked")
	public KdTree(int k) {
		this.k = k;
		comparators = new Comparator[k];
		
		for (int i = 0; i < k; i++) {
			final int valueIndex = i;
			
			// Comparator i orders nodes by values[i] and returns 0 whenever MathsUtil.floatEquals
			// accepts the two values as equal.
			comparators[i] = new Comparator<KdNode>() {
				public int compare(KdNode o1, KdNode o2) {
					if (MathsUtil.floatEquals(o1.values[valueIndex], o2.values[valueIndex])) {
						return 0;
					}
					
					return o1.values[valueIndex] < o2.values[valueIndex] ? -1 : 1;
				}	
			};
		}
	}
	
	
	
	
	
	
	/**
	 * The given array is sorted and reordered in place while building; an empty array leaves root
	 * null.
	 */
	public KdTree(int k, KdNode[] data) {
		this(k);		
		root = constructStandardMedian(data, 0, data.length, 0);
	}
	
	
	
	
	
	
	/**
	 * Builds the subtree for data[min, max) at depth d and returns its root; a one-element range
	 * becomes a leaf and an empty range yields null.
	 */
	private final KdNode constructStandardMedian(
			KdNode data[], int min, int max, int d) {		
		if (max - min > 1) {
			int valueIndex = d%k;			
			Arrays.sort(data, min, max, comparators[valueIndex]);						
			// Midpoint of the range, e.g. min 0 and max 5 give m 2, so two elements go left before
			// any shift for equal values.
			int m = min + ((max - min) >> 1);
			
			// move the split to the first of several equal values so that equal values go right
			float valueOfM = data[m].values[valueIndex];
			while (m > min && MathsUtil.floatEquals(valueOfM, data[m - 1].values[valueIndex])) m--;
			
			KdNode n = data[m];

			n.depth = d;

			n.leftChild = constructStandardMedian(data, min, m, d + 1);
			n.rightChild = constructStandardMedian(data, m + 1, max, d + 1);

			return n;
		} else if (max - min == 1) {
			data[min].depth = d;
			return data[min];
		}

		return null;
	}
	
	
	
	
	/**
	 * A node whose k values all match the parent's is dropped. Otherwise it goes left only when
	 * strictly smaller on the parent's split axis, matching the median build.
	 */
	private final void addNode(KdNode parent, KdNode node) {		
		boolean nodesAreEqual = true;
		for (int i = 0; i < k; i++) {
			if (!MathsUtil.floatEquals(parent.values[i], node.values[i])) {
				nodesAreEqual = false;
				break;
			}
		}
		
		if (nodesAreEqual) {
			return;
		}
				
		int valueIndex = parent.depth%k;
		
		if (node.values[valueIndex] < parent.values[valueIndex]) {
			if (parent.leftChild == null) {
				node.depth = parent.depth + 1;
				parent.leftChild = node;
			} else {
				addNode(parent.leftChild, node);
			}
		} else {
			if (parent.rightChild == null) {
				node.depth = parent.depth + 1;
				parent.rightChild = node;
			} else {
				addNode(parent.rightChild, node);
			}			
		}
	}
	
	
	
	
	
	
	public final void addNode(KdNode node) {
		if (root == null) {
			node.depth = 0;
			root = node;	
		} else {
			addNode(root, node);
		}		
	}
	
	
	
	
	
	
	/**
	 * Returns the stored node closest to queryNode, or null for a null query or an empty tree. It
	 * descends as insertion would, stacking each visited node above its unvisited child. It then
	 * unwinds, checking each popped node against the best so far.
	 */
	public final KdNode getNearestNeighbourOf(KdNode queryNode) {
		if (queryNode == null || root == null) {
			return null;
		}		
		
		KdNode current = root;
		KdNode currentBest = null;
		
		// holds pairs of (visited node, its unvisited child), the node on top
		Stack<KdNode> s = new Stack<KdNode>();		
		float dBest2 = Float.MAX_VALUE;
						
		while (true) {		
			if (current == null) {
				while (true) {
					current = s.pop();
					
					int valueIndex = current.depth%k;
					// squared distance, abandoned early once it exceeds the best so far
					float dSplit = current.values[0] - queryNode.values[0];
					float d2 = dSplit*dSplit;
					for (int i = 0; d2 < dBest2 && ++i < k; d2 += dSplit*dSplit) {
						dSplit = current.values[i] - queryNode.values[i];
					}

					if (d2 < dBest2) {				
						// A squared distance below Float.MIN_VALUE counts as an exact match and
						// ends the search at once.
						if (d2 < Float.MIN_VALUE) {
							return current;
						}	

						currentBest = current;
						dBest2 = d2;
					}
					
					// the other subtree is only worth visiting if the split plane is closer than the best
					dSplit = current.values[valueIndex] - queryNode.values[valueIndex];
					// Pops the unvisited child paired with the node just checked; it may be null.
					current = s.pop();

					// A child is searched when the split plane is nearer than the best; e.g. best
					// 4 and split offset 1.5 give 2.25 < 4.
					if ((dBest2 > dSplit*dSplit && current != null) || s.isEmpty()) {						
						break;
					}
				}

				// A null child here only occurs once the stack is empty, so the best found so far
				// is returned.
				if (current == null) {					
					return currentBest;
				}				
			} else {
				int valueIndex = current.depth%k;
				
				// Strictly smaller goes left, as in insertion, so the descent follows the branch
				// where the query would be stored.
				if (queryNode.values[valueIndex] < current.values[valueIndex]) {
					s.push(current.rightChild);					
					s.push(current);
					
					current = current.leftChild;
				} else {
					s.push(current.leftChild);					
					s.push(current);
					
					current = current.rightChild;
				}				
			}		
		}
	}
	
	
	
	
	
	
	public final void clear() {
		root = null;
	}
	
	
	
	
	
	public final boolean isEmpty() {
		if (root == null) {
			return true;
		}
		
		return false;
	}
}
