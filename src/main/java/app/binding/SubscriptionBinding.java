/*
 * Exposes the back button, the yearly, monthly and weekly plan frames, the terms text and the
 * SubscriptionPlans bound to a subscription screen. A subclass finds the views and passes them to
 * the constructor, which keeps them as public final fields. SubscriptionBindingImpl implements
 * setPlans by storing the plans and scheduling a rebind that writes one text per plan.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import subscription.SubscriptionPlans;

public abstract class SubscriptionBinding extends ViewDataBinding {
  public final FrameLayout frameLayoutMonthly;

  public final FrameLayout frameLayoutWeekly;

  public final FrameLayout frameLayoutYearly;

  public final AppCompatImageButton imageButtonBack;

  public final AppCompatTextView textViewSubscriptionTerms;

  public SubscriptionPlans mSubscriptionPlans;

  public SubscriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameLayoutMonthly, FrameLayout frameLayoutWeekly,
      FrameLayout frameLayoutYearly, AppCompatImageButton imageButtonBack,
      AppCompatTextView textViewSubscriptionTerms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayoutMonthly = frameLayoutMonthly;
    this.frameLayoutWeekly = frameLayoutWeekly;
    this.frameLayoutYearly = frameLayoutYearly;
    this.imageButtonBack = imageButtonBack;
    this.textViewSubscriptionTerms = textViewSubscriptionTerms;
  }

  public abstract void setPlans(SubscriptionPlans plans);
}
