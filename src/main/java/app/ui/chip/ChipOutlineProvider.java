/*
 * Gives a Material chip's view an outline copied from the chip's drawable, so shadows and clipping
 * follow the chip's shape. When there is no drawable, the outline is made fully transparent
 * instead.
 */
package app.ui.chip;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    @Override
    @TargetApi(21)
    public void getOutline(View view, Outline outline) {
        // The cast assumes getChipDrawable returns a ChipDrawable. Any other drawable type throws
        // ClassCastException here.
        com.google.android.material.chip.ChipDrawable chipBackground = (com.google.android.material.chip.ChipDrawable) this.chip.getChipDrawable();
        if (chipBackground != null) {
            chipBackground.getOutline(outline);
        } else {
            outline.setAlpha(0.0f);
        }
    }
}
