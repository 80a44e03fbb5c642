/*
 * Fills the follower-stats views from a HomePageViewState. The constructor finds 28 view slots in
 * the inflated layout with mapBindings, hands the views that are found only by id to the base
 * class, keeps the text and image views itself, and schedules a first pass. setStats stores the
 * state, raises dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2 instead.
 * executeBindings later takes and clears those bits under a lock, works out every text and
 * visibility from the state in one block, and then writes them all, so any pass with a bit set
 * refreshes every bound view.
 */
package app.binding;

import com.dorrorel.ig.BR;
import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorrorel.ig.R;
import com.dorrorel.ig.data.remote.model.instagram.user.UserInfo;

import app.home.HomePageViewState;
import images.ImageBinder;
import kotlin.jvm.internal.Intrinsics;

public class FollowerStatsBindingImpl extends FollowerStatsBinding  {

    /**
     * Maps each view id that carries no expression to its slot in the bindings array, slots 18 to
     * 27. The lower slots 0 to 17 hold the root and the views this class sets from the state.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageButtonMenu, 18);
        sViewsWithIds.put(R.id.viewLoadingAnimation, 19);
        sViewsWithIds.put(R.id.relativeLayoutProfileVisitors, 20);
        sViewsWithIds.put(R.id.linearLayoutProfileVisitors, 21);
        sViewsWithIds.put(R.id.frameLayoutSecretStalkers, 22);
        sViewsWithIds.put(R.id.frameLayoutMyBlockers, 23);
        sViewsWithIds.put(R.id.frameLayoutGainedFollowers, 24);
        sViewsWithIds.put(R.id.frameLayoutLostFollowers, 25);
        sViewsWithIds.put(R.id.frameLayoutNotFollowers, 26);
        sViewsWithIds.put(R.id.frameLayoutNotFollowBack, 27);
    }
    // views
    public final androidx.appcompat.widget.AppCompatTextView textViewProfileVisitors;
    public final com.google.android.material.imageview.ShapeableImageView imageViewVisitor1;
    public final com.google.android.material.imageview.ShapeableImageView imageViewVisitor2;
    public final androidx.appcompat.widget.AppCompatTextView textViewVisitorCount1;
    public final androidx.appcompat.widget.AppCompatTextView textViewVisitorCount2;
    public final androidx.appcompat.widget.AppCompatTextView textViewGainedCount;
    public final androidx.appcompat.widget.AppCompatTextView textViewLostCount;
    public final androidx.appcompat.widget.AppCompatTextView textViewBlockerCount;
    public final androidx.appcompat.widget.AppCompatTextView textViewNotFollowCount;
    public final android.widget.FrameLayout frameLayoutSecretStalkersItem;
    public final me.grantland.widget.AutofitTextView textViewSecretStalkers;
    public final androidx.appcompat.widget.AppCompatTextView textViewMyBlockers;
    public final androidx.appcompat.widget.AppCompatTextView textViewGainedFollowers;
    public final androidx.appcompat.widget.AppCompatTextView textViewLostFollowers;
    public final com.google.android.material.imageview.ShapeableImageView imageViewNotFollowers;

    public FollowerStatsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 28 is the length of the slot array, indexes 0 through 27, with frameLayoutNotFollowBack
        // at 27 as the highest. This count, the table above and the casts below must change
        // together when the layout changes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, null, sViewsWithIds));
    }
    private FollowerStatsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the base constructor, not the slot order. For example,
        // frameLayoutGainedFollowers is registered at 24 and passed first, and
        // frameLayoutLostFollowers at 25 is passed second. The 0 means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[18]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.ScrollView) bindings[0]
            , (com.airbnb.lottie.LottieAnimationView) bindings[19]
            );
        // Clears the tag by which mapBindings found this bound view. The same is done for each
        // view this class writes to.
        this.imageViewProfile.setTag(null);
        this.textViewProfileVisitors = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.textViewProfileVisitors.setTag(null);
        this.imageViewVisitor1 = (com.google.android.material.imageview.ShapeableImageView) bindings[10];
        this.imageViewVisitor1.setTag(null);
        this.imageViewVisitor2 = (com.google.android.material.imageview.ShapeableImageView) bindings[11];
        this.imageViewVisitor2.setTag(null);
        this.textViewVisitorCount1 = (androidx.appcompat.widget.AppCompatTextView) bindings[12];
        this.textViewVisitorCount1.setTag(null);
        this.textViewVisitorCount2 = (androidx.appcompat.widget.AppCompatTextView) bindings[13];
        this.textViewVisitorCount2.setTag(null);
        this.textViewGainedCount = (androidx.appcompat.widget.AppCompatTextView) bindings[14];
        this.textViewGainedCount.setTag(null);
        this.textViewLostCount = (androidx.appcompat.widget.AppCompatTextView) bindings[15];
        this.textViewLostCount.setTag(null);
        this.textViewBlockerCount = (androidx.appcompat.widget.AppCompatTextView) bindings[16];
        this.textViewBlockerCount.setTag(null);
        this.textViewNotFollowCount = (androidx.appcompat.widget.AppCompatTextView) bindings[17];
        this.textViewNotFollowCount.setTag(null);
        this.frameLayoutSecretStalkersItem = (android.widget.FrameLayout) bindings[3];
        this.frameLayoutSecretStalkersItem.setTag(null);
        this.textViewSecretStalkers = (me.grantland.widget.AutofitTextView) bindings[4];
        this.textViewSecretStalkers.setTag(null);
        this.textViewMyBlockers = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.textViewMyBlockers.setTag(null);
        this.textViewGainedFollowers = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.textViewGainedFollowers.setTag(null);
        this.textViewLostFollowers = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.textViewLostFollowers.setTag(null);
        this.imageViewNotFollowers = (com.google.android.material.imageview.ShapeableImageView) bindings[9];
        this.imageViewNotFollowers.setTag(null);
        this.recyclerView.setTag(null);
        this.scrollView.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be looked up from
        // the view later.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 0x2 forces the first pass. That pass sees a null mStats unless setStats runs
            // before the rebind executes.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a set or invalidate until executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Lets generic code set the state by its BR id. Any other id returns false, so the caller
        // can tell the variable does not belong to this layout. A value that is not a
        // HomePageViewState fails the cast with ClassCastException.
        boolean variableSet = true;
        // 2 is the binding id of the stats variable
        if (BR.stats == variableId) {
            setStats((HomePageViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStats(HomePageViewState stats) {
        // The field is written before the bit is raised, so the next pass reads the new state.
        // Several calls before a pass runs end up as one pass with the last state.
        this.mStats = stats;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners registered on this binding that the stats property changed, then
        // schedules executeBindings.
        notifyPropertyChanged(BR.stats);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the same lock that setStats uses. A setStats that
        // arrives during this pass therefore raises them again and triggers another pass instead
        // of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomePageViewState stats = mStats;
        // These defaults stay in place when stats is null. Every int is 0, which is View.VISIBLE,
        // every string is null and statsNotPremium is false, so a null state shows all these views
        // with null text.
        int statsSecondVisitorPictureUrlVisibility = 0;
        int statsFollowerCountTextVisibility = 0;
        int statsFollowingCountTextVisibility = 0;
        int statsFirstVisitorPictureUrlVisibility = 0;
        String statsFakeBlockersSize = null;
        String statsFirstVisitorPictureUrl = null;
        String statsStalkersSize = null;
        String statsFullName = null;
        String statsFollowerCountText = null;
        int statsNotFollowersVisibility = 0;
        String statsFollowingCountText = null;
        String statsUsernameHandle = null;
        int statsFollowersLostTextVisibility = 0;
        String statsProgressText = null;
        int statsNotFollowingsVisibility = 0;
        String statsSecondVisitorPictureUrl = null;
        String statsThirdVisitorPictureUrl = null;
        int statsFakeBlockersVisibility = 0;
        String statsFollowersLostText = null;
        String statsProfilePictureUrl = null;
        int statsAnalyzeCompletedVisibility = 0;
        int statsUsernameHandleVisibility = 0;
        String statsNotFollowersSize = null;
        boolean statsNotPremium = false;
        String statsFollowersGainedText = null;
        int statsThirdVisitorPictureUrlVisibility = 0;
        int statsFullNameVisibility = 0;
        int statsFollowersGainedTextVisibility = 0;
        int statsAnalyzingVisibility = 0;
        int statsStoryItemsVisibility = 0;
        String statsNotFollowingsSize = null;
        int statsStalkersVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // For a non-null state, each getter used below must return non-null, because
                // length(), size() and isEmpty() are called on its result directly.
                if (stats != null) {
                    // An empty picture URL makes its view INVISIBLE, so it keeps its space in the
                    // layout. Empty lists further down use GONE and give their space up.
                    statsSecondVisitorPictureUrlVisibility = ((stats.getSecondVisitorPictureUrl().length() > 0) ? View.VISIBLE : View.INVISIBLE);
                    // Only a count text equal to "-" hides the view. Intrinsics.areEqual is a
                    // null-safe equals, so a null count text still leaves the view VISIBLE.
                    statsFollowerCountTextVisibility = ((!Intrinsics.areEqual(stats.getFollowerCountText(), "-")) ? View.VISIBLE : View.INVISIBLE);
                    statsFollowingCountTextVisibility = ((!Intrinsics.areEqual(stats.getFollowingCountText(), "-")) ? View.VISIBLE : View.INVISIBLE);
                    statsFirstVisitorPictureUrlVisibility = ((stats.getFirstVisitorPictureUrl().length() > 0) ? View.VISIBLE : View.INVISIBLE);
                    statsFakeBlockersSize = String.valueOf(stats.getFakeBlockers().size());
                    statsFirstVisitorPictureUrl = stats.getFirstVisitorPictureUrl();
                    statsStalkersSize = String.valueOf(stats.getStalkers().size());
                    // read stats.userInfo.fullName, "-" when missing
                    UserInfo statsUserInfo = stats.getLoginUserInfo();
                    // Example: null login user info or a null full name leaves "-". The visibility
                    // check below then turns that "-" into INVISIBLE.
                    statsFullName = "-";
                    if (statsUserInfo != null) {
                        String userFullName = statsUserInfo.getFullName();
                        if (userFullName != null) {
                            statsFullName = userFullName;
                        }
                    }
                    statsFollowerCountText = stats.getFollowerCountText();
                    statsNotFollowersVisibility = ((stats.getNotFollowers().isEmpty()) ? View.GONE : View.VISIBLE);
                    statsFollowingCountText = stats.getFollowingCountText();
                    statsUsernameHandle = stats.getUsernameHandle();
                    statsFollowersLostTextVisibility = ((stats.getFollowersLostText().length() == 0) ? View.GONE : View.VISIBLE);
                    // The string is formatted with the root view's context, so the resources of
                    // the current configuration apply.
                    Context context = getRoot().getContext();
                    // The analyze percent is passed as the single format argument of
                    // R.string.current_progress_with_param.
                    statsProgressText = context.getString(R.string.current_progress_with_param, stats.getAnalyzePercent());
                    statsNotFollowingsVisibility = ((stats.getNotFollowings().isEmpty()) ? View.GONE : View.VISIBLE);
                    statsSecondVisitorPictureUrl = stats.getSecondVisitorPictureUrl();
                    statsThirdVisitorPictureUrl = stats.getThirdVisitorPictureUrl();
                    statsFakeBlockersVisibility = ((stats.getFakeBlockers().isEmpty()) ? View.GONE : View.VISIBLE);
                    statsFollowersLostText = stats.getFollowersLostText();
                    // read stats.userInfo.profilePictureUrl, "" when missing
                    UserInfo statsPictureUserInfo = stats.getLoginUserInfo();
                    String userProfilePictureUrl;
                    if (statsPictureUserInfo == null) {
                        userProfilePictureUrl = null;
                    } else {
                        userProfilePictureUrl = statsPictureUserInfo.getProfilePictureUrl();
                    }
                    // A missing user info or picture URL becomes "". Whenever stats is set,
                    // loadProfilePicture gets an empty string and never null.
                    statsProfilePictureUrl = ((userProfilePictureUrl == null) ? "" : userProfilePictureUrl);
                    // The profile image shows only once analysis has completed, and the progress
                    // frame (statsAnalyzingVisibility below) only while it has not. Both use
                    // INVISIBLE, so switching between them does not shift the layout.
                    statsAnalyzeCompletedVisibility = ((stats.getAnalyzeCompleted()) ? View.VISIBLE : View.INVISIBLE);
                    statsUsernameHandleVisibility = ((!Intrinsics.areEqual(stats.getUsernameHandle(), "-")) ? View.VISIBLE : View.INVISIBLE);
                    // counts above 1000 are shown capped
                    statsNotFollowersSize = ((stats.getNotFollowers().size() > 1000) ? "+999" : String.valueOf(stats.getNotFollowers().size()));
                    // The inverse of getPremium. It is passed to each visitor picture load, so a
                    // premium state passes false.
                    statsNotPremium = !stats.getPremium();
                    statsFollowersGainedText = stats.getFollowersGainedText();
                    statsThirdVisitorPictureUrlVisibility = ((stats.getThirdVisitorPictureUrl().length() > 0) ? View.VISIBLE : View.INVISIBLE);
                    UserInfo statsNameUserInfo = stats.getLoginUserInfo();
                    String checkedFullName;
                    // Repeats the full-name lookup, so visibility is judged on the same value that
                    // is shown. A real full name that is exactly "-" is hidden as well.
                    if (statsNameUserInfo == null || (checkedFullName = statsNameUserInfo.getFullName()) == null) {
                        checkedFullName = "-";
                    }
                    statsFullNameVisibility = ((!Intrinsics.areEqual(checkedFullName, "-")) ? View.VISIBLE : View.INVISIBLE);
                    statsFollowersGainedTextVisibility = ((stats.getFollowersGainedText().length() == 0) ? View.GONE : View.VISIBLE);
                    statsAnalyzingVisibility = ((!stats.getAnalyzeCompleted()) ? View.VISIBLE : View.INVISIBLE);
                    // The story RecyclerView is shown only when there are story items, and it is
                    // removed from the layout otherwise.
                    statsStoryItemsVisibility = ((!stats.getStoryItems().isEmpty()) ? View.VISIBLE : View.GONE);
                    statsNotFollowingsSize = ((stats.getNotFollowings().size() > 1000) ? "+999" : String.valueOf(stats.getNotFollowings().size()));
                    statsStalkersVisibility = ((!stats.getStalkers().isEmpty()) ? View.VISIBLE : View.GONE);
                }
        }
        // This uses the same 0x3 mask as the block above, so every view is written in the same
        // pass. That includes the defaults when stats is null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imageViewProfile.setVisibility(statsAnalyzeCompletedVisibility);
            ImageBinder.loadProfilePicture(this.imageViewProfile, statsProfilePictureUrl);
            TextViewBindingAdapter.setText(this.textViewProfileVisitors, statsFollowerCountText);
            this.textViewProfileVisitors.setVisibility(statsFollowerCountTextVisibility);
            // The first visitor image shows the second URL and the second visitor image the third.
            // The first URL goes to imageViewNotFollowers further down.
            this.imageViewVisitor1.setVisibility(statsSecondVisitorPictureUrlVisibility);
            ImageBinder.loadVisitorPicture(this.imageViewVisitor1, statsSecondVisitorPictureUrl, statsNotPremium);
            this.imageViewVisitor2.setVisibility(statsThirdVisitorPictureUrlVisibility);
            ImageBinder.loadVisitorPicture(this.imageViewVisitor2, statsThirdVisitorPictureUrl, statsNotPremium);
            // Stalker and fake-blocker counts are shown in full with no cap, unlike the
            // not-follower and not-following counts.
            TextViewBindingAdapter.setText(this.textViewVisitorCount1, statsStalkersSize);
            this.textViewVisitorCount1.setVisibility(statsStalkersVisibility);
            TextViewBindingAdapter.setText(this.textViewVisitorCount2, statsFakeBlockersSize);
            this.textViewVisitorCount2.setVisibility(statsFakeBlockersVisibility);
            TextViewBindingAdapter.setText(this.textViewGainedCount, statsFollowersGainedText);
            this.textViewGainedCount.setVisibility(statsFollowersGainedTextVisibility);
            TextViewBindingAdapter.setText(this.textViewLostCount, statsFollowersLostText);
            this.textViewLostCount.setVisibility(statsFollowersLostTextVisibility);
            TextViewBindingAdapter.setText(this.textViewBlockerCount, statsNotFollowersSize);
            this.textViewBlockerCount.setVisibility(statsNotFollowersVisibility);
            TextViewBindingAdapter.setText(this.textViewNotFollowCount, statsNotFollowingsSize);
            this.textViewNotFollowCount.setVisibility(statsNotFollowingsVisibility);
            // The progress frame and its text show the percentage while analysis is running.
            this.frameLayoutSecretStalkersItem.setVisibility(statsAnalyzingVisibility);
            TextViewBindingAdapter.setText(this.textViewSecretStalkers, statsProgressText);
            TextViewBindingAdapter.setText(this.textViewMyBlockers, statsFollowingCountText);
            this.textViewMyBlockers.setVisibility(statsFollowingCountTextVisibility);
            // textViewGainedFollowers gets the full name and textViewLostFollowers the username
            // handle. Each is hidden when its value is "-".
            TextViewBindingAdapter.setText(this.textViewGainedFollowers, statsFullName);
            this.textViewGainedFollowers.setVisibility(statsFullNameVisibility);
            TextViewBindingAdapter.setText(this.textViewLostFollowers, statsUsernameHandle);
            this.textViewLostFollowers.setVisibility(statsUsernameHandleVisibility);
            this.imageViewNotFollowers.setVisibility(statsFirstVisitorPictureUrlVisibility);
            ImageBinder.loadVisitorPicture(this.imageViewNotFollowers, statsFirstVisitorPictureUrl, statsNotPremium);
            this.recyclerView.setVisibility(statsStoryItemsVisibility);
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stats
        flag 1 (0x2L): null
    flag mapping end*/
}
