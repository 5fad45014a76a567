package dataStructures;

public class FloatPoint {

	
	
	public  float x;	
	public  float y;
	
	
	
	
	
	public FloatPoint() {
		x = 0.0f;
		y = 0.0f;
	}
	
	
	
	public FloatPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}
	
	
	

	/**
	 * The cast truncates toward zero, so (-1.7, 2.9) gives (-1, 2).
	 */
	public IntPoint truncateToIntPoint() {
		return new IntPoint((int)x, (int)y);
	}
	
	
	
	
	/**
	 * Math.round rounds halves up, so (-1.5, 2.5) gives (-1, 3).
	 */
	public IntPoint roundToIntPoint() {
		return new IntPoint(Math.round(x), Math.round(y));		
	}
	
	
	
	
	@Override
	/**
	 * Returns a string of the form "[x, y]".
	 */
	public String toString() {
		return "[" + x + ", " + y + "]";
	}
	
	
	
	
	@Override
	/**
	 * Two FloatPoint objects are equal if they report the same x- and y
	 * values.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof FloatPoint)) {
			return false;
		} else {
			FloatPoint p = (FloatPoint)obj;

			// Exact float comparison: NaN never equals itself, and 0.0f equals -0.0f.
			if (x == p.x && y == p.y) {
				return true;
			}
		}

		return false;
	}
	
	
}
