/*
 * Static helpers for reading styled attributes. Three lookups resolve a color state list or a
 * drawable from a resource reference through AppCompatResources, falling back to the TypedArray's
 * own value. Two checks compare the configuration's font scale against fixed thresholds.
 */
package app.typography;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.TintTypedArray;

import androidx.appcompat.content.res.AppCompatResources;

public class AttributeUtils {
    private AttributeUtils() {
    }

    public static ColorStateList getColorStateList(Context context,
                                                   TypedArray attrs, int index) {
        if (attrs.hasValue(index)) {
            // getResourceId returns 0 when the attribute holds a literal value rather than a
            // reference, which sends such values to the fallback below.
            int resourceId = attrs.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        // This line is also reached when the attribute is absent; TypedArray.getColorStateList
        // then returns null.
        return attrs.getColorStateList(index);
    }

    public static ColorStateList getTintColorStateList(Context context,
                                                       TintTypedArray attrs, int index) {
        // Same steps as getColorStateList, but for a TintTypedArray.
        if (attrs.hasValue(index)) {
            int resourceId = attrs.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return attrs.getColorStateList(index);
    }

    public static Drawable getThemedDrawable(Context context,
                                             TypedArray attrs, int index) {
        if (attrs.hasValue(index)) {
            int resourceId = attrs.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable value = AppCompatResources.getDrawable(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return attrs.getDrawable(index);
    }

    public static boolean isLargeFontScale(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // For example, a fontScale of 1.3 counts as large while 1.15 does not;
        // isExtraLargeFontScale requires 2 or more.
        return configuration.fontScale >= 1.3f;
    }

    public static boolean isExtraLargeFontScale(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.fontScale >= 2f;
    }
}
