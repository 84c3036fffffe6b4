/*
 * Adds the dash_base views, a divider line and a title, into an existing parent and binds them
 * there. inflate must be given that parent, and bind then searches it, so the binding's root is
 * the caller's view and may hold other children besides line and title.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentetec.ygodeck.R;

/**
 * dash_base is a merge layout: its views go straight into the parent (a DashCard), so getRoot is
 * that parent and inflate always attaches.
 */
public final class DashBaseBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView title;

  private DashBaseBinding(@NonNull View rootView, @NonNull View line, @NonNull TextView title) {
    this.rootView = rootView;
    this.line = line;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DashBaseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check gives a named NullPointerException before inflation. A merge layout
    // cannot be inflated without a parent to receive its views.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.dash_base, parent);
    return bind(parent);
  }

  @NonNull
  public static DashBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // No cast is made, so a parent of any View type serves as root. If dash_base was inflated
      // into it twice, each lookup returns the first copy found.
      return new DashBaseBinding(rootView, line, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
