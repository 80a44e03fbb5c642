/*
 * Holds the views of a follower-stats layout and the HomePageViewState bound to them, as the base
 * type that a concrete binding extends. The constructor takes views the subclass has already found
 * in the inflated layout and keeps them in public final fields, so screen code can reach them
 * without looking them up again. setStats is abstract. FollowerStatsBindingImpl implements it by
 * storing the state in mStats, marking itself dirty and scheduling a pass that copies the state's
 * values into these views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

import app.home.HomePageViewState;

public abstract class FollowerStatsBinding extends ViewDataBinding {
  public final FrameLayout frameLayoutGainedFollowers;

  public final FrameLayout frameLayoutLostFollowers;

  public final FrameLayout frameLayoutMyBlockers;

  public final FrameLayout frameLayoutNotFollowBack;

  public final FrameLayout frameLayoutNotFollowers;

  public final FrameLayout frameLayoutSecretStalkers;

  public final AppCompatImageButton imageButtonMenu;

  public final ShapeableImageView imageViewProfile;

  public final RecyclerView recyclerView;

  public final RelativeLayout relativeLayoutProfileVisitors;

  public final ScrollView scrollView;

  /**
   * The state last given to setStats. It is null until the first call, and each binding pass reads
   * it once.
   */
  public HomePageViewState mStats;

  public FollowerStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayoutGainedFollowers, FrameLayout frameLayoutLostFollowers,
      FrameLayout frameLayoutMyBlockers, FrameLayout frameLayoutNotFollowBack,
      FrameLayout frameLayoutNotFollowers, FrameLayout frameLayoutSecretStalkers,
      AppCompatImageButton imageButtonMenu, ShapeableImageView imageViewProfile,
      LinearLayoutCompat linearLayoutProfileVisitors, RecyclerView recyclerView,
      RelativeLayout relativeLayoutProfileVisitors, ScrollView scrollView,
      LottieAnimationView viewLoadingAnimation) {
    // A Java constructor must call super before anything else. It passes the binding component,
    // the root view and the number of observed local fields, which FollowerStatsBindingImpl gives
    // as 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayoutGainedFollowers = frameLayoutGainedFollowers;
    this.frameLayoutLostFollowers = frameLayoutLostFollowers;
    this.frameLayoutMyBlockers = frameLayoutMyBlockers;
    this.frameLayoutNotFollowBack = frameLayoutNotFollowBack;
    this.frameLayoutNotFollowers = frameLayoutNotFollowers;
    this.frameLayoutSecretStalkers = frameLayoutSecretStalkers;
    this.imageButtonMenu = imageButtonMenu;
    this.imageViewProfile = imageViewProfile;
    this.recyclerView = recyclerView;
    this.relativeLayoutProfileVisitors = relativeLayoutProfileVisitors;
    this.scrollView = scrollView;
  }

  /**
   * Implementations must store the state and schedule a rebind. FollowerStatsBindingImpl also
   * accepts null, which leaves its views visible with null text.
   */
  public abstract void setStats(HomePageViewState stats);
}
