/*
 * Binds the dash_stat layout, a DashCard showing a label TextView and a value TextView. bind finds
 * the two text views by ID and wraps them together with the root in a holder whose fields are
 * final.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentetec.ygodeck.R;
import com.rentetec.ygodeck.view.component.DashCard;

public final class DashStatBinding implements ViewBinding {
  @NonNull
  private final DashCard rootView;

  @NonNull
  public final TextView label;

  /**
   * The same object as rootView, published as a named field; bind fills it by casting the root
   * rather than by a child lookup.
   */
  @NonNull
  public final DashCard root;

  @NonNull
  public final TextView value;

  private DashStatBinding(@NonNull DashCard rootView, @NonNull TextView label,
      @NonNull DashCard root, @NonNull TextView value) {
    this.rootView = rootView;
    this.label = label;
    this.root = root;
    this.value = value;
  }

  @Override
  @NonNull
  public DashCard getRoot() {
    return rootView;
  }

  @NonNull
  public static DashStatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dash_stat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashStatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root needs no lookup because it is the view passed in; a root that is not a DashCard
      // throws ClassCastException here, before value is looked up.
      DashCard root = (DashCard) rootView;

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new DashStatBinding((DashCard) rootView, label, root, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
