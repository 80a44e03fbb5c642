/*
 * Holds one text appearance style read from resources and applies it to a TextPaint. The
 * constructor pulls size, color, style, font family, shadow and letter spacing from two
 * styleables. loadTypeface() and fetchFont() then resolve a typeface, either synchronously or
 * asynchronously through ResourcesCompat, with ensureTypeface() as the fallback, and cache it in
 * font together with fontLoaded. updateDrawState() and updateMeasureState() apply the typeface,
 * size, spacing, shadow and color to a paint.
 */
package app.typography;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;
import com.google.android.material.R;

public class TextAppearance {
    public float textSize;
    public final String fontFamily;
    public final int fontFamilyIndex;
    public final int fontResId;
    public final int textStyle;
    public ColorStateList textColor;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final float letterSpacing;
    public final boolean hasLetterSpacing;
    /**
     * The resolved typeface shared by all loading paths; each path that loads a font applies
     * textStyle to it.
     */
    public Typeface font;

    /**
     * Once this is true, loadTypeface() returns font without loading, and fetchFont() reports font
     * immediately as preloaded; nothing here sets it back to false.
     */
    public boolean fontLoaded = false;

    public TextAppearance(Context context, int id) {
        TypedArray attributes = context.obtainStyledAttributes(
                id, R.styleable.TextAppearance);

        textSize = attributes.getDimension(
                0, 0f);
        textColor = AttributeUtils.getColorStateList(context, attributes,
                3);
        AttributeUtils.getColorStateList(context, attributes,
                4);
        AttributeUtils.getColorStateList(context, attributes,
                5);
        textStyle = attributes.getInt(
                2, 0);
        // Defaults to 1, which ensureTypeface() maps to sans serif.
        fontFamilyIndex = attributes.getInt(
                1, 1);

        // fontFamily wins over index 10 when both are set. The chosen index supplies both the font
        // resource id and the family name.
        int fontFamilyId = attributes.hasValue(R.styleable.TextAppearance_fontFamily)
                ? R.styleable.TextAppearance_fontFamily :
                10;
        // This is 0 when the chosen attribute is not a resource reference, and fetchFont() then
        // skips the asynchronous load.
        fontResId = attributes.getResourceId(fontFamilyId, 0);
        fontFamily = attributes.getString(fontFamilyId);
        attributes.getBoolean(
                R.styleable.TextAppearance_textAllCaps, false);

        shadowColor = AttributeUtils.getColorStateList(context, attributes,
                6);
        shadowDx = attributes.getFloat(
                7, 0);
        shadowDy = attributes.getFloat(
                8, 0);
        shadowRadius = attributes.getFloat(
                9, 0);
        attributes.recycle();

        TypedArray materialAttrs = context.obtainStyledAttributes(id, R.styleable.MaterialTextAppearance);
        // hasLetterSpacing records whether the style sets spacing at all, so that
        // applyFontToPaint() leaves the paint's spacing alone when the style does not.
        hasLetterSpacing = materialAttrs.hasValue(
                0);
        letterSpacing = materialAttrs.getFloat(
                0, 0);
        materialAttrs.recycle();
    }

    /**
     * Falls back to a typeface built from the font family name or, failing that,
     * from the typeface index, applying the text style.
     */
    public final void ensureTypeface() {
        // Does nothing once font is set, so it never replaces a typeface that has already been
        // loaded.
        if (font == null && (fontFamily != null)) {
            font = Typeface.create(fontFamily, textStyle);
        }
        if (font == null) {
            switch(fontFamilyIndex) {
                case 1:
                    font = Typeface.SANS_SERIF;
                    break;
                case 2:
                    font = Typeface.SERIF;
                    break;
                case 3:
                    font = Typeface.MONOSPACE;
                    break;
                default:
                    font = Typeface.DEFAULT;
                    break;
            }
            font = Typeface.create(font, textStyle);
        }
    }

    public Typeface loadTypeface(Context context) {
        if (fontLoaded) return font;
        if (!context.isRestricted()) {
            try {
                // Uses the blocking overload of ResourcesCompat.getFont; textStyle is then applied
                // on top of the loaded font.
                font = ResourcesCompat.getFont(context, fontResId);
                if (font != null)
                    font = Typeface.create(font, textStyle);
            } catch (UnsupportedOperationException | Resources.NotFoundException e) {
                // Falls back to the typeface from ensureTypeface() below
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + fontFamily, e);
            }
        }
        // Fills font only if the load above left it null, then marks the result as final.
        ensureTypeface();
        fontLoaded = true;
        return font;
    }

    /**
     * Initiates the retrieval of fonts.
     * Once complete the result will be saved and will be returned to all future callers.
     *  @param context Context
     * @param callback Callback to be invoked
     */
    public void fetchFont(Context context,
                          FontRequestCallback callback) {
        // Either resolves the cached font now, which sets fontLoaded, or puts a fallback in font
        // so that callers have something to draw with while the fetch runs.
        if (isFontResourceAvailable(context))
            loadTypeface(context);
        else
            ensureTypeface();
        final int id = fontResId;
        // With no font resource there is nothing to fetch, so the fallback is reported as a
        // preloaded result.
        if (id == 0) {
            // If no id, call success callback immediately.
            fontLoaded = true;
        }
        // Once the font is resolved, by this call or an earlier one, the callback runs
        // synchronously with isPreloaded true.
        if (fontLoaded) {
            callback.onFontRetrieved(font, true);
            return;
        }

        try {
            ResourcesCompat.FontCallback fontCallback = new ResourcesCompat.FontCallback() {
                @Override
                public void onFontRetrievalFailed(int reason) {
                    // A failure still sets fontLoaded, so later calls report the fallback in font
                    // instead of fetching again.
                    fontLoaded = true;
                    callback.onFontRequestFailed(reason);
                }

                @Override
                public void onFontRetrieved(Typeface typeface) {
                    // Replaces the fallback with the fetched font in textStyle; the callback
                    // receives false because the font arrived through the asynchronous path.
                    font = Typeface.create(typeface, textStyle);
                    fontLoaded = true;
                    callback.onFontRetrieved(font, false);
                }
            };
            if (context.isRestricted()) {
                // For a restricted context, failure is reported through the callback's own
                // asynchronous failure path instead of attempting a load.
                fontCallback.callbackFailAsync(-4, null);
            } else {
                ResourcesCompat.getFont(context, id, fontCallback, null);
            }
        } catch (Resources.NotFoundException e) {
            // Each error path marks the font as resolved and reports failure, leaving the fallback
            // in font.
            fontLoaded = true;
            callback.onFontRequestFailed(1);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + fontFamily, e);
            fontLoaded = true;
            callback.onFontRequestFailed(-3);
        }
    }

    /**
     * Returns whether or not the font resource file is available.
     */
    public final boolean isFontResourceAvailable(Context context) {
        Typeface typeface = null;
        if (fontResId != 0) {
            if (!context.isRestricted()) {
                // getCachedFont only looks up fonts that are already loaded, so true means
                // loadTypeface() can finish from the cache.
                typeface = ResourcesCompat.getCachedFont(context, fontResId);
            }
        }
        return typeface != null;
    }

    // Text draw state
    public void updateDrawState(Context context, TextPaint tp,
                                FontRequestCallback callback) {
        // Typeface, size and spacing are set first; shadow and color follow, each chosen for the
        // paint's current drawableState.
        updateMeasureState(context, tp, callback);

        float shadowRadius = this.shadowRadius;
        float shadowDx = this.shadowDx;
        float shadowDy = this.shadowDy;
        int shadowColor = this.shadowColor != null
                ? this.shadowColor.getColorForState(tp.drawableState, this.shadowColor.getDefaultColor()) : Color.TRANSPARENT;
        // With no shadow color the shadow is transparent, and a radius of 0 removes the shadow
        // layer.
        tp.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);

        tp.setColor(textColor != null
                ? textColor.getColorForState(tp.drawableState, textColor.getDefaultColor())
                : Color.BLACK);
    }

    public void updateMeasureState(Context context, TextPaint tp, FontRequestCallback callback) {
        // Apply the font right away when it is already available, else fetch it
        if (isFontResourceAvailable(context)) {
            Typeface typeface = loadTypeface(context);
            applyFontToPaint(context, tp, typeface);
        } else {
            ensureTypeface();
            // The fallback goes on the paint immediately. MeasureStateCallback receives this
            // appearance, the context, the paint and the caller's callback, for use when
            // fetchFont() finishes.
            applyFontToPaint(context, tp, font);
            fetchFont(context, new MeasureStateCallback(this, context, tp, callback));
        }
    }

    public void applyFontToPaint(Context context, TextPaint tp, Typeface typeface) {
        Configuration configuration = context.getResources().getConfiguration();
        Typeface weightAdjustedTypeface = FontWeightUtils.createWeightAdjustedTypeface(configuration, typeface);
        if (weightAdjustedTypeface != null) {
            typeface = weightAdjustedTypeface;
        }
        tp.setTypeface(typeface);
        // Required for telling if we should paint there with fake bolds
        int fake = textStyle & ~typeface.getStyle();
        // For example, textStyle BOLD_ITALIC on a typeface whose style is BOLD leaves only ITALIC
        // missing, which gives no fake bold and a -0.25 skew.
        tp.setFakeBoldText((fake & Typeface.BOLD) != 0);
        tp.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25f : 0f);

        tp.setTextSize(textSize);
        // Spacing is set only when the style defines it; otherwise the paint keeps its current
        // spacing.
        if (hasLetterSpacing)
            tp.setLetterSpacing(letterSpacing);
    }
}
