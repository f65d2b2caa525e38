/*
 * Dispatches lifecycle events to BasePresenter by direct calls; of all events, only ON_DESTROY is
 * acted on, and it calls onDestroy.
 */
package org.app.mydukan.utils;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class BasePresenter_LifecycleAdapter implements GeneratedAdapter {
  final BasePresenter presenter;

  BasePresenter_LifecycleAdapter(BasePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger myLogger) {
    boolean hasLogger = myLogger != null;
    // BasePresenter has no ON_ANY method, so that pass calls nothing.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      // With a logger, onDestroy runs only if the logger approves the call; without a logger it
      // always runs.
      if (!hasLogger || myLogger.approveCall("onDestroy", 1)) {
        presenter.onDestroy();
      }
      return;
    }
  }
}
