/*
 * Unit tests that check the MathsUtil angle, geometry and random helpers, plus FloatPoint rounding
 * and equality, StringUtil float formatting and ListUtil padding. Each assertion compares a
 * helper's result with a value worked out by hand, within a small float tolerance.
 */
package utils;

import static org.junit.Assert.*;

import dataStructures.FloatPoint;
import dataStructures.IntPoint;

import java.util.ArrayList;

import org.junit.Test;

public class MathsUtilTest {
	
	/**
	 * Tolerance for results that go through float arithmetic; an exact 0.0F is used where the
	 * input should come back unchanged.
	 */
	private static final float DELTA = 1.0E-5F;
	
	@Test
	public void anglesReduceToTheirRangesAtTheEdges() {
		// The signed range is expected to keep PI and map -PI to +PI, so its upper edge is
		// inclusive; 3PI wraps to PI and 3PI/2 wraps to -PI/2.
		assertEquals(MathsUtil.PI, MathsUtil.angleToSignedRange(MathsUtil.PI), 0.0F);
		assertEquals(MathsUtil.PI, MathsUtil.angleToSignedRange(-MathsUtil.PI), DELTA);
		assertEquals(MathsUtil.PI, MathsUtil.angleToSignedRange(3.0F * MathsUtil.PI), DELTA);
		assertEquals(-MathsUtil.PI_OVER_2, MathsUtil.angleToSignedRange(3.0F * MathsUtil.PI_OVER_2), DELTA);
		
		assertEquals(0.0F, MathsUtil.angleToUnsignedRange(0.0F), 0.0F);
		assertEquals(0.0F, MathsUtil.angleToUnsignedRange(MathsUtil.TWO_PI), DELTA);
		// -PI/2 plus 2PI gives 3PI/2 in the unsigned range.
		assertEquals(3.0F * MathsUtil.PI_OVER_2, MathsUtil.angleToUnsignedRange(-MathsUtil.PI_OVER_2), DELTA);
	}
	
	@Test
	public void geometryAndTextHelpers() {
		assertEquals(90.0F, MathsUtil.radToDeg(MathsUtil.PI_OVER_2), DELTA);
		assertEquals(MathsUtil.PI, MathsUtil.degToRad(180.0F), DELTA);
		// From (1,5) to (1,2), dx is 0 and dy is -3, so the line points straight along negative y:
		// -PI/2.
		assertEquals(-MathsUtil.PI_OVER_2, MathsUtil.angleOfLineRad(new FloatPoint(1.0F, 5.0F), new FloatPoint(1.0F, 2.0F)), DELTA);
		assertEquals(5.0F, MathsUtil.euclideanDistance(new IntPoint(0, 0), new IntPoint(3, -4)), DELTA);
		
		// Centre (1,2), angle PI/2, radius 3: the cosine term is 0, so x stays 1 and y becomes 2 +
		// 3 = 5.
		FloatPoint p = MathsUtil.pointOnCircle(1.0F, 2.0F, MathsUtil.PI_OVER_2, 3.0F);
		assertEquals(1.0F, p.x, DELTA);
		assertEquals(5.0F, p.y, DELTA);
		
		// The int bounds are expected to be inclusive and the float upper bound exclusive.
		for (int i = 0; i < 100; i++) {
			int n = MathsUtil.randomInt(-2, 2);
			assertTrue(n >= -2 && n <= 2);
			float f = MathsUtil.randomFloat(3.0F, 4.0F);
			assertTrue(f >= 3.0F && f < 4.0F);
		}
		
		IntPoint truncated = new FloatPoint(-1.7F, 2.9F).truncateToIntPoint();
		// Truncation goes toward zero (-1.7 to -1), while rounding sends halves up: -1.5 to -1 and
		// 2.5 to 3.
		IntPoint rounded = new FloatPoint(-1.5F, 2.5F).roundToIntPoint();
		assertEquals(-1, truncated.x);
		assertEquals(2, truncated.y);
		assertEquals(-1, rounded.x);
		assertEquals(3, rounded.y);
		assertEquals(new FloatPoint(1.0F, 2.0F), new FloatPoint(1.0F, 2.0F));
		assertNotEquals(new FloatPoint(1.0F, 2.0F), new FloatPoint(2.0F, 1.0F));
		
		assertEquals("3.14", StringUtil.formatFloat(MathsUtil.PI, 2));
		
		ArrayList<Object> list = new ArrayList<Object>();
		list.add("a");
		ListUtil.ensureListCapacity(list, 3);
		// The list is padded with nulls to size 3; the smaller second request leaves the size and
		// the first element as they are.
		ListUtil.ensureListCapacity(list, 2);
		assertEquals(3, list.size());
		assertEquals("a", list.get(0));
		assertNull(list.get(2));
	}
}
