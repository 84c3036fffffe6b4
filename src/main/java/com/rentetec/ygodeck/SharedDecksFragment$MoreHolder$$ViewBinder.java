/*
 * Connects the list's footer holder: its progress bar and its 'more' text view are found by id,
 * and that same 'more' view gets a click listener that calls the holder's more method. Unbinding
 * nulls both fields and removes the listener. Calling unbind twice throws.
 */
package com.rentetec.ygodeck;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SharedDecksFragment$MoreHolder$$ViewBinder<T extends SharedDecksFragment.MoreHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.more_progress, "field 'vMoreProgress'");
    target.vMoreProgress = finder.castView(view, R.id.more_progress, "field 'vMoreProgress'");
    // One view is both a field and a click target, so the description names both for the finder's
    // error message.
    view = finder.findRequiredView(source, R.id.more, "field 'vMore' and method 'more'");
    target.vMore = finder.castView(view, R.id.more, "field 'vMore'");
    // Kept on the unbinder so unbind can detach the listener after the field has been nulled.
    unbinder.moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SharedDecksFragment.MoreHolder> implements Unbinder {
    private T target;

    View moreClickView;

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
      target.vMoreProgress = null;
      target.vMore = null;

      moreClickView.setOnClickListener(null);
    }
  }
}
