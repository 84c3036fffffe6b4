/*
 * Binds the view_create_deck layout, a GridLayout root holding a format Spinner and a name
 * EditText. The inflate methods always go through bind, which resolves both children by id and
 * throws NullPointerException naming the first missing one.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentetec.ygodeck.R;

public final class ViewCreateDeckBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final Spinner format;

  @NonNull
  public final EditText name;

  private ViewCreateDeckBinding(@NonNull GridLayout rootView, @NonNull Spinner format,
      @NonNull EditText name) {
    this.rootView = rootView;
    this.format = format;
    this.name = name;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCreateDeckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreateDeckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the parent only contributes layout parameters; a true attachToParent
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.view_create_deck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCreateDeckBinding bind(@NonNull View rootView) {
    int id;
    // format is looked up before name, and id is reassigned before each search so the message
    // after a break names the right view.
    missingId: {
      id = R.id.format;
      Spinner format = ViewBindings.findChildViewById(rootView, id);
      if (format == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root must be a GridLayout from the androidx gridlayout library, or the cast fails.
      return new ViewCreateDeckBinding((GridLayout) rootView, format, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
