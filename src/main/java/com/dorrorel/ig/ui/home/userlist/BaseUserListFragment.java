package com.dorrorel.ig.ui.home.userlist;

import app.binding.ProfileListBinding;
import app.di.HiltEntryFragment;

/**
 * Hilt-style base of UserListFragment.
 */
public abstract class BaseUserListFragment extends HiltEntryFragment<ProfileListBinding> {
}
