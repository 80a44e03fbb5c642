/*
 * Abstract binding for the web login layout, exposing its WebView as a final field that the
 * constructor sets.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

public abstract class LoginWebBinding extends ViewDataBinding {

    public final WebView webView;

    public LoginWebBinding(Object obj, View view, int i, WebView webView) {
        super(obj, view, i);
        this.webView = webView;
    }
}
