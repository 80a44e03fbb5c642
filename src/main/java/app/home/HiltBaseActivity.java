package app.home;

import androidx.databinding.ViewDataBinding;

import base.BaseActivity;

import dagger.hilt.android.internal.managers.a_2;

import injection.GeneratedComponentManager;

import viewmodel.HiltViewModelFactory;

public abstract class HiltBaseActivity<DB extends ViewDataBinding> extends BaseActivity<DB> implements GeneratedComponentManager {

    /**
     * volatile lets the unlocked null check in generatedComponent see a fully built manager.
     */
    public volatile a_2 componentManager;
    public final Object componentLock;
    public boolean injected;

    public HiltBaseActivity() {
        this.componentLock = new Object();
        this.injected = false;
        // The listener injects this activity once, on its first context callback.
        p(new HomeActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking builds the manager only once, even under concurrent calls.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new a_2(this);
                }
            }
        }
        return this.componentManager.f();
    }

    @Override
    public androidx.lifecycle.f0_2.b_2 j() {
        return HiltViewModelFactory.forActivity(this, super.j());
    }
}
