/*
 * Wires the mass-input screen's serial field and reset button to their fragment methods, after the
 * parent binder has made its own bindings. `bind` lets the superclass create and fill the unbinder
 * first. Because `createUnbinder` is overridden, that unbinder is this file's subclass, so the
 * extra views can be stored on it. The serial view gets a text watcher that forwards every change,
 * and the reset view gets a click listener. `unbind` clears the parent's bindings and then
 * detaches exactly these two listeners.
 */
package com.rentetec.ygodeck;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class MassCardListFragment$$ViewBinder<T extends MassCardListFragment> extends CardListFragment$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast holds only because `createUnbinder` below returns this class's `InnerUnbinder`,
    // which the superclass uses when it builds the unbinder.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.serial, "field 'vSerial' and method 'onSerialTextChanged'");
    target.vSerial = finder.castView(view, R.id.serial, "field 'vSerial'");
    unbinder.serialView = view;
    ((TextView) view).addTextChangedListener(unbinder.serialWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only `onTextChanged` forwards anything, and it passes the whole current text rather than
        // the changed range.
        target.onSerialTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.reset, "method 'resetSerial'");
    unbinder.resetView = view;
    // The debouncing listener filters out rapid repeated taps, so `resetSerial` is not run several
    // times by one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetSerial();
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MassCardListFragment> extends CardListFragment$$ViewBinder.InnerUnbinder<T> {
    View serialView;
    TextWatcher serialWatcher;
    View resetView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The parent clears its fields first; then the watcher and the click listener added in `bind`
     * are removed.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);
      ((TextView) serialView).removeTextChangedListener(serialWatcher);
      target.vSerial = null;

      resetView.setOnClickListener(null);
    }
  }
}
