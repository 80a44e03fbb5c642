package app.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import base.BaseFragment;

import com.dorrorel.ig.ui.home.HomeFragment;

import contextfix.GetContextFix;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.f_2;

import injection.Checks;
import injection.GeneratedComponentManager;

import viewmodel.HiltViewModelFactory;

public abstract class HiltBaseFragment<DB extends ViewDataBinding> extends BaseFragment<DB>
        implements GeneratedComponentManager {

    public ContextWrapper componentContext;
    public volatile f_2 componentManager;
    public final Object componentLock;
    public boolean disableGetContext;
    public boolean injected;

    public HiltBaseFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public void onAttach(Activity activity) {
        this.P = true;
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = contextWrapper == null || f_2.b(contextWrapper) == activity;
        // A retained fragment reattached to a different activity would keep a wrapper around the
        // old one; this check throws instead.
        Checks.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
    public LayoutInflater J(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.J(bundle);
        // Inflated views get a context wrapper tied to this fragment instead of the plain inflater
        // context.
        return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(onGetLayoutInflater, this));
    }

    public final void initializeContext() {
        // Only the first call builds the wrapper and reads the GetContextFix flag; later calls
        // keep both.
        if (this.componentContext == null) {
            this.componentContext = new ViewComponentManager$FragmentContextWrapper(super.i(), this);
            this.disableGetContext = GetContextFix.isDisabled(super.i());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new f_2(this);
                }
            }
        }
        return this.componentManager.f();
    }

    public void inject() {
        // The flag makes injection happen once, even though both onAttach overloads call this
        // method.
        if (!this.injected) {
            this.injected = true;
            ((HomeFragmentInjector) generatedComponent()).injectHomeFragment((HomeFragment) this);
        }
    }

    @Override
    public Context i() {
        // Returns null only when the base has no context and the fix flag is off; otherwise it
        // always returns the wrapper.
        if (super.i() != null || this.disableGetContext) {
            initializeContext();
            return this.componentContext;
        }
        return null;
    }

    @Override
    public androidx.lifecycle.f0_2.b_2 j() {
        // This wraps super.j() with the Hilt factory for this fragment.
        return HiltViewModelFactory.forFragment(this, super.j());
    }
}
