/*
 * Builds the app's Dagger Hilt dependency graph: an application component holds cached providers
 * for preferences, the auth store, the HTTP stack, the JSON parser, the disk caches and the
 * repositories. Nested component classes for the activity-retained, activity, fragment and
 * ViewModel scopes keep a reference back to it and draw those shared instances from it. Each
 * application-level recipe sits in a SwitchingProvider case keyed by an integer id, and it reads
 * its inputs from the component's provider fields only when get() runs. Nothing is built until the
 * first get(). For example, the first Retrofit request walks down through OkHttpClient,
 * CacheFactory, SessionPrefs and SharedPreferences. Child components are created through builders
 * whose setters reject null and whose build() checks that every required value was supplied.
 */
package app.di;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import remoteconfig.AuthStore;
import app.followers.FollowersCacheRepository;
import app.home.ClockProvider;
import app.home.HomeViewModelModule;
import com.google.gson.Gson;
import app.login.LoginViewModelModule;
import app.modules.HomeModule;
import api.ApiService;
import api.AuthInterceptor;
import api.CacheFactory;
import app.splash.SplashViewModelModule;
import app.story.StoryFragment;
import app.story.StoryPageFragment;
import app.story.StoryViewModelModule;
import app.story.ui.StoryAdapter;
import app.subscriptions.SubscriptionsViewModelModule;
import app.welcome.WelcomeViewModelModule;
import blocker.BlockerApiRepository;
import repository.instagram.InstagramApiRepository;
import session.SessionPrefs;
import ui.home.userlist.UserListAdapter;
import ui.home.userlist.UserListModule;
import ui.home.userlist.UserListViewModelModule;
import usercache.UserCacheRepository;
import visitorscache.VisitorsCacheRepository;

import com.dorrorel.ig.App;
import com.dorrorel.ig.data.remote.api.gson.BooleanTypeAdapter;
import com.dorrorel.ig.ui.home.HomeActivity;
import com.dorrorel.ig.ui.home.HomeFragment;
import com.dorrorel.ig.ui.home.HomeViewModel;
import com.dorrorel.ig.ui.home.subscriptions.SubscriptionsFragment;
import com.dorrorel.ig.ui.home.subscriptions.SubscriptionsViewModel;
import com.dorrorel.ig.ui.home.userList.UserListFragment;
import com.dorrorel.ig.ui.home.userList.UserListViewModel;
import com.dorrorel.ig.ui.login.LoginActivity;
import com.dorrorel.ig.ui.login.LoginViewModel;
import com.dorrorel.ig.ui.splash.SplashActivity;
import com.dorrorel.ig.ui.splash.SplashViewModel;
import com.dorrorel.ig.ui.story.StoryActivity;
import com.dorrorel.ig.ui.story.StoryViewModel;
import com.dorrorel.ig.ui.welcome.WelcomeActivity;
import com.dorrorel.ig.ui.welcome.WelcomeViewModel;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Application-wide dependency graph; every dependency is created lazily and kept as a single instance.
 */
public final class ApplicationComponentImpl extends ApplicationComponent {
    /**
     * Alias for this. It is handed to every SwitchingProvider so that each recipe reads this
     * component's provider fields when get() runs, not copies made at construction.
     */
    public final ApplicationComponentImpl selfComponent = this;

    /**
     * Holds the Application-backed module passed to the constructor. Ids 1, 7, 8 and 12 call
     * provideContext on it each time they run, so the Context itself is never cached in a field.
     */
    public final ApplicationContextModule applicationContextModule;

    /**
     * Each provider field below is assigned once, in initialize. Recipes read these fields by name
     * when get() runs, so a get() made before initialize finishes would hit a null field.
     */
    public Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * Id 0, built from the SharedPreferences of id 1. It is read by injectApp, by ids 7 and 8, and
     * by five of the seven ViewModels.
     */
    public Provider<SessionPrefs> preferencesStoreProvider;

    /**
     * Id 2 is built with no inputs. The same instance goes to App.remoteConfigRepository and to
     * the blocker repository of id 15.
     */
    public Provider<AuthStore> authStoreProvider;

    /**
     * Id 7, built from the Context and SessionPrefs. It is one of the two inputs of the
     * OkHttpClient.
     */
    public Provider<CacheFactory> cacheFactoryProvider;

    /**
     * Id 8, built from the same Context and SessionPrefs as id 7. It is the other input of the
     * OkHttpClient.
     */
    public Provider<AuthInterceptor> authInterceptorProvider;

    /**
     * Id 6 combines the cached CacheFactory and AuthInterceptor, so every Retrofit built from it
     * shares one client.
     */
    public Provider<OkHttpClient> okHttpClientProvider;

    /**
     * Id 10. Its only consumer here is the Gson recipe, id 9.
     */
    public Provider<BooleanTypeAdapter> booleanAdapterProvider;

    /**
     * Id 9 is built around the cached BooleanTypeAdapter and is used only by the Retrofit recipe,
     * id 5.
     */
    public Provider<Gson> jsonParserProvider;

    /**
     * Id 5 pairs the shared OkHttpClient with the shared Gson.
     */
    public Provider<Retrofit> retrofitProvider;

    /**
     * Id 4 is created from the cached Retrofit, so there is one ApiService per application
     * component.
     */
    public Provider<ApiService> apiServiceProvider;

    /**
     * Id 3 wraps the cached ApiService. The Home, Story and UserList ViewModels all receive this
     * same instance.
     */
    public Provider<InstagramApiRepository> remoteDataSourceProvider;

    /**
     * Id 12 is a String derived from the Context. Being cached, one value is handed to ids 11, 13
     * and 14.
     */
    public Provider<String> cacheDirProvider;

    /**
     * Id 11. Its only consumer is HomeViewModel.
     */
    public Provider<UserCacheRepository> userCacheProvider;

    /**
     * Id 13. Its only consumer is HomeViewModel.
     */
    public Provider<FollowersCacheRepository> followersCacheProvider;

    /**
     * Id 14. Its only consumer is HomeViewModel.
     */
    public Provider<VisitorsCacheRepository> visitorsCacheProvider;

    /**
     * Id 15 is built from the cached AuthStore and consumed by UserListViewModel.
     */
    public Provider<BlockerApiRepository> blockerApiProvider;

    /**
     * The args parameter does not affect the graph. Construction only records the module and
     * creates the provider wrappers; no dependency is instantiated here.
     */
    public ApplicationComponentImpl(ApplicationContextModule applicationContextModuleParam,
                                    ComponentArgs args) {
        applicationContextModule = applicationContextModuleParam;
        // Runs after applicationContextModule is set, although recipes read that field lazily
        // anyway. After this call every provider field is non-null and safe to get().
        initialize();
    }

    /**
     * Assigns the fields in dependency order: each field a recipe reads is assigned before the
     * field of that recipe. Because recipes read fields only at get() time, what truly matters is
     * that the whole method finishes before any get().
     */
    private void initialize() {
        // The id passed here must be the case label in SwitchingProvider.get that builds this
        // field's type. The cast there is unchecked, so a wrong id fails later with a
        // ClassCastException where the value is used, not here.
        Provider<SharedPreferences> sharedPreferencesSource = new SwitchingProvider<>(selfComponent, 1);
        // A newly made SwitchingProvider is never a DoubleCheck, so every field here ends up
        // wrapped. The check only keeps an already caching source from being wrapped twice. The
        // wrapper is what makes each dependency a single instance for the component's lifetime.
        this.sharedPreferencesProvider = !(sharedPreferencesSource instanceof DoubleCheck)
                ? DoubleCheck.provider(sharedPreferencesSource) : sharedPreferencesSource;
        // Id 0 reads sharedPreferencesProvider, which the previous statement has already assigned.
        Provider<SessionPrefs> preferencesStoreSource = new SwitchingProvider<>(selfComponent, 0);
        this.preferencesStoreProvider = !(preferencesStoreSource instanceof DoubleCheck)
                ? DoubleCheck.provider(preferencesStoreSource) : preferencesStoreSource;
        Provider<AuthStore> authStoreSource = new SwitchingProvider<>(selfComponent, 2);
        this.authStoreProvider = !(authStoreSource instanceof DoubleCheck)
                ? DoubleCheck.provider(authStoreSource) : authStoreSource;
        // Ids 7 and 8 both read preferencesStoreProvider, so the cache factory and the interceptor
        // share one SessionPrefs.
        Provider<CacheFactory> cacheFactorySource = new SwitchingProvider<>(selfComponent, 7);
        this.cacheFactoryProvider = !(cacheFactorySource instanceof DoubleCheck)
                ? DoubleCheck.provider(cacheFactorySource) : cacheFactorySource;
        Provider<AuthInterceptor> authInterceptorSource = new SwitchingProvider<>(selfComponent, 8);
        this.authInterceptorProvider = !(authInterceptorSource instanceof DoubleCheck)
                ? DoubleCheck.provider(authInterceptorSource) : authInterceptorSource;
        // Id 6 reads the two fields assigned just above.
        Provider<OkHttpClient> okHttpClientSource = new SwitchingProvider<>(selfComponent, 6);
        this.okHttpClientProvider = !(okHttpClientSource instanceof DoubleCheck)
                ? DoubleCheck.provider(okHttpClientSource) : okHttpClientSource;
        Provider<BooleanTypeAdapter> booleanAdapterSource = new SwitchingProvider<>(selfComponent, 10);
        this.booleanAdapterProvider = !(booleanAdapterSource instanceof DoubleCheck)
                ? DoubleCheck.provider(booleanAdapterSource) : booleanAdapterSource;
        Provider<Gson> jsonParserSource = new SwitchingProvider<>(selfComponent, 9);
        this.jsonParserProvider = !(jsonParserSource instanceof DoubleCheck)
                ? DoubleCheck.provider(jsonParserSource) : jsonParserSource;
        // Id 5 needs okHttpClientProvider and jsonParserProvider, both assigned earlier in this
        // method.
        Provider<Retrofit> retrofitSource = new SwitchingProvider<>(selfComponent, 5);
        this.retrofitProvider = !(retrofitSource instanceof DoubleCheck)
                ? DoubleCheck.provider(retrofitSource) : retrofitSource;
        Provider<ApiService> apiServiceSource = new SwitchingProvider<>(selfComponent, 4);
        this.apiServiceProvider = !(apiServiceSource instanceof DoubleCheck)
                ? DoubleCheck.provider(apiServiceSource) : apiServiceSource;
        Provider<InstagramApiRepository> remoteDataSourceSource = new SwitchingProvider<>(selfComponent, 3);
        this.remoteDataSourceProvider = !(remoteDataSourceSource instanceof DoubleCheck)
                ? DoubleCheck.provider(remoteDataSourceSource) : remoteDataSourceSource;
        // The cache directory is built once and shared by ids 11, 13 and 14, so all three caches receive
        // the same string instance.
        Provider<String> cacheDirSource = new SwitchingProvider<>(selfComponent, 12);
        this.cacheDirProvider = !(cacheDirSource instanceof DoubleCheck)
                ? DoubleCheck.provider(cacheDirSource) : cacheDirSource;
        // Id 11 reads cacheDirProvider, assigned just above. Ids 13 and 14 follow the same
        // pattern.
        Provider<UserCacheRepository> userCacheSource = new SwitchingProvider<>(selfComponent, 11);
        this.userCacheProvider = !(userCacheSource instanceof DoubleCheck)
                ? DoubleCheck.provider(userCacheSource) : userCacheSource;
        Provider<FollowersCacheRepository> followersCacheSource = new SwitchingProvider<>(selfComponent, 13);
        this.followersCacheProvider = !(followersCacheSource instanceof DoubleCheck)
                ? DoubleCheck.provider(followersCacheSource) : followersCacheSource;
        Provider<VisitorsCacheRepository> visitorsCacheSource = new SwitchingProvider<>(selfComponent, 14);
        this.visitorsCacheProvider = !(visitorsCacheSource instanceof DoubleCheck)
                ? DoubleCheck.provider(visitorsCacheSource) : visitorsCacheSource;
        // Id 15 depends only on authStoreProvider, which was assigned near the top.
        Provider<BlockerApiRepository> blockerApiSource = new SwitchingProvider<>(selfComponent, 15);
        this.blockerApiProvider = !(blockerApiSource instanceof DoubleCheck)
                ? DoubleCheck.provider(blockerApiSource) : blockerApiSource;
    }

    /**
     * Called from HiltApplicationBase.onCreate before super.onCreate. The first get() here builds
     * SharedPreferences and then SessionPrefs, and builds AuthStore. Every later consumer receives
     * these same two instances.
     */
    @Override
    public void injectApp(App app) {
        app.settingsRepository = preferencesStoreProvider.get();
        app.remoteConfigRepository = authStoreProvider.get();
    }

    /**
     * Returns an immutable empty set, so no value is contributed to this flag.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.<Boolean>emptySet();
    }

    /**
     * Returns a new builder on every call. Each build() from it creates a separate retained
     * component with its own lifecycle object.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder(selfComponent, null);
    }

    /**
     * One class carries all sixteen application recipes, ids 0 to 15, selected by id. It builds a
     * fresh object on each get(). Only the DoubleCheck wrapper added in initialize turns that into
     * one instance per component.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final ApplicationComponentImpl applicationComponentImpl;

        /**
         * Chosen at construction and never changed. An id outside 0..15 is only detected when
         * get() runs.
         */
        public final int id;

        public SwitchingProvider(ApplicationComponentImpl applicationComponentImpl, int id) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.id = id;
        }

        /**
         * Each case fetches its inputs from the component's cached providers and calls one module
         * method. The requireNonNull after the call makes a null result fail here with a clear
         * message instead of at a later use site.
         */
        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            switch (id) {
                // SessionPrefs is built from SharedPreferences. Fetching through the field, not
                // calling case 1 directly, keeps the shared preferences a single instance.
                case 0: {
                    SharedPreferences preferences = applicationComponentImpl.sharedPreferencesProvider.get();
                    SessionPrefs sessionPrefs = CacheModule.INSTANCE.providePreferencesRepository(preferences);
                    Objects.requireNonNull(sessionPrefs, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) sessionPrefs;
                }
                // The Context comes from the module each time. Only the SharedPreferences built
                // from it is cached, by the wrapper.
                case 1: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.applicationContextModule);
                    SharedPreferences preferences = DataModule.INSTANCE.provideSharedPreferences(context);
                    Objects.requireNonNull(preferences, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) preferences;
                }
                // Needs no other dependency, so this case can run first in any order.
                case 2: {
                    AuthStore authStore = RepositoryModule.INSTANCE.provideConfigRepository();
                    Objects.requireNonNull(authStore, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) authStore;
                }
                // Chain: ApiService (4) needs Retrofit (5). The first call here therefore builds
                // the whole HTTP stack unless it already exists.
                case 3: {
                    ApiService apiService = applicationComponentImpl.apiServiceProvider.get();
                    InstagramApiRepository repository = RepositoryModule.INSTANCE.provideUserRepository(apiService);
                    Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) repository;
                }
                // Trace of a first call: retrofitProvider.get runs case 5, which in turn builds
                // cases 6, 7, 8, 9 and 10 before returning.
                case 4: {
                    Retrofit retrofit = applicationComponentImpl.retrofitProvider.get();
                    ApiService apiService = NetworkModule.INSTANCE.provideInstagramApiService(retrofit);
                    Objects.requireNonNull(apiService, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) apiService;
                }
                // First call trace: the OkHttpClient request runs case 6. Case 6 runs case 7,
                // which needs SessionPrefs (0), which needs SharedPreferences (1). It then runs
                // case 8, reusing the SessionPrefs cached a moment earlier. Finally the Gson
                // request runs case 9, which runs case 10.
                case 5: {
                    OkHttpClient client = applicationComponentImpl.okHttpClientProvider.get();
                    Gson jsonParser = applicationComponentImpl.jsonParserProvider.get();
                    Retrofit retrofit = NetworkModule.INSTANCE.provideRetrofit(client, jsonParser);
                    Objects.requireNonNull(retrofit, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) retrofit;
                }
                // Both inputs come through cached fields, so a second client is never made with
                // different helpers.
                case 6: {
                    CacheFactory cacheFactory = applicationComponentImpl.cacheFactoryProvider.get();
                    AuthInterceptor authInterceptor = applicationComponentImpl.authInterceptorProvider.get();
                    OkHttpClient client = NetworkModule.INSTANCE.provideOkHttpClient(cacheFactory, authInterceptor);
                    Objects.requireNonNull(client, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) client;
                }
                // Uses the Context and the shared SessionPrefs. The resulting CacheFactory is
                // cached by the wrapper on cacheFactoryProvider.
                case 7: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.applicationContextModule);
                    SessionPrefs sessionPrefs = applicationComponentImpl.preferencesStoreProvider.get();
                    CacheFactory cacheFactory = NetworkModule.INSTANCE.provideInstagramApiInterceptor(context, sessionPrefs);
                    Objects.requireNonNull(cacheFactory, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) cacheFactory;
                }
                // Same inputs as case 7. Because both read preferencesStoreProvider, they observe
                // the same SessionPrefs object.
                case 8: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.applicationContextModule);
                    SessionPrefs sessionPrefs = applicationComponentImpl.preferencesStoreProvider.get();
                    AuthInterceptor authInterceptor = NetworkModule.INSTANCE.provideInstagramApiTokenAuthenticator(context, sessionPrefs);
                    Objects.requireNonNull(authInterceptor, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) authInterceptor;
                }
                // The adapter comes through booleanAdapterProvider, so the adapter passed in is
                // the cached one, not a fresh one.
                case 9: {
                    BooleanTypeAdapter adapter = applicationComponentImpl.booleanAdapterProvider.get();
                    Gson jsonParser = DataModule.INSTANCE.provideGson(adapter);
                    Objects.requireNonNull(jsonParser, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) jsonParser;
                }
                // A leaf recipe with no inputs. It is reached only via case 9 in this code.
                case 10: {
                    BooleanTypeAdapter adapter = DataModule.INSTANCE.provideBooleanTypeAdapter();
                    Objects.requireNonNull(adapter, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) adapter;
                }
                // The directory string is fetched from the cached provider, so ids 11, 13 and 14
                // agree on one value.
                case 11: {
                    String cacheDir = applicationComponentImpl.cacheDirProvider.get();
                    UserCacheRepository repository = CacheModule.INSTANCE.provideUserCacheRepository(cacheDir);
                    Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) repository;
                }
                // Computes the directory from the Context once. The wrapper keeps the result for
                // the component's lifetime.
                case 12: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.applicationContextModule);
                    String cacheDir = CacheModule.INSTANCE.provideCacheDir(context);
                    Objects.requireNonNull(cacheDir, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) cacheDir;
                }
                // Same pattern as case 11, with a different repository type.
                case 13: {
                    String cacheDir = applicationComponentImpl.cacheDirProvider.get();
                    FollowersCacheRepository repository = CacheModule.INSTANCE.provideFollowersCacheRepository(cacheDir);
                    Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) repository;
                }
                // Same pattern as cases 11 and 13.
                case 14: {
                    String cacheDir = applicationComponentImpl.cacheDirProvider.get();
                    VisitorsCacheRepository repository = CacheModule.INSTANCE.provideVisitorsCacheRepository(cacheDir);
                    Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) repository;
                }
                // Reuses the AuthStore that injectApp also hands to the application.
                case 15: {
                    AuthStore authStore = applicationComponentImpl.authStoreProvider.get();
                    BlockerApiRepository repository = RepositoryModule.INSTANCE.provideBlockerApiRepository(authStore);
                    Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) repository;
                }
                // Reached only for an id not in 0..15. The AssertionError carries the id that was
                // requested.
                default:
                    throw new AssertionError(id);
            }
        }
    }

    /**
     * One instance per retained-activity scope. It owns only the cached lifecycle object and
     * passes itself and the application component to the activity components it builds.
     */
    public static final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
        public final ActivityRetainedComponentImpl selfComponent = this;

        public final ApplicationComponentImpl applicationComponentImpl;

        /**
         * Raw Provider type, so getActivityRetainedLifecycle must cast the result.
         */
        public Provider lifecycleProvider;

        public ActivityRetainedComponentImpl(ApplicationComponentImpl applicationComponentImpl,
                                             ComponentArgs args) {
            this.applicationComponentImpl = applicationComponentImpl;
            // LifecycleProvider makes a new object on every get(). The caching wrapper below is
            // what keeps getActivityRetainedLifecycle returning the same instance for this component.
            Provider lifecycleSource = new LifecycleProvider<>(applicationComponentImpl, this, 0);
            this.lifecycleProvider = !(lifecycleSource instanceof DoubleCheck)
                    ? DoubleCheck.provider(lifecycleSource) : lifecycleSource;
        }

        /**
         * A new builder per call. The activity must be supplied to it before build().
         */
        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder(applicationComponentImpl, selfComponent, null);
        }

        /**
         * Through the caching wrapper, repeated calls on one component return the same lifecycle
         * object.
         */
        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return (ActivityRetainedLifecycle) lifecycleProvider.get();
        }

        /**
         * Its constructor stores nothing, so get() depends on no component state.
         */
        public static final class LifecycleProvider<T> implements Provider<T> {
            public LifecycleProvider(ApplicationComponentImpl applicationComponentImpl,
                                     ActivityRetainedComponentImpl activityRetainedComponentImpl,
                                     int index) {
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                return (T) new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
            }
        }
    }

    /**
     * Created per ViewModel request. Its providers are not wrapped in DoubleCheck, so each get()
     * constructs a new ViewModel, while all application-level inputs are the shared cached
     * instances.
     */
    public static final class ViewModelComponentImpl extends ViewModelComponent {
        public final ViewModelComponentImpl selfComponent = this;

        public final ApplicationComponentImpl applicationComponentImpl;

        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        /**
         * Ids 0 to 6 below map to the case labels in the nested SwitchingProvider.
         */
        public Provider<HomeViewModel> homeViewModelProvider;

        public Provider<LoginViewModel> loginViewModelProvider;

        public Provider<SplashViewModel> splashViewModelProvider;

        public Provider<StoryViewModel> storyViewModelProvider;

        public Provider<SubscriptionsViewModel> subscriptionsViewModelProvider;

        public Provider<UserListViewModel> userListViewModelProvider;

        public Provider<WelcomeViewModel> welcomeViewModelProvider;

        public ViewModelComponentImpl(ApplicationComponentImpl applicationComponentImpl,
                                      ActivityRetainedComponentImpl activityRetainedComponentImpl,
                                      SavedStateHandle lifecycleParam, ComponentArgs args) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            // The final argument, 0, selects the HomeViewModel case. Each later field uses the
            // next id in the same order.
            this.homeViewModelProvider = new SwitchingProvider<>(
                    applicationComponentImpl, activityRetainedComponentImpl, this, 0);
            this.loginViewModelProvider = new SwitchingProvider<>(
                    applicationComponentImpl, activityRetainedComponentImpl, this, 1);
            this.splashViewModelProvider = new SwitchingProvider<>(
                    applicationComponentImpl, activityRetainedComponentImpl, this, 2);
            this.storyViewModelProvider = new SwitchingProvider<>(
                    applicationComponentImpl, activityRetainedComponentImpl, this, 3);
            this.subscriptionsViewModelProvider = new SwitchingProvider<>(
                    applicationComponentImpl, activityRetainedComponentImpl, this, 4);
            this.userListViewModelProvider = new SwitchingProvider<>(
                    applicationComponentImpl, activityRetainedComponentImpl, this, 5);
            this.welcomeViewModelProvider = new SwitchingProvider<>(
                    applicationComponentImpl, activityRetainedComponentImpl, this, 6);
        }

        /**
         * Builds a new map on every call, sized for seven entries. Each key is written as the
         * fully qualified name of the ViewModel class imported for that provider. For example,
         * "com.dorrorel.ig.ui.home.HomeViewModel" pairs with homeViewModelProvider.
         */
        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            // Seven matches the seven put calls below.
            MapBuilder builder = MapBuilder.newMapBuilder(7);
            builder.put("com.dorrorel.ig.ui.home.HomeViewModel", homeViewModelProvider);
            builder.put("com.dorrorel.ig.ui.login.LoginViewModel", loginViewModelProvider);
            builder.put("com.dorrorel.ig.ui.splash.SplashViewModel", splashViewModelProvider);
            builder.put("com.dorrorel.ig.ui.story.StoryViewModel", storyViewModelProvider);
            builder.put("com.dorrorel.ig.ui.home.subscriptions.SubscriptionsViewModel",
                    subscriptionsViewModelProvider);
            builder.put("com.dorrorel.ig.ui.home.userList.UserListViewModel",
                    userListViewModelProvider);
            builder.put("com.dorrorel.ig.ui.welcome.WelcomeViewModel", welcomeViewModelProvider);
            return builder.build();
        }

        /**
         * Keeps only the application component, since every ViewModel dependency is drawn from
         * there.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final ApplicationComponentImpl applicationComponentImpl;

            /**
             * Selects which ViewModel get() constructs. Values outside 0..6 fail with an
             * AssertionError.
             */
            public final int switchId;

            public SwitchingProvider(ApplicationComponentImpl applicationComponentImpl,
                                     ActivityRetainedComponentImpl activityRetainedComponentImpl,
                                     ViewModelComponentImpl viewModelComponentImpl, int switchId) {
                this.applicationComponentImpl = applicationComponentImpl;
                this.switchId = switchId;
            }

            /**
             * Each case constructs a new ViewModel. Repeated calls give distinct ViewModels that
             * share the same application-level collaborators.
             */
            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (switchId) {
                    // The ClockProvider is created fresh for each HomeViewModel; the other five
                    // arguments are cached application instances.
                    case 0:
                        return (T) new HomeViewModel(applicationComponentImpl.preferencesStoreProvider.get(),
                                applicationComponentImpl.remoteDataSourceProvider.get(),
                                applicationComponentImpl.userCacheProvider.get(), new ClockProvider(),
                                applicationComponentImpl.followersCacheProvider.get(),
                                applicationComponentImpl.visitorsCacheProvider.get());
                    case 1:
                        return (T) new LoginViewModel(applicationComponentImpl.preferencesStoreProvider.get());
                    case 2:
                        return (T) new SplashViewModel(applicationComponentImpl.preferencesStoreProvider.get());
                    case 3:
                        return (T) new StoryViewModel(applicationComponentImpl.remoteDataSourceProvider.get());
                    // SubscriptionsViewModel takes no dependencies.
                    case 4:
                        return (T) new SubscriptionsViewModel();
                    // Fetching blockerApiProvider may first build AuthStore (id 2) through case
                    // 15, if neither exists yet.
                    case 5:
                        return (T) new UserListViewModel(applicationComponentImpl.preferencesStoreProvider.get(),
                                applicationComponentImpl.remoteDataSourceProvider.get(),
                                applicationComponentImpl.blockerApiProvider.get());
                    case 6:
                        return (T) new WelcomeViewModel(applicationComponentImpl.preferencesStoreProvider.get());
                    // Reached only for a switchId not in 0..6.
                    default:
                        throw new AssertionError(switchId);
                }
            }
        }
    }

    /**
     * Serves one activity. It stores the application and retained components so that ViewModel
     * factories and fragment components built from it share them.
     */
    public static final class ActivityComponentImpl extends ActivityComponent {
        public final ActivityComponentImpl selfComponent = this;

        public final ApplicationComponentImpl applicationComponentImpl;

        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        public ActivityComponentImpl(ApplicationComponentImpl applicationComponentImpl,
                                     ActivityRetainedComponentImpl activityRetainedComponentImpl,
                                     Activity activityParam) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        /**
         * Builds fresh inputs on every call: a new key set and a new ViewModelComponentBuilder,
         * whose savedStateHandle and viewModelLifecycle must still be set before build().
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Seven keys are expected, one for each ViewModel module read below.
            SetBuilder<String> keys = SetBuilder.newSetBuilder(7);
            String homeKey = HomeViewModelModule.provideViewModelClassName();
            // A null key fails here with this message rather than being stored in the set.
            Objects.requireNonNull(homeKey, "Cannot return null from a non-@Nullable @Provides method");
            keys.add(homeKey);
            String loginKey = LoginViewModelModule.provideKey();
            Objects.requireNonNull(loginKey, "Cannot return null from a non-@Nullable @Provides method");
            keys.add(loginKey);
            String splashKey = SplashViewModelModule.provideKey();
            Objects.requireNonNull(splashKey, "Cannot return null from a non-@Nullable @Provides method");
            keys.add(splashKey);
            String storyKey = StoryViewModelModule.provideKey();
            Objects.requireNonNull(storyKey, "Cannot return null from a non-@Nullable @Provides method");
            keys.add(storyKey);
            String subscriptionsKey = SubscriptionsViewModelModule.provideKey();
            Objects.requireNonNull(subscriptionsKey, "Cannot return null from a non-@Nullable @Provides method");
            keys.add(subscriptionsKey);
            String userListKey = UserListViewModelModule.provideKey();
            Objects.requireNonNull(userListKey, "Cannot return null from a non-@Nullable @Provides method");
            keys.add(userListKey);
            String welcomeKey = WelcomeViewModelModule.provideKey();
            Objects.requireNonNull(welcomeKey, "Cannot return null from a non-@Nullable @Provides method");
            keys.add(welcomeKey);
            // The key set and the ViewModel builder below are both new objects on every call of
            // this method.
            Set<String> keySet = keys.build();
            ViewModelComponentBuilder viewModelComponentBuilder =
                    new ViewModelComponentBuilder(applicationComponentImpl, activityRetainedComponentImpl, null);
            // Combines the key set with the builder for the ViewModel factory.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keySet, viewModelComponentBuilder);
        }

        /**
         * A new builder per call, bound to this activity component. The fragment must be supplied
         * before build().
         */
        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentComponentBuilder(applicationComponentImpl, activityRetainedComponentImpl,
                    selfComponent, null);
        }

        /**
         * StoryActivity, HomeActivity, WelcomeActivity, SplashActivity and LoginActivity receive
         * no field injection from this component; these methods assign nothing.
         */
        @Override
        public void injectStoryActivity(StoryActivity activity) {
        }

        @Override
        public void injectHomeActivity(HomeActivity activity) {
        }

        @Override
        public void injectWelcomeActivity(WelcomeActivity activity) {
        }

        @Override
        public void injectSplashActivity(SplashActivity activity) {
        }

        @Override
        public void injectLoginActivity(LoginActivity activity) {
        }
    }

    /**
     * Serves one fragment. It keeps the activity component for ViewModel factories and the
     * fragment given to its builder.
     */
    public static final class FragmentComponentImpl extends FragmentComponent {
        public final ActivityComponentImpl activityComponentImpl;

        /**
         * The fragment from FragmentComponentBuilder, used to build the UserListAdapter.
         */
        public final Fragment fragment;

        public FragmentComponentImpl(ApplicationComponentImpl applicationComponentImpl,
                                     ActivityRetainedComponentImpl activityRetainedComponentImpl,
                                     ActivityComponentImpl activityComponentImpl,
                                     Fragment fragmentParam,
                                     ComponentArgs args) {
            this.activityComponentImpl = activityComponentImpl;
            this.fragment = fragmentParam;
        }

        /**
         * Delegates, so a fragment receives the same seven keys and a fresh ViewModel builder on
         * each call, just as its activity does.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return activityComponentImpl.getHiltInternalFactoryFactory();
        }

        /**
         * Each call assigns a newly provided StoryAdapter. A null from HomeModule fails with an
         * NPE before the field is set.
         */
        @Override
        public void injectHomeFragment(HomeFragment fragment) {
            StoryAdapter storyAdapter = HomeModule.INSTANCE.provideStoryAdapter();
            Objects.requireNonNull(storyAdapter, "Cannot return null from a non-@Nullable @Provides method");
            fragment.storyListAdapter = storyAdapter;
        }

        /**
         * The parameter shadows the field: the adapter is stored into the parameter, while
         * this.fragment is the one passed to the module.
         */
        @Override
        public void injectUserListFragment(UserListFragment fragment) {
            // the adapter is built for the fragment this component was created for
            UserListAdapter userListAdapter = UserListModule.INSTANCE.provideUserListAdapter(this.fragment);
            Objects.requireNonNull(userListAdapter, "Cannot return null from a non-@Nullable @Provides method");
            fragment.userListAdapter = userListAdapter;
        }

        /**
         * StoryFragment, SubscriptionsFragment and StoryPageFragment receive no field injection;
         * these three methods assign nothing.
         */
        @Override
        public void injectStoryFragment(StoryFragment fragment) {
        }

        @Override
        public void injectSubscriptionsFragment(SubscriptionsFragment fragment) {
        }

        @Override
        public void injectStoryPageFragment(StoryPageFragment fragment) {
        }
    }

    /**
     * The builders below share one rule: the setter rejects null at once, and build() uses
     * Preconditions.checkBuilderRequirement to verify the setter was called. Calling the setter twice keeps the last
     * value.
     */
    public static final class ViewModelComponentBuilder implements ViewModelComponent.Factory {
        /**
         * Holds the SavedStateHandle passed to savedStateHandle(...). build() passes it to the new
         * component.
         */
        public SavedStateHandle lifecycleOwner;

        /**
         * Set by viewModelLifecycle(...). build() fails if it is still null.
         */
        public ViewModelLifecycle viewModelLifecycle;

        public final ApplicationComponentImpl applicationComponentImpl;

        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        public ViewModelComponentBuilder(ApplicationComponentImpl applicationComponentImpl,
                                         ActivityRetainedComponentImpl activityRetainedComponentImpl,
                                         ComponentArgs args) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        @Override
        public ViewModelComponent build() {
            // Fails here when savedStateHandle(...) or viewModelLifecycle(...) was never called.
            Preconditions.checkBuilderRequirement(lifecycleOwner, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            // Each build() creates a new ViewModelComponentImpl. One builder can therefore produce
            // several components with the same handle.
            return new ViewModelComponentImpl(applicationComponentImpl, activityRetainedComponentImpl,
                    lifecycleOwner, null);
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle lifecycleOwnerParam) {
            Objects.requireNonNull(lifecycleOwnerParam);
            lifecycleOwner = lifecycleOwnerParam;
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycleParam) {
            Objects.requireNonNull(viewModelLifecycleParam);
            viewModelLifecycle = viewModelLifecycleParam;
            return this;
        }
    }

    /**
     * One fragment builder per fragmentComponentBuilder() call. It passes the stored fragment and
     * its three parent components into each component it builds.
     */
    public static final class FragmentComponentBuilder implements FragmentComponent.Factory {
        public Fragment fragment;

        public final ApplicationComponentImpl applicationComponentImpl;

        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        public final ActivityComponentImpl activityComponentImpl;

        public FragmentComponentBuilder(ApplicationComponentImpl applicationComponentImpl,
                                        ActivityRetainedComponentImpl activityRetainedComponentImpl,
                                        ActivityComponentImpl activityComponentImpl,
                                        ComponentArgs args) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
        }

        @Override
        public FragmentComponent build() {
            // Fails here when fragment(...) was never called.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentComponentImpl(applicationComponentImpl, activityRetainedComponentImpl,
                    activityComponentImpl, fragment, null);
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragmentParam) {
            Objects.requireNonNull(fragmentParam);
            fragment = fragmentParam;
            return this;
        }
    }

    /**
     * Each build() creates a new ActivityComponentImpl tied to the retained component this builder
     * was created with.
     */
    public static final class ActivityComponentBuilder implements ActivityComponent.Factory {
        public Activity activity;

        public final ApplicationComponentImpl applicationComponentImpl;

        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        public ActivityComponentBuilder(ApplicationComponentImpl applicationComponentImpl,
                                        ActivityRetainedComponentImpl activityRetainedComponentImpl,
                                        ComponentArgs args) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        @Override
        public ActivityComponent build() {
            // Fails here when activity(...) was never called.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityComponentImpl(applicationComponentImpl, activityRetainedComponentImpl, activity);
        }

        @Override
        public ActivityComponentBuilder activity(Activity activityParam) {
            Objects.requireNonNull(activityParam);
            activity = activityParam;
            return this;
        }
    }

    /**
     * Has no setters and nothing to check; build() needs only the application component.
     */
    public static final class ActivityRetainedComponentBuilder implements ActivityRetainedComponent.Factory {
        public final ApplicationComponentImpl applicationComponentImpl;

        public ActivityRetainedComponentBuilder(ApplicationComponentImpl applicationComponentImpl,
                                                ComponentArgs args) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        @Override
        public ActivityRetainedComponent build() {
            // Each call makes a new retained component, and with it a new cached lifecycle.
            return new ActivityRetainedComponentImpl(applicationComponentImpl, null);
        }
    }

    /**
     * The public constructor delegates to the private one, and neither assigns
     * applicationContextModule, so it stays null until set from outside.
     */
    public static final class ApplicationContextHolder {
        public ApplicationContextModule applicationContextModule;

        public ApplicationContextHolder(ComponentArgs args) {
            this();
        }

        private ApplicationContextHolder() {
        }
    }
}
