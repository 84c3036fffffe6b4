/*
 * Binds the filter_item_multi_button layout, whose root is itself a TabLayout, so the exposed
 * group field and the root are the same object. inflate builds the view without attaching it, adds
 * it to parent only when asked, and then bind casts it.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.rentetec.ygodeck.R;

public final class FilterItemMultiButtonBinding implements ViewBinding {
  @NonNull
  private final TabLayout rootView;

  @NonNull
  public final TabLayout group;

  private FilterItemMultiButtonBinding(@NonNull TabLayout rootView, @NonNull TabLayout group) {
    this.rootView = rootView;
    this.group = group;
  }

  @Override
  @NonNull
  public TabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemMultiButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemMultiButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply layout params. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.filter_item_multi_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterItemMultiButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If rootView is not a TabLayout, this cast throws ClassCastException; no child lookup is
    // made.
    TabLayout group = (TabLayout) rootView;

    return new FilterItemMultiButtonBinding((TabLayout) rootView, group);
  }
}
