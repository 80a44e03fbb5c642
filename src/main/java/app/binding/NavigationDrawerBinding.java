/*
 * Abstract binding for the navigation drawer layout. It holds the drawer, header, profile image,
 * logout button, navigation view and menu list as final fields, plus the UserState that drives
 * them. In NavigationDrawerBindingImpl, calling setUserState() is what marks the binding dirty and
 * turns the state into the header's visibility, image and name texts.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.navigation.NavigationView;

import app.home.UserState;

public abstract class NavigationDrawerBinding extends ViewDataBinding {

    /**
     * Writing this field directly does not set a dirty bit; call setUserState() so the change
     * reaches the views.
     */
    public UserState userState;

    public final DrawerLayout drawerLayout;

    public final AppCompatImageButton logoutButton;

    public final ShapeableImageView profileImage;

    public final RelativeLayout headerLayout;

    public final NavigationView navigationView;

    public final RecyclerView menuRecyclerView;

    public NavigationDrawerBinding(Object obj, View view, int i, DrawerLayout drawerLayout,
                                   AppCompatImageButton appCompatImageButton,
                                   ShapeableImageView shapeableImageView,
                                   RelativeLayout relativeLayout,
                                   NavigationView navigationView,
                                   RecyclerView recyclerView) {
        super(obj, view, i);
        this.drawerLayout = drawerLayout;
        this.logoutButton = appCompatImageButton;
        this.profileImage = shapeableImageView;
        this.headerLayout = relativeLayout;
        this.navigationView = navigationView;
        this.menuRecyclerView = recyclerView;
    }

    public abstract void setUserState(UserState userState);
}
