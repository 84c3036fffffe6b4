/*
 * Binds the filter_item_calc layout, which inflate adds directly into the caller's parent, so the
 * parent serves as root. bind needs one TextView with id value under that root and throws with the
 * id's resource name if none is found.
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

public final class FilterItemCalcBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView value;

  private FilterItemCalcBinding(@NonNull View rootView, @NonNull TextView value) {
    this.rootView = rootView;
    this.value = value;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemCalcBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this call attaches the inflated children there, so the lookup in bind
    // searches parent.
    inflater.inflate(R.layout.filter_item_calc, parent);
    return bind(parent);
  }

  @NonNull
  public static FilterItemCalcBinding bind(@NonNull View rootView) {
    TextView value = ViewBindings.findChildViewById(rootView, R.id.value);
    if (value == null) {
      String missingId = rootView.getResources().getResourceName(R.id.value);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FilterItemCalcBinding(rootView, value);
  }
}
