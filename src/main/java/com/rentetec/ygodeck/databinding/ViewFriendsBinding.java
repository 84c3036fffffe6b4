/*
 * Binds the view_friends layout, a LinearLayout root holding email and name text views and an icon
 * ImageView. row is not searched for: it is the root itself, so it and getRoot refer to the same
 * view. bind resolves the three children by id and throws NullPointerException naming the first it
 * cannot find.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentetec.ygodeck.R;

public final class ViewFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView email;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout row;

  private ViewFriendsBinding(@NonNull LinearLayout rootView, @NonNull TextView email,
      @NonNull ImageView icon, @NonNull TextView name, @NonNull LinearLayout row) {
    this.rootView = rootView;
    this.email = email;
    this.icon = icon;
    this.name = name;
    this.row = row;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachToParent true with a null parent would
    // throw in addView.
    View root = inflater.inflate(R.layout.view_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFriendsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order email, icon, name, and id is set before each so the error message
      // names the first absent child.
      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // There is no lookup for row, so once the three checks pass the only remaining failure is
      // the cast of the root to LinearLayout.
      LinearLayout row = (LinearLayout) rootView;

      return new ViewFriendsBinding((LinearLayout) rootView, email, icon, name, row);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
