/*
 * Wraps the view_detail_card layout, whose root is itself the SimpleDraweeView exposed as icon.
 * bind needs no id lookups, so getRoot and icon return the same object.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rentetec.ygodeck.R;

public final class ViewDetailCardBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeView rootView;

  @NonNull
  public final SimpleDraweeView icon;

  private ViewDetailCardBinding(@NonNull SimpleDraweeView rootView, @NonNull SimpleDraweeView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_detail_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailCardBinding bind(@NonNull View rootView) {
    // With no child lookup that could fail, a null root is the only input rejected by name, and it
    // throws before the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both arguments are the same view cast to SimpleDraweeView; a root of another type throws
    // ClassCastException.
    return new ViewDetailCardBinding((SimpleDraweeView) rootView, (SimpleDraweeView) rootView);
  }
}
