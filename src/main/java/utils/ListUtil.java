/*
 * Pads an ArrayList with nulls so its size reaches the requested capacity.
 */
package utils;

import java.util.ArrayList;

public final class ListUtil
{
   public static final void ensureListCapacity (final ArrayList<? extends Object> list, final int capacity)
   {
      // Size 3 and capacity 5 give 2 nulls; lists already that size or larger stay unchanged.
      final int missing = capacity - list.size ();

      if (missing > 0)
      {
         for (int i = 0; i < missing; i++)
            list.add (null);
         return;
      }
   }
}
