/*
 * Binds the filter_item_marker layout, whose eight ToggleButtons and one reset ImageView are
 * inflated straight into the caller's parent. inflate attaches the children to parent and passes
 * parent to bind, so the binding's root is the caller's own ViewGroup. bind looks up the nine
 * required views one by one, marker1 through marker8 and then reset. It either returns them
 * wrapped together or throws, naming the first id it failed to find.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentetec.ygodeck.R;

public final class FilterItemMarkerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ToggleButton marker1;

  @NonNull
  public final ToggleButton marker2;

  @NonNull
  public final ToggleButton marker3;

  @NonNull
  public final ToggleButton marker4;

  @NonNull
  public final ToggleButton marker5;

  @NonNull
  public final ToggleButton marker6;

  @NonNull
  public final ToggleButton marker7;

  @NonNull
  public final ToggleButton marker8;

  @NonNull
  public final ImageView reset;

  private FilterItemMarkerBinding(@NonNull View rootView, @NonNull ToggleButton marker1,
      @NonNull ToggleButton marker2, @NonNull ToggleButton marker3, @NonNull ToggleButton marker4,
      @NonNull ToggleButton marker5, @NonNull ToggleButton marker6, @NonNull ToggleButton marker7,
      @NonNull ToggleButton marker8, @NonNull ImageView reset) {
    this.rootView = rootView;
    this.marker1 = marker1;
    this.marker2 = marker2;
    this.marker3 = marker3;
    this.marker4 = marker4;
    this.marker5 = marker5;
    this.marker6 = marker6;
    this.marker7 = marker7;
    this.marker8 = marker8;
    this.reset = reset;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected because the two-argument inflate attaches only into a non-null
    // root, and bind needs that parent to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.filter_item_marker, parent);
    return bind(parent);
  }

  @NonNull
  public static FilterItemMarkerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id pointing at the failed view. When
    // all nine are found, the return inside the block skips the throw below.
    missingId: {
      id = R.id.marker1;
      ToggleButton marker1 = ViewBindings.findChildViewById(rootView, id);
      if (marker1 == null) {
        break missingId;
      }

      id = R.id.marker2;
      ToggleButton marker2 = ViewBindings.findChildViewById(rootView, id);
      if (marker2 == null) {
        break missingId;
      }

      id = R.id.marker3;
      ToggleButton marker3 = ViewBindings.findChildViewById(rootView, id);
      if (marker3 == null) {
        break missingId;
      }

      id = R.id.marker4;
      ToggleButton marker4 = ViewBindings.findChildViewById(rootView, id);
      if (marker4 == null) {
        break missingId;
      }

      id = R.id.marker5;
      ToggleButton marker5 = ViewBindings.findChildViewById(rootView, id);
      if (marker5 == null) {
        break missingId;
      }

      id = R.id.marker6;
      ToggleButton marker6 = ViewBindings.findChildViewById(rootView, id);
      if (marker6 == null) {
        break missingId;
      }

      id = R.id.marker7;
      ToggleButton marker7 = ViewBindings.findChildViewById(rootView, id);
      if (marker7 == null) {
        break missingId;
      }

      id = R.id.marker8;
      ToggleButton marker8 = ViewBindings.findChildViewById(rootView, id);
      if (marker8 == null) {
        break missingId;
      }

      // reset is checked last, so it is reported only when all eight markers are present.
      id = R.id.reset;
      ImageView reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      return new FilterItemMarkerBinding(rootView, marker1, marker2, marker3, marker4, marker5,
          marker6, marker7, marker8, reset);
    }
    // For example, a layout lacking both marker3 and marker7 fails at marker3, the first in check
    // order, and the message carries marker3's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
