/*
 * Abstract binding for the login layout that keeps three of the layout's views as final fields for
 * callers to use. LoginBindingImpl finds those views in the inflated layout, passes them to this
 * constructor and implements the binding cycle.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class LoginBinding extends ViewDataBinding {

    public final LinearLayoutCompat loginContainer;

    public final AppCompatTextView loginTitleText;

    public final AppCompatTextView loginSubtitleText;

    public LoginBinding(Object obj, View view, int i,
                        LinearLayoutCompat loginContainer,
                        AppCompatTextView textViewLogin,
                        AppCompatTextView loginTitleText,
                        AppCompatTextView loginSubtitleText) {
        super(obj, view, i);
        this.loginContainer = loginContainer;
        this.loginTitleText = loginTitleText;
        this.loginSubtitleText = loginSubtitleText;
    }
}
