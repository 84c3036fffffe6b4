/*
 * Binds the preview activity's photo view and progress bar onto its fields and returns an unbinder
 * that sets both back to null. `createUnbinder` is a protected hook so a subclass binder can
 * supply its own unbinder. A subclass unbinder overrides `unbind(T)` and calls super to clear more
 * fields.
 */
package com.rentetec.ygodeck;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import uk.co.senab.photoview.PhotoView;

public class PreviewActivity$$ViewBinder<T extends PreviewActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.preview, "field 'vPhoto'");
    target.vPhoto = finder.castView(view, R.id.preview, "field 'vPhoto'");
    view = finder.findRequiredView(source, R.id.progress, "field 'vProgress'");
    target.vProgress = finder.castView(view, R.id.progress, "field 'vProgress'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PreviewActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is nulled after clearing, so a second `unbind()` call reaches this check and
      // throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclasses extend this and call super so these two fields are still cleared.
     */
    protected void unbind(T target) {
      target.vPhoto = null;
      target.vProgress = null;
    }
  }
}
