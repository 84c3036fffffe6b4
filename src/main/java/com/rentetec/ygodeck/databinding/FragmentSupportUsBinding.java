/*
 * Binds the fragment_support_us layout, a ConstraintLayout root with a LinearLayout, two Buttons
 * and three TextViews reachable by id. Either inflate overload builds the view tree and hands its
 * root to bind. bind resolves the six children in field order and constructs the binding only when
 * none is missing. A layout lacking any of them raises a NullPointerException naming the first
 * absent id, rather than yielding a partly filled binding.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentetec.ygodeck.R;

public final class FragmentSupportUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final Button check;

  @NonNull
  public final TextView detail;

  @NonNull
  public final Button iap;

  @NonNull
  public final TextView iapOr;

  @NonNull
  public final TextView title;

  private FragmentSupportUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttons, @NonNull Button check, @NonNull TextView detail,
      @NonNull Button iap, @NonNull TextView iapOr, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.check = check;
    this.detail = detail;
    this.iap = iap;
    this.iapOr = iapOr;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the result is detached and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView gives the same end state as attaching during
    // inflation. It still returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_support_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportUsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order buttons, check, detail, iap, iapOr, title, and the first null jumps
    // past the constructor call.
    missingId: {
      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.check;
      Button check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.iap;
      Button iap = ViewBindings.findChildViewById(rootView, id);
      if (iap == null) {
        break missingId;
      }

      id = R.id.iapOr;
      TextView iapOr = ViewBindings.findChildViewById(rootView, id);
      if (iapOr == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentSupportUsBinding((ConstraintLayout) rootView, buttons, check, detail, iap,
          iapOr, title);
    }
    // getResourceName turns the numeric id back into its readable resource name. For example, a
    // missing iapOr yields a message ending in id/iapOr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
