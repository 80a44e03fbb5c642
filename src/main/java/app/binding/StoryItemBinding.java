/*
 * Holds the story image view and the StoryMediaItem bound to one story row. StoryItemBindingImpl
 * implements setStory and fills the avatar and username from the story's user info.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import story.StoryMediaItem;

public abstract class StoryItemBinding extends ViewDataBinding {
  public final AppCompatImageView imageViewStory;

  public StoryMediaItem mStory;

  public StoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageViewStory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewStory = imageViewStory;
  }

  public abstract void setStory(StoryMediaItem story);
}
