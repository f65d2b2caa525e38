/*
 * Base for presenters: holds their subscriptions and, when given a lifecycle, disposes them all on
 * ON_DESTROY.
 */
package org.app.mydukan.utils;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

import io.reactivex.disposables.CompositeDisposable;

public class BasePresenter implements LifecycleObserver {

    /**
     * Once disposed, a CompositeDisposable disposes anything added later, so requests started
     * after ON_DESTROY are cancelled at once.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();
    protected Lifecycle lifecycle;

    public BasePresenter(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        if (lifecycle != null)
            lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Disposing cancels every in-flight request, so no result reaches a destroyed view.
        disposables.dispose();
        if (lifecycle != null)
            lifecycle.removeObserver(this);
    }

}
