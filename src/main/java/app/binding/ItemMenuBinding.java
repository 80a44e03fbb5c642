/*
 * Declares the view-state variable of a drawer menu row, so code can set and read it without
 * knowing the concrete binding class.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.menu.MenuItemViewState;

/**
 * Base binding for one drawer menu row. mViewState keeps the last value passed to setViewState.
 */
public abstract class ItemMenuBinding extends ViewDataBinding {
  protected MenuItemViewState mViewState;

  public ItemMenuBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public MenuItemViewState getViewState() {
    return mViewState;
  }

  /**
   * ItemMenuBindingImpl stores the value and schedules a rebind.
   */
  public abstract void setViewState(MenuItemViewState viewState);
}
