/*
 * Abstract binding for the story viewer layout that exposes its Lottie animation and stories
 * progress views and holds the StoryGroup being shown. In StoryViewerBindingImpl, setStoryGroup()
 * stores the group and triggers a rebind that switches visibility between the animation and the
 * story items container.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import jp.shts.android.storiesprogressview.StoriesProgressView;

import story.StoryGroup;

public abstract class StoryViewerBinding extends ViewDataBinding {

    public StoryGroup storyGroup;

    public final LottieAnimationView storyAnimation;

    public final StoriesProgressView storiesProgress;

    public StoryViewerBinding(Object obj, View view, int i, FrameLayout frameLayout,
                              LottieAnimationView lottieAnimationView,
                              StoriesProgressView storiesProgressView) {
        super(obj, view, i);
        this.storyAnimation = lottieAnimationView;
        this.storiesProgress = storiesProgressView;
    }

    public abstract void setStoryGroup(StoryGroup storyGroup);
}
