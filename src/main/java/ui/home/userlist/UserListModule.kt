/*
 * Dagger module that builds the list adapter from the fragment's UserListArguments. If the
 * arguments are missing, the cast throws.
 */
package ui.home.userlist

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides

@Module
object UserListModule {
    @Provides
    fun provideUserListAdapter(fragment: Fragment): UserListAdapter {
        val adapter = UserListAdapter(
            (fragment.arguments?.getParcelable<UserListArguments>("UserListArguments") as UserListArguments).analyzeType
        )
        return adapter
    }
}
