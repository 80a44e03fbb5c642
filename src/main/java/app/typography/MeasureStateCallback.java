/*
 * Wraps another FontRequestCallback. On success it first applies the typeface to the held
 * TextPaint through the TextAppearance, then forwards the same arguments; failures are only
 * forwarded.
 */
package app.typography;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * Puts a fetched font on the paint, then hands the result on to the given callback. A failure is
 * only handed on.
 */
public final class MeasureStateCallback extends FontRequestCallback {

    public final TextAppearance textAppearance;
    public final Context context;
    public final TextPaint textPaint;
    public final FontRequestCallback callback;

    public MeasureStateCallback(TextAppearance textAppearance, Context context, TextPaint textPaint,
                                FontRequestCallback callback) {
        this.textAppearance = textAppearance;
        this.context = context;
        this.textPaint = textPaint;
        this.callback = callback;
    }

    @Override
    public void onFontRetrieved(Typeface typeface, boolean isPreloaded) {
        // Because the font is applied first, the wrapped callback already sees the paint carrying
        // the new font.
        textAppearance.applyFontToPaint(context, textPaint, typeface);
        callback.onFontRetrieved(typeface, isPreloaded);
    }

    @Override
    public void onFontRequestFailed(int reason) {
        callback.onFontRequestFailed(reason);
    }
}
