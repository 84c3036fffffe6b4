/*
 * Binds the filter_item_notes layout, which has no required child views, so the binding holds only
 * its root. inflate merges the layout's children into the caller's parent and binds that parent as
 * the root.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rentetec.ygodeck.R;

public final class FilterItemNotesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private FilterItemNotesBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemNotesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.filter_item_notes, parent);
    return bind(parent);
  }

  @NonNull
  public static FilterItemNotesBinding bind(@NonNull View rootView) {
    // Only null is rejected here; any view is accepted, since nothing is looked up under it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FilterItemNotesBinding(rootView);
  }
}
