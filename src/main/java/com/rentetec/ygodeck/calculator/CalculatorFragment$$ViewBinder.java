/*
 * Connects a CalculatorFragment to its inflated layout: bind looks up each required view by id,
 * casts it into the matching field, and gives the turn view and both player views a debouncing
 * click listener that forwards to the fragment's onClick. Those three views are kept in the
 * returned unbinder. Calling it once detaches the listeners and nulls the fields, and a second
 * unbind throws.
 */
package com.rentetec.ygodeck.calculator;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rentetec.ygodeck.R;

public class CalculatorFragment$$ViewBinder<T extends CalculatorFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView reports the quoted field description when the id is absent, so a layout
    // lacking any of these views fails at bind time.
    view = (View) finder.findRequiredView(source, R.id.input, "field 'vInput'");
    target.vInput = finder.castView(view, R.id.input, "field 'vInput'");
    view = (View) finder.findRequiredView(source, R.id.turn, "field 'vTurn' and method 'onClick'");
    target.vTurn = finder.castView(view, R.id.turn, "field 'vTurn'");
    // Kept so unbind can remove this listener even after the target field is cleared.
    unbinder.turnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.player1, "field 'vP1' and method 'onClick'");
    target.vP1 = view;
    unbinder.player1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.player2, "field 'vP2' and method 'onClick'");
    target.vP2 = view;
    unbinder.player2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.lp1, "field 'vLp1'");
    target.vLp1 = finder.castView(view, R.id.lp1, "field 'vLp1'");
    view = (View) finder.findRequiredView(source, R.id.lp2, "field 'vLp2'");
    target.vLp2 = finder.castView(view, R.id.lp2, "field 'vLp2'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CalculatorFragment> implements Unbinder {
    private T target;

    View turnView;

    View player1View;

    View player2View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target marks the bindings as released, which is what makes a repeated unbind
      // fail.
      target = null;
    }

    protected void unbind(final T target) {
      target.vInput = null;
      turnView.setOnClickListener(null);
      target.vTurn = null;
      player1View.setOnClickListener(null);
      target.vP1 = null;
      player2View.setOnClickListener(null);
      target.vP2 = null;
      target.vLp1 = null;
      target.vLp2 = null;
    }
  }
}
