/*
 * Wires a LauncherActivity to its layout: it fills the status, progress, skip and detail view
 * fields, and makes clicks on the skip view call skip() through a debounced listener. The unbinder
 * keeps the skip view so that it can remove that listener and null all four fields, and it throws
 * if unbind is called twice.
 */
package com.rentetec.ygodeck;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LauncherActivity$$ViewBinder<T extends LauncherActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.status, "field 'mStatusView'");
    target.mStatusView = finder.castView(view, R.id.status, "field 'mStatusView'");
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.progress, "field 'mProgress'");
    view = finder.findRequiredView(source, R.id.skip, "field 'mSkip' and method 'skip'");
    // The skip field is declared as a plain View, so it is assigned without a cast.
    target.mSkip = view;
    unbinder.skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip();
      }
    });
    view = finder.findRequiredView(source, R.id.detail, "field 'mDetail'");
    target.mDetail = finder.castView(view, R.id.detail, "field 'mDetail'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends LauncherActivity> implements Unbinder {
    private T target;

    View skipView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first unbind, so any later call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mStatusView = null;
      target.mProgress = null;
      // The listener is removed through the unbinder's own reference, so this works even after the
      // field on the target has been nulled.
      skipView.setOnClickListener(null);
      target.mSkip = null;
      target.mDetail = null;
    }
  }
}
