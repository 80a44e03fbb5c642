package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import story.StoryItem2;

/**
 * Base binding for an image story item. mStory keeps the last value passed to setStory.
 */
public abstract class StoryItemBinding extends ViewDataBinding {
  public final AppCompatImageView imageViewStory;

  public StoryItem2 mStory;

  public StoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageViewStory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewStory = imageViewStory;
  }

  public abstract void setStory(StoryItem2 story);
}
