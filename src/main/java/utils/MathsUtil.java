package utils;

import dataStructures.FloatPoint;
import dataStructures.IntPoint;

import java.util.Random;

public final class MathsUtil
{
   public static final float PI         = (float) Math.PI;
   public static final float TWO_PI     = 2.0f * PI;
   public static final float PI_OVER_2  = PI / 2.0f;

   public static final float EPSILON = 1.0E-06f; // a smallish number indeed!

   /**
    * Shared, unseeded generator, so results differ from run to run.
    */
   public static final Random random = new Random ();

   public static final int randomInt (final int min, final int max)
      // [min,max]
   {
      // The +1 makes max reachable; max less than min makes nextInt throw.
      return min + random.nextInt (max - min + 1);
   }

   public static final float randomFloat (final float min, final float max)
      // [min,max)
   {
      return min + random.nextFloat () * (max - min);
   }

   public static final boolean floatIsZero (final float f)
   {
      // Absolute tolerance only, so very small nonzero values count as zero.
      if (Math.abs (f) < EPSILON) return true;
      else                          return false;
   }

   public static final boolean floatEquals (final float f1, final float f2)
   {
      // Tolerance is absolute, so for large values it is finer than float spacing and acts like
      // exact equality.
      if (Math.abs (f1 - f2) < EPSILON) return true;
      else                                return false;
   }

   public static final float radToDeg (final float angleInRad)
      /* convert a radian value to a degree value */
   {
      return 180.0f * angleInRad / PI;
   }

   public static final float degToRad (final float angleInDeg)
      /* convert a degree value to a radian value */
   {
      return angleInDeg * PI / 180.0f;
   }

   public static final float angleOfLineRad (final FloatPoint from, final FloatPoint to)
      /* Compute the angle of the line defined by the two points from and to
       * {@result} the angle in Rad
       */
   {
      final float dx = to.x - from.x;
      final float dy = to.y - from.y;
      // atan2 takes y first and returns -PI..PI; coincident points give 0.
      return (float) Math.atan2 (dy, dx);
   }

   public static final float angleOfLineRad (final float fromX, final float fromY, final float toX, final float toY)
      /* Compute the angle of the line defined by the two points (fromX, fromY) and (toX, toY)
       * {@result} the angle in Rad
       */
   {
      final float dx = toX - fromX;
      final float dy = toY - fromY;
      return (float) Math.atan2 (dy, dx);
   }

   /**
    * Each loop step moves by 2*PI, so a huge angle needs many iterations; 3*PI becomes PI.
    */
   public static final float angleToSignedRange (float angleInRad)
      /* Reduce an angle to the range -PI < angle <= PI */
   {
      while (angleInRad > PI) angleInRad -= TWO_PI;
      while (angleInRad <= -PI) angleInRad += TWO_PI;
      return angleInRad;
   }

   /**
    * Example: -PI/2 becomes 3*PI/2; float rounding can leave a result just below 2*PI.
    */
   public static final float angleToUnsignedRange (float angleInRad)
      /* Reduce an angle to the range 0 <= angle < 2*PI */
   {
      while (angleInRad < 0.0f) angleInRad += TWO_PI;
      while (angleInRad >= TWO_PI) angleInRad -= TWO_PI;
      return angleInRad;
   }

   public static float euclideanDistance (final IntPoint p1, final IntPoint p2)
      /* Compute the Euclidean distance between two points p1 and p2 in a two-
       * dimensional space.
       */
   {
      final int dx = p1.x - p2.x;
      final int dy = p1.y - p2.y;
      // The int products can overflow for coordinates beyond about 32767 apart, before conversion
      // to float.
      return (float) Math.sqrt (dx * dx + dy * dy);
   }

   public static final float euclideanDistance (final FloatPoint p1, final FloatPoint p2)
      /* Compute the Euclidean distance between two points p1 and p2 in a two-
       * dimensional space.
       */
   {
      final float dx = p1.x - p2.x;
      final float dy = p1.y - p2.y;
      return (float) Math.sqrt (dx * dx + dy * dy);
   }

   public static final FloatPoint pointOnCircle (final float cx, final float cy, final float phi,
                                                 final float r)
      /* Determine a point on a circle with centre (cx, cy) at angle phi with the
       * given radius r.
       */
   {
      return new FloatPoint (cx + r * (float) Math.cos (phi),
                             cy + r * (float) Math.sin (phi));
   }
   
   public static final IntPoint pointOnCircle (final IntPoint centre, final float phi, final float r)
      /* Determine a point on a circle with the given centre at angle phi with the
       * given radius r.
       */
   {
      // The cast truncates toward zero, so e.g. 2.9 becomes 2 and -2.9 becomes -2 rather than
      // rounding.
      return new IntPoint ((int) (centre.x + r * Math.cos (phi)),
                           (int) (centre.y + r * Math.sin (phi)));
   }

   private MathsUtil () { }
}
