/*
 * Switches the Lottie animation and the story items container on and off according to the
 * StoryGroup it holds. setStoryGroup() sets bit 0x1, while the constructor and invalidateAll() set
 * bit 0x2. executeBindings() clears both bits under the lock and recomputes the two visibilities
 * whenever either bit was set.
 */
package app.binding;

import com.dorrorel.ig.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dorrorel.ig.R;

import jp.shts.android.storiesprogressview.StoriesProgressView;

import story.StoryGroup;

public class StoryViewerBindingImpl extends StoryViewerBinding {
    public long dirtyFlags = -1L;
    /**
     * Two views are found by id; slots 0 to 2 (root, items container and animation) are filled
     * from the layout's binding tags.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.viewStoriesProgress, 3);
        viewIds.put(R.id.frameLayoutStoryContent, 4);
    }

    public final LinearLayoutCompat storyItemsContainer;

    public StoryViewerBindingImpl(DataBindingComponent bindingComponent,
                                  View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private StoryViewerBindingImpl(DataBindingComponent bindingComponent,
                                   View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[4],
                (LottieAnimationView) bindings[2],
                (StoriesProgressView) bindings[3]);
        ((FrameLayout) bindings[0]).setTag(null);
        storyItemsContainer = (LinearLayoutCompat) bindings[1];
        storyItemsContainer.setTag(null);
        storyAnimation.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only 0x2 stays set, so the first executeBindings() sets both visibilities.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlagsLocal = 0;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        StoryGroup storyGroup = this.storyGroup;

        int animationVisibility = 0;
        int containerVisibility = 0;

        // There are three cases. With no group, both views are VISIBLE. With a group whose story
        // items are null, the animation is VISIBLE and the container is GONE. With any non-null
        // item list, even an empty one, the animation is GONE and the container is VISIBLE.
        if ((dirtyFlagsLocal & 0x3L) != 0) {
            // The animation shows while there are no story items
            animationVisibility = storyGroup != null ?
                    storyGroup.getStoryGroup().getStoryItems() == null ? View.VISIBLE : View.GONE : View.VISIBLE;
            // getStoryGroup() must be non-null whenever a group is set, because it is dereferenced
            // without a check.
            containerVisibility = storyGroup != null ?
                    storyGroup.getStoryGroup().getStoryItems() == null ? View.GONE : View.VISIBLE : View.VISIBLE;
        }
        if ((dirtyFlagsLocal & 0x3L) != 0) {
            // Both visibilities are written on every pass, so a later group with items reverses an
            // earlier null-items state.
            storyItemsContainer.setVisibility(containerVisibility);
            storyAnimation.setVisibility(animationVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setStoryGroup(StoryGroup storyGroup) {
        this.storyGroup = storyGroup;
        synchronized (this) {
            // The bit is ORed in so that a pending 0x2 invalidation survives until
            // executeBindings() consumes it.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.storyGroup);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned rather than ORed; any bit is enough for a full recompute.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.storyGroup == variableId) {
            setStoryGroup((StoryGroup) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
