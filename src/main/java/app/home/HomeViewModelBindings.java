package app.home;

import com.dorrorel.ig.ui.home.HomeViewModel;

import dagger.Binds;
import dagger.Module;

/** Binds {@code HomeViewModel} as a view model. */
@Module
public abstract class HomeViewModelBindings {
  private HomeViewModelBindings() {}

  /**
   * Dagger implements this method; HomeViewModel is offered under the return type.
   */
  @Binds
  public abstract androidx.lifecycle.ViewModel bindViewModel(HomeViewModel viewModel);
}
