/*
 * A Dagger module whose only binding is the user list view model's fully qualified class name as a
 * String.
 */
package ui.home.userlist;

import dagger.Module;
import dagger.Provides;

/** Provides the class name of {@code UserListViewModel}. */
@Module
public final class UserListViewModelModule {
  /**
   * Only static provides methods exist, so Dagger never needs an instance.
   */
  private UserListViewModelModule() {}

  @Provides
  public static String provideKey() {
    // This must stay equal to UserListViewModel's fully qualified name if that class moves.
    return "com.dorrorel.ig.ui.home.userList.UserListViewModel";
  }
}
