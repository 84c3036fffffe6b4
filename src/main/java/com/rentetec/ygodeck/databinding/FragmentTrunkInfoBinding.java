/*
 * Binds the fragment_trunk_info layout, whose root is a LinearLayout, and exposes no child views,
 * only the root through getRoot. The inflate overloads inflate the layout and pass its root to
 * bind, which checks for null and casts it.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentetec.ygodeck.R;

public final class FragmentTrunkInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentTrunkInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrunkInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrunkInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_trunk_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrunkInfoBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null at run time, so bind checks for it and throws a
    // NullPointerException with the message rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentTrunkInfoBinding((LinearLayout) rootView);
  }
}
