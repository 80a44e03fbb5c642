/*
 * Starts the app's Hilt component under Robolectric and checks that App's injected fields are the
 * component's own singletons. It then asks each screen's ViewModelProvider for its view model and
 * compares which graph objects that view model holds. deps reads every field declared on the view
 * model class reflectively and keeps the values found in the graph list. So each assertion fixes
 * exactly which shared objects a view model may depend on.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.dorrorel.ig.App;
import com.dorrorel.ig.ui.home.HomeViewModel;
import com.dorrorel.ig.ui.home.subscriptions.SubscriptionsFragment;
import com.dorrorel.ig.ui.home.subscriptions.SubscriptionsViewModel;
import com.dorrorel.ig.ui.home.userList.UserListFragment;
import com.dorrorel.ig.ui.home.userList.UserListViewModel;
import com.dorrorel.ig.ui.login.LoginViewModel;
import com.dorrorel.ig.ui.splash.SplashViewModel;
import com.dorrorel.ig.ui.story.StoryViewModel;
import com.dorrorel.ig.ui.welcome.WelcomeActivity;
import com.dorrorel.ig.ui.welcome.WelcomeViewModel;

import ui.home.userlist.UserListArguments;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The graph injects App and builds each screen's view model, through the Hilt factory of an activity or fragment. */
@RunWith(RobolectricTestRunner.class)
public class GraphTest {

    @Test
    public void graphBuildsAppAndEachScreensViewModel() throws Exception {
        // The cast fails unless Robolectric started the app's own App class.
        App app = (App) RuntimeEnvironment.getApplication();
        // The concrete component is needed to reach its provider fields.
        ApplicationComponentImpl g = (ApplicationComponentImpl) app.generatedComponent();
        // Each provider is read once here; the assertSame checks only hold if these providers
        // return scoped singletons.
        Object prefs = g.preferencesStoreProvider.get(), repo = g.remoteDataSourceProvider.get();
        assertSame(prefs, app.settingsRepository);
        assertSame(g.authStoreProvider.get(), app.remoteConfigRepository);
        // Order matters: the assertions below use indices 0..4 and 5.
        List<Object> graph = Arrays.asList(prefs, repo, g.userCacheProvider.get(), g.followersCacheProvider.get(),
                g.visitorsCacheProvider.get(), g.blockerApiProvider.get());

        // The activity hosts both fragments and is also the owner for the activity-scoped view
        // models.
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).create().get();
        Fragment userList = new UserListFragment(), subscriptions = new SubscriptionsFragment();
        Bundle args = new Bundle();
        // Type 4 is NOT_FOLLOWERS in AnalyzeTypes.
        args.putParcelable("UserListArguments", new UserListArguments("Not followers", 4)); // as HomeViewModel navigates
        userList.setArguments(args);
        // commitNow attaches both fragments synchronously, so they are usable ViewModelStoreOwners
        // with their arguments before deps runs.
        activity.getSupportFragmentManager().beginTransaction()
                .add(userList, "userList").add(subscriptions, "subscriptions").commitNow();

        // HomeViewModel holds the first five graph objects: preferences, remote data source and
        // the three caches, but not the blocker API.
        assertEquals(new HashSet<>(graph.subList(0, 5)), deps(activity, HomeViewModel.class, graph));
        assertEquals(Set.of(prefs), deps(activity, LoginViewModel.class, graph));
        assertEquals(Set.of(prefs), deps(activity, SplashViewModel.class, graph));
        assertEquals(Set.of(prefs), deps(activity, WelcomeViewModel.class, graph));
        assertEquals(Set.of(repo), deps(activity, StoryViewModel.class, graph));
        // Only the user list view model also holds the blocker API, graph.get(5).
        assertEquals(Set.of(prefs, repo, graph.get(5)), deps(userList, UserListViewModel.class, graph));
        // The subscriptions view model holds none of the graph's objects.
        assertEquals(Set.of(), deps(subscriptions, SubscriptionsViewModel.class, graph));
    }

    /** The graph's objects the view model, made as `by viewModels()` makes it, holds. */
    private static Set<Object> deps(ViewModelStoreOwner owner, Class<? extends ViewModel> type, List<Object> graph)
            throws IllegalAccessException {
        // The owner's default factory builds the view model, as the class comment describes.
        ViewModel vm = new ViewModelProvider(owner).get(type);
        Set<Object> out = new HashSet<>();
        // Only fields declared on the view model's own class are read; superclass fields are not
        // inspected.
        for (Field f : type.getDeclaredFields()) {
            f.setAccessible(true);
            // Matching uses equals, and the set keeps one entry when two fields hold the same
            // object.
            if (graph.contains(f.get(vm))) out.add(f.get(vm));
        }
        return out;
    }
}
