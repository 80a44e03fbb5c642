/*
 * Declares the user-info variable of a story bubble, so code can set and read it without knowing
 * the concrete binding class.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.story.model.StoryUserInfo;

/**
 * Base binding for one story bubble. mUserInfo keeps the last value passed to setUserInfo.
 */
public abstract class ItemStoryBinding extends ViewDataBinding {
  protected StoryUserInfo mUserInfo;

  public ItemStoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public StoryUserInfo getUserInfo() {
    return mUserInfo;
  }

  /**
   * ItemStoryBindingImpl stores the value and schedules a rebind.
   */
  public abstract void setUserInfo(StoryUserInfo userInfo);
}
