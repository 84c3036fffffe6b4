/*
 * Connects the fragment's progress view and deck list, found by id in a root view, to its two
 * fields, and returns an unbinder that sets both fields back to null. The unbinder throws if
 * unbind is called a second time.
 */
package com.rentetec.ygodeck;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SharedDecksFragment$$ViewBinder<T extends SharedDecksFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted text names the field, so the finder can report which required view was absent.
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgressView'");
    target.mProgressView = view;
    view = finder.findRequiredView(source, R.id.list, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.list, "field 'mRecycler'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SharedDecksFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mProgressView = null;
      target.mRecycler = null;
    }
  }
}
