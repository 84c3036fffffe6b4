/*
 * Binding code for FilterMarker. bind looks up the eight marker toggles and stores them in
 * vMarkers in order marker1 to marker8, which gives their bit positions 0 to 7 in FilterMarker's
 * mask. The returned unbinder clears the list once and throws if it is used again.
 */
package com.rentetec.ygodeck.filter;

import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.rentetec.ygodeck.R;

public class FilterMarker$$ViewBinder<T extends FilterMarker> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when a marker view is missing; the text passed in names the field
    // for that error.
    target.vMarkers = Utils.listOf(
        (ToggleButton) finder.findRequiredView(source, R.id.marker1, "field 'vMarkers'"), 
        (ToggleButton) finder.findRequiredView(source, R.id.marker2, "field 'vMarkers'"), 
        (ToggleButton) finder.findRequiredView(source, R.id.marker3, "field 'vMarkers'"), 
        (ToggleButton) finder.findRequiredView(source, R.id.marker4, "field 'vMarkers'"), 
        (ToggleButton) finder.findRequiredView(source, R.id.marker5, "field 'vMarkers'"), 
        (ToggleButton) finder.findRequiredView(source, R.id.marker6, "field 'vMarkers'"), 
        (ToggleButton) finder.findRequiredView(source, R.id.marker7, "field 'vMarkers'"), 
        (ToggleButton) finder.findRequiredView(source, R.id.marker8, "field 'vMarkers'"));
    return unbinder;
  }

  /**
   * Protected so that binders for subclasses can return an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FilterMarker> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws because the target was already dropped.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference marks the bindings as cleared.
      target = null;
    }

    protected void unbind(T target) {
      target.vMarkers = null;
    }
  }
}
