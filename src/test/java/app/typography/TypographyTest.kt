/*
 * Checks text styling under Robolectric: a TextAppearance applies size, colour and typeface from a
 * style, and TypefaceApplier falls back and honours its disabled flag. It also checks the font
 * scale and weight thresholds. The target records every typeface handed to it.
 */
package app.typography

import android.content.res.Configuration
import android.graphics.Typeface
import android.text.TextPaint
import com.dorrorel.ig.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import text.TypefaceUpdater

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TypographyTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private val got = mutableListOf<Typeface>()
    private val target = TypefaceUpdater(object : TypefaceUpdater.TextHelper {
        override fun setTypeface(typeface: Typeface) = got.add(typeface)
        override fun recalculate(forceRecalculate: Boolean) {}
    })

    @Test
    fun styleSetsSizeColourTypeface() {
        val tp = TextPaint()
        // SERIF is only the applier's fallback; the style's bold sans-serif is expected to win.
        TextAppearance(ctx, R.style.HomeTileCount).updateDrawState(ctx, tp, TypefaceApplier(target, Typeface.SERIF))
        assertEquals(22f, tp.textSize, 0f)
        assertEquals(ctx.getColor(R.color.text_primary), tp.color)
        assertEquals(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD), tp.typeface)
        // The style's typeface is also handed to the target, exactly once.
        assertEquals(listOf(tp.typeface), got)
    }

    @Test
    fun applierFallbackAndDisabled() {
        val applier = TypefaceApplier(target, Typeface.SERIF)
        // A failed retrieval hands the fallback SERIF to the target.
        applier.onFontRetrievalFailed(-3)
        // Once disabled, the applier ignores a later retrieved font, so got holds only SERIF.
        applier.disabled = true
        applier.onFontRetrieved(Typeface.MONOSPACE, false)
        assertEquals(listOf(Typeface.SERIF), got)
    }

    @Test
    fun fontScaleAndWeightRules() {
        fun scaled(s: Float) = ctx.createConfigurationContext(Configuration(ctx.resources.configuration).apply { fontScale = s })
        // 1.3 counts as large and 2.0 as extra large, while 1.15 and 1.9 fall below those
        // thresholds.
        assertTrue(AttributeUtils.isLargeFontScale(scaled(1.3f)) && AttributeUtils.isExtraLargeFontScale(scaled(2f)))
        assertFalse(AttributeUtils.isLargeFontScale(scaled(1.15f)) || AttributeUtils.isExtraLargeFontScale(scaled(1.9f)))
        fun weight(adjust: Int) = FontWeightUtils.createWeightAdjustedTypeface(Configuration().apply { fontWeightAdjustment = adjust }, Typeface.DEFAULT)?.weight
        // Adjustment 300 lifts the default weight 400 to 700; 900 would give 1300 and is capped at
        // 1000, and 0 gives no new typeface.
        assertEquals(listOf(700, 1000, null), listOf(weight(300), weight(900), weight(0)))
    }
}
