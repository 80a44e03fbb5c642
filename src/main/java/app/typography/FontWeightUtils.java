/*
 * Applies the system font weight adjustment to a typeface on API 31 and later, returning null when
 * no adjustment applies so that callers keep their own typeface.
 */
package app.typography;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;

import androidx.core.math.MathUtils;

public class FontWeightUtils {
    private FontWeightUtils() {
    }

    public static Typeface createWeightAdjustedTypeface(Configuration configuration, Typeface typeface) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (configuration.fontWeightAdjustment != Integer.MAX_VALUE && configuration.fontWeightAdjustment != 0) {
                // For example, weight 400 with an adjustment of 300 gives 700; the sum is clamped
                // to the range 1 to 1000.
                int attributeValue = MathUtils.clamp(typeface.getWeight() + configuration.fontWeightAdjustment, 1, 1000);
                boolean isItalic = typeface.isItalic();
                Typeface weightedTypeface = Typeface.create(typeface, attributeValue, isItalic);
                return weightedTypeface;
            }
        }
        return null;
    }
}
