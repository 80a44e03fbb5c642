/*
 * Adapts Material's font callback: the final onFontRetrievalFailed passes the reason on unchanged,
 * so subclasses handle failures in onFontRequestFailed and success in onFontRetrieved.
 */
package app.typography;

import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * Material's TextAppearanceFontCallback under the failure name this package calls: a failure
 * reported by Material through onFontRetrievalFailed reaches onFontRequestFailed.
 */
public abstract class FontRequestCallback extends TextAppearanceFontCallback {

    public abstract void onFontRequestFailed(int reason);

    @Override
    public final void onFontRetrievalFailed(int reason) {
        onFontRequestFailed(reason);
    }
}
