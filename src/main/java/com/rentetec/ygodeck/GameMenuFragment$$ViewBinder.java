/*
 * Wires a GameMenuFragment to its layout: it finds both deck spinners, the board layout spinner
 * and the load button, stores them in the fragment's fields, and gives the load and play views
 * debounced click listeners that both call the fragment's play method with the clicked view. The
 * returned unbinder keeps those two clickable views so that unbinding can remove their listeners
 * and null the fragment's fields; it works once only.
 */
package com.rentetec.ygodeck;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class GameMenuFragment$$ViewBinder<T extends GameMenuFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails with an error that uses this description to name the field when the view
    // is missing from the layout.
    view = finder.findRequiredView(source, R.id.deck1, "field 'vDeck1'");
    target.vDeck1 = finder.castView(view, R.id.deck1, "field 'vDeck1'");
    view = finder.findRequiredView(source, R.id.deck2, "field 'vDeck2'");
    target.vDeck2 = finder.castView(view, R.id.deck2, "field 'vDeck2'");
    view = finder.findRequiredView(source, R.id.board_layout, "field 'vBoardLayout'");
    target.vBoardLayout = finder.castView(view, R.id.board_layout, "field 'vBoardLayout'");
    view = finder.findRequiredView(source, R.id.load, "field 'vLoad' and method 'play'");
    target.vLoad = finder.castView(view, R.id.load, "field 'vLoad'");
    // The unbinder keeps its own reference to the load view because the listener has to be removed
    // on unbind after the fragment field is nulled.
    unbinder.loadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play(p0);
      }
    });
    // The play view has no fragment field, so the unbinder's reference is the only one kept for
    // clearing its listener.
    view = finder.findRequiredView(source, R.id.play, "method 'play'");
    unbinder.playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends GameMenuFragment> implements Unbinder {
    private T target;

    View loadView;

    View playView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first unbind, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.vDeck1 = null;
      target.vDeck2 = null;
      target.vBoardLayout = null;
      loadView.setOnClickListener(null);
      target.vLoad = null;
      playView.setOnClickListener(null);
    }
  }
}
