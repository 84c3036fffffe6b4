/*
 * Binds the view_detail_container layout: a RelativeLayout root that contains a detail FrameLayout
 * and a devider view. detailContainer is not looked up but refers to the root itself, so it and
 * getRoot return the same object. Both inflate paths end in bind, which throws
 * NullPointerException naming the first child it cannot find.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentetec.ygodeck.R;

public final class ViewDetailContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout detail;

  @NonNull
  public final RelativeLayout detailContainer;

  @NonNull
  public final View devider;

  private ViewDetailContainerBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout detail,
      @NonNull RelativeLayout detailContainer, @NonNull View devider) {
    this.rootView = rootView;
    this.detail = detail;
    this.detailContainer = detailContainer;
    this.devider = devider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent supplies layout parameters; attaching is done by hand
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_detail_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.detail;
      FrameLayout detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      // No lookup happens for detailContainer, so id still holds R.id.detail here; only detail and
      // devider can cause the missing-view error.
      RelativeLayout detailContainer = (RelativeLayout) rootView;

      id = R.id.devider;
      // devider is typed as plain View, so any view type with this id is accepted.
      View devider = ViewBindings.findChildViewById(rootView, id);
      if (devider == null) {
        break missingId;
      }

      return new ViewDetailContainerBinding((RelativeLayout) rootView, detail, detailContainer,
          devider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
