/*
 * Font request callback that passes a typeface to a TypefaceUpdater's text helper: the fetched
 * typeface on success, or the fallback given to the constructor on failure.
 */
package app.typography;

import android.graphics.Typeface;

import text.TypefaceUpdater;

public final class TypefaceApplier extends FontRequestCallback {

    public final FontTarget target;
    public final Typeface typeface;
    public boolean disabled;

    public TypefaceApplier(FontTarget target, Typeface typeface) {
        this.typeface = typeface;
        this.target = target;
    }

    @Override
    public void onFontRetrieved(Typeface typeface, boolean isPreloaded) {
        applyTypeface(typeface);
    }

    @Override
    public void onFontRequestFailed(int reason) {
        applyTypeface(typeface);
    }

    public final void applyTypeface(Typeface typeface) {
        // Once disabled is set, late callbacks are ignored.
        if(disabled)
            return;

        // target must be a TypefaceUpdater, and recalculate(false) runs only when setTypeface
        // returns true.
        TypefaceUpdater updater = (TypefaceUpdater) target;
        if(updater.textHelper.setTypeface(typeface)) {
            updater.textHelper.recalculate(false);
        }
    }

    public interface FontTarget {}
}
