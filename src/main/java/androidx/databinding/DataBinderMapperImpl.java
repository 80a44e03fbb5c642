/*
 * Turns an inflated binding layout into its binding object for the data-binding runtime. LAYOUTS
 * ties each layout resource id to a name. getDataBinder looks the id up, checks the root view's
 * tag against that name, then picks the binding class by name. getLayoutId walks the same table
 * backwards from a tag, and BR_NAMES turns a variable id back into its name. Both tables are
 * static, filled once when the class loads and not changed afterwards.
 */
package androidx.databinding;

import android.util.SparseArray;
import android.view.View;

import com.dorrorel.ig.R;

import app.binding.FollowerStatsBindingImpl;
import app.binding.ItemMenuBindingImpl;
import app.binding.ItemStoryBindingImpl;
import app.binding.ItemStorySectionBinding;
import app.binding.LoginBindingImpl;
import app.binding.LoginWebBindingImpl;
import app.binding.NavigationDrawerBindingImpl;
import app.binding.ProfileItemBindingImpl;
import app.binding.ProfileListBindingImpl;
import app.binding.StoryContentBindingImpl;
import app.binding.StoryItemBindingImpl;
import app.binding.StoryViewerBindingImpl;
import app.binding.SubscriptionBindingImpl;
import app.binding.VideoStoryBindingImpl;

/**
 * The mapper DataBindingUtil loads by this name (the Android Gradle plugin would generate it):
 * maps each binding layout to its hand-written binding class. A binding layout's root carries the
 * tag "layout/&lt;name&gt;_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The key is the layout resource id and the value is the name used both in the root tag and in
     * getDataBinder's switch. A layout left out here gets no binding and no id back from
     * getLayoutId.
     */
    private static final SparseArray<String> LAYOUTS = new SparseArray<>();
    static {
        LAYOUTS.put(R.layout.activity_home, "activity_home");
        LAYOUTS.put(R.layout.activity_login, "activity_login");
        LAYOUTS.put(R.layout.activity_splash, "activity_splash");
        LAYOUTS.put(R.layout.activity_story, "activity_story");
        LAYOUTS.put(R.layout.activity_welcome, "activity_welcome");
        LAYOUTS.put(R.layout.fragment_home, "fragment_home");
        LAYOUTS.put(R.layout.fragment_story, "fragment_story");
        LAYOUTS.put(R.layout.fragment_story_page, "fragment_story_page");
        LAYOUTS.put(R.layout.fragment_subscriptions, "fragment_subscriptions");
        LAYOUTS.put(R.layout.fragment_user_list, "fragment_user_list");
        LAYOUTS.put(R.layout.item_menu, "item_menu");
        LAYOUTS.put(R.layout.item_story, "item_story");
        LAYOUTS.put(R.layout.item_story_image, "item_story_image");
        LAYOUTS.put(R.layout.item_story_section, "item_story_section");
        LAYOUTS.put(R.layout.item_story_video, "item_story_video");
        LAYOUTS.put(R.layout.item_user_list, "item_user_list");
    }

    /** Names of the BR ids, indexed by id. */
    private static final String[] BR_NAMES = {"_all", "userState", "stats", "viewState", "story",
            "userInfo", "storyGroup", "plans", "storyItem", "state"};

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id outside LAYOUTS returns null before the view or its tag is touched.
        String name = LAYOUTS.get(layoutId);
        if (name == null) {
            return null;
        }
        Object tag = view.getTag();
        // The tag must be "layout/", the layout name and "_0" run together: for item_menu only
        // "layout/item_menu_0" passes. A null or any other tag throws instead of binding views the
        // layout does not have.
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        // Thirteen of the sixteen names have a case. The other three, and any name added to
        // LAYOUTS without a case, fall to the default and get the binding with nothing to bind.
        switch (name) {
            case "activity_home":
                return new NavigationDrawerBindingImpl(component, view);
            case "activity_login":
                return new LoginWebBindingImpl(component, view);
            case "activity_welcome":
                return new LoginBindingImpl(component, view);
            case "fragment_home":
                return new FollowerStatsBindingImpl(component, view);
            case "fragment_story":
                return new StoryViewerBindingImpl(component, view);
            case "fragment_subscriptions":
                return new SubscriptionBindingImpl(component, view);
            case "fragment_user_list":
                return new ProfileListBindingImpl(component, view);
            case "item_menu":
                return new ItemMenuBindingImpl(component, view);
            case "item_story":
                return new ItemStoryBindingImpl(component, view);
            case "item_story_image":
                return new StoryItemBindingImpl(component, view);
            case "item_story_section":
                return new ItemStorySectionBinding(component, view);
            case "item_story_video":
                return new VideoStoryBindingImpl(component, view);
            case "item_user_list":
                return new ProfileItemBindingImpl(component, view);
            default:
                // activity_splash, activity_story and fragment_story_page: a FrameLayout root and nothing to bind.
                return new StoryContentBindingImpl(component, view);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No binding layout has a <merge> root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A linear scan over the sixteen entries that builds each candidate tag the same way
        // getDataBinder checks it; since the names are unique, at most one can match.
        for (int i = 0; i < LAYOUTS.size(); i++) {
            if (("layout/" + LAYOUTS.valueAt(i) + "_0").equals(tag)) {
                return LAYOUTS.keyAt(i);
            }
        }
        // Returns 0 for a null or unknown tag, since equals with null is false; 0 is never a valid
        // resource id, so it cannot clash with a real layout.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Ids 0 to 9 index BR_NAMES, so 3 gives "viewState" and 9 gives "state". A negative id, or
        // one of 10 or above, gives null rather than throwing.
        return id >= 0 && id < BR_NAMES.length ? BR_NAMES[id] : null;
    }
}
