/*
 * Binds the load-more row of the comment list with ButterKnife: bind fills the holder's progress
 * and button fields and routes a debounced click on the button to the holder's more method. The
 * returned InnerUnbinder keeps the button view so unbind can drop its listener after nulling both
 * fields, and it refuses a second call.
 */
package com.rentetec.ygodeck;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SharedDeckInfoFragment$MoreHolder$$ViewBinder<T extends SharedDeckInfoFragment.MoreHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.more_progress, "field 'vMoreProgress'");
    target.vMoreProgress = finder.castView(view, R.id.more_progress, "field 'vMoreProgress'");
    view = finder.findRequiredView(source, R.id.more, "field 'vMore' and method 'more'");
    target.vMore = finder.castView(view, R.id.more, "field 'vMore'");
    // Stored so unbind can clear the click listener after vMore itself has been set to null.
    unbinder.moreView = view;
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

  protected static class InnerUnbinder<T extends SharedDeckInfoFragment.MoreHolder> implements Unbinder {
    private T target;

    View moreView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeat call hits this check.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.vMoreProgress = null;
      moreView.setOnClickListener(null);
      target.vMore = null;
    }
  }
}
