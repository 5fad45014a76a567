package utils;

import java.text.DecimalFormat;

public class StringUtil
{
   private static DecimalFormat df;

   /**
    * Format a float number as a string.
    */
   public static final String formatFloat (final float f, final int nrDecimalPlaces)
   {
      // The formatter is created lazily and shared without synchronisation across calls.
      if (df == null)
      {
         // Initialise a DecimalFormat object
         df = new DecimalFormat ();
         df.setGroupingUsed (false);
      }

      // Set the maximum number of decimal places and do the formatting
      df.setMaximumFractionDigits (nrDecimalPlaces);
      return df.format (f);
   }

   private StringUtil () { }
}
