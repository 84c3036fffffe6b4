/*
 * Binds the view_export_deck layout, exposing a browse Button and a text TextView under a
 * LinearLayout root. Both inflate overloads delegate to bind, which finds each child by id and
 * throws NullPointerException naming the first missing one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentetec.ygodeck.R;

public final class ViewExportDeckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button browse;

  @NonNull
  public final TextView text;

  private ViewExportDeckBinding(@NonNull LinearLayout rootView, @NonNull Button browse,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.browse = browse;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExportDeckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExportDeckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false leaves attaching to the check below, which requires a non-null
    // parent when true.
    View root = inflater.inflate(R.layout.view_export_deck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExportDeckBinding bind(@NonNull View rootView) {
    int id;
    // browse is checked before text; id is updated before each lookup so a break reports the view
    // that failed.
    missingId: {
      id = R.id.browse;
      Button browse = ViewBindings.findChildViewById(rootView, id);
      if (browse == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ViewExportDeckBinding((LinearLayout) rootView, browse, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
