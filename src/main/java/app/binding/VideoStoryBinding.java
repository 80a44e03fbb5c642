/*
 * Holds the VideoView and the StoryMediaItem bound to one video story. VideoStoryBindingImpl
 * implements setStory and fills the avatar and username from the story's user info.
 */
package app.binding;

import android.view.View;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import story.StoryMediaItem;

public abstract class VideoStoryBinding extends ViewDataBinding {
  public final VideoView videoViewStory;

  public StoryMediaItem mStory;

  public VideoStoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VideoView videoViewStory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoViewStory = videoViewStory;
  }

  public abstract void setStory(StoryMediaItem story);
}
