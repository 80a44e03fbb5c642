/*
 * Binds an unqualified String to the login view model's class name, so a Dagger component can
 * install only one such module.
 */
package app.login;

import dagger.Module;
import dagger.Provides;

/** Provides the class name of {@code LoginViewModel}. */
@Module
public final class LoginViewModelModule {
  private LoginViewModelModule() {}

  @Provides
  public static String provideKey() {
    // This must stay equal to LoginViewModel's fully qualified name if that class moves.
    return "com.dorrorel.ig.ui.login.LoginViewModel";
  }
}
