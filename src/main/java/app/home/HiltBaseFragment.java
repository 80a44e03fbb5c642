/*
 * Supplies a data-bound fragment with a Hilt fragment component, a context wrapper tied to that
 * component, and one-time injection as a HomeFragment. On attach it builds the wrapper once and
 * then injects. getContext and onGetLayoutInflater hand out wrapped contexts so that lookups and
 * inflated views reach the component. The component manager is created lazily under a lock and
 * shared by all callers.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import base.BaseFragment;

import com.dorrorel.ig.ui.home.HomeFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBaseFragment<DB extends ViewDataBinding> extends BaseFragment<DB>
        implements GeneratedComponentManager {

    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public boolean disableGetContext;
    public boolean injected;

    public HiltBaseFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // On the first attach the wrapper is still null, so the check passes. A later attach must
        // come from the activity the wrapper was built around, or checkState throws.
        boolean sameActivity = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Must run before inject, so the wrapper exists by the time the component is built.
        initializeContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflating through a wrapped context lets views created for this fragment resolve its
        // Hilt component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initializeContext() {
        // Only the first call builds the wrapper. Later attaches reuse it, which is why
        // onAttach(Activity) insists on the same activity.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once, together with the wrapper, and consulted by getContext on every call.
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public void inject() {
        if (!this.injected) {
            // The flag flips before the injector runs, so a second attach callback does not inject
            // twice.
            this.injected = true;
            ((HomeFragmentInjector) generatedComponent()).injectHomeFragment((HomeFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // While a host context exists, or when the fix flag is disabled, callers get the cached
        // wrapper instead of the raw context. Otherwise a detached fragment yields null.
        if (super.getContext() != null || this.disableGetContext) {
            initializeContext();
            return this.componentContext;
        }
        return null;
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // This wraps super.getDefaultViewModelProviderFactory() with the Hilt factory for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
