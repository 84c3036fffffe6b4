/*
 * Binds the filter_item_calc2 layout, which inflate merges into the caller's parent, making the
 * parent the root. bind then requires a single TextView with id value beneath it and throws with
 * that id's resource name when it is absent.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentetec.ygodeck.R;

public final class FilterItemCalc2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView value;

  private FilterItemCalc2Binding(@NonNull View rootView, @NonNull TextView value) {
    this.rootView = rootView;
    this.value = value;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemCalc2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This attaches the layout's children to parent and returns parent, which is why bind is given
    // parent instead of a fresh view.
    inflater.inflate(R.layout.filter_item_calc2, parent);
    return bind(parent);
  }

  @NonNull
  public static FilterItemCalc2Binding bind(@NonNull View rootView) {
    TextView value = ViewBindings.findChildViewById(rootView, R.id.value);
    if (value == null) {
      String missingId = rootView.getResources().getResourceName(R.id.value);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FilterItemCalc2Binding(rootView, value);
  }
}
