/*
 * Inflates a layout whose root is itself a RecyclerView and wraps that root as the only view the
 * binding holds, so there are no child ids to look up and bind never searches for one.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.ygodeck.R;

public final class FragmentSharedDeckInfoListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private FragmentSharedDeckInfoListBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSharedDeckInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSharedDeckInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shared_deck_info_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSharedDeckInfoListBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only validation, and a null root fails
    // with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RecyclerView.
    return new FragmentSharedDeckInfoListBinding((RecyclerView) rootView);
  }
}
