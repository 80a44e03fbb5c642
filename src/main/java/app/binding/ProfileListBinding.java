/*
 * Gives a user-list screen typed access to its menu button, list container, RecyclerView and
 * loading animation, along with the UserListPageViewState bound to it. A concrete subclass finds
 * these views in the inflated layout and passes them to the constructor, which keeps them as
 * public final fields. Implementing setState is left to that subclass.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import ui.home.userlist.UserListPageViewState;

public abstract class ProfileListBinding extends ViewDataBinding {
  public final AppCompatImageButton buttonMenu;

  public final LinearLayoutCompat linearLayoutList;

  public final RecyclerView recyclerView;

  public final LottieAnimationView animationLoading;

  public UserListPageViewState mState;

  public ProfileListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageButton buttonMenu, AppCompatImageView viewStats,
      LinearLayoutCompat linearLayoutList, RecyclerView recyclerView,
      LottieAnimationView animationLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonMenu = buttonMenu;
    this.linearLayoutList = linearLayoutList;
    this.recyclerView = recyclerView;
    this.animationLoading = animationLoading;
  }

  public abstract void setState(UserListPageViewState state);
}
