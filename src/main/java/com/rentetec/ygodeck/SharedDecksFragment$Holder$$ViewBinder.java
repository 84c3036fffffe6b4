/*
 * Connects one deck row: six views are looked up by id and cast into the holder's fields, and a
 * click on the row view calls the holder's click method. The returned unbinder keeps the row view,
 * so unbinding can null the six fields and also detach the click listener. A second unbind throws.
 */
package com.rentetec.ygodeck;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SharedDecksFragment$Holder$$ViewBinder<T extends SharedDecksFragment.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.picture, "field 'vPic'");
    target.vPic = finder.castView(view, R.id.picture, "field 'vPic'");
    view = finder.findRequiredView(source, R.id.user, "field 'vUser'");
    target.vUser = finder.castView(view, R.id.user, "field 'vUser'");
    view = finder.findRequiredView(source, R.id.name, "field 'vName'");
    target.vName = finder.castView(view, R.id.name, "field 'vName'");
    view = finder.findRequiredView(source, R.id.detail, "field 'vDetail'");
    target.vDetail = finder.castView(view, R.id.detail, "field 'vDetail'");
    view = finder.findRequiredView(source, R.id.view, "field 'vEye'");
    target.vEye = finder.castView(view, R.id.view, "field 'vEye'");
    view = finder.findRequiredView(source, R.id.favorite, "field 'vFavorite'");
    target.vFavorite = finder.castView(view, R.id.favorite, "field 'vFavorite'");
    // The row view is stored on the unbinder because the holder has no field for it, and unbind
    // needs it to remove the listener.
    view = finder.findRequiredView(source, R.id.row, "method 'click'");
    unbinder.rowView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // has run, so a rapid double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SharedDecksFragment.Holder> implements Unbinder {
    private T target;

    View rowView;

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
      target.vPic = null;
      target.vUser = null;
      target.vName = null;
      target.vDetail = null;
      target.vEye = null;
      target.vFavorite = null;

      // Removing the listener drops the anonymous listener's reference to the holder, which it
      // captured as target.
      rowView.setOnClickListener(null);
    }
  }
}
