/*
 * Adapts a TextHelper to TypefaceApplier's FontTarget, so a typeface chosen by the applier reaches
 * text that can then be laid out again.
 */
package text;

import android.graphics.Typeface;

import app.typography.TypefaceApplier;

/**
 * Target of a TypefaceApplier: hands the typeface to its text helper.
 */
public class TypefaceUpdater implements TypefaceApplier.FontTarget {

    /**
     * Fixed at construction; the test target records every typeface handed to it.
     */
    public final TextHelper textHelper;

    public TypefaceUpdater(TextHelper textHelper) {
        this.textHelper = textHelper;
    }

    /** Text drawn with a typeface that can be swapped and then laid out again. */
    public interface TextHelper {
        /** Returns true when the typeface changed. */
        boolean setTypeface(Typeface typeface);

        /**
         * Passes forceRecalculate through as given by the caller.
         */
        void recalculate(boolean forceRecalculate);
    }
}
