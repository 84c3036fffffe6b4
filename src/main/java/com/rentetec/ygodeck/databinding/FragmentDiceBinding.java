/*
 * Binds a LinearLayout-rooted layout with an ImageView and a Button. inflate passes the inflated
 * root to bind, which requires both children by ID and then exposes the root twice, once through
 * getRoot and once as a public field.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentetec.ygodeck.R;

public final class FragmentDiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Button roll;

  /**
   * Same object as the private rootView, not a separate child; it is the layout root itself, so
   * bind needs no lookup for it.
   */
  @NonNull
  public final LinearLayout root;

  private FragmentDiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull Button roll, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.icon = icon;
    this.roll = roll;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so bind gets the layout root rather than the parent; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiceBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.roll;
      Button roll = ViewBindings.findChildViewById(rootView, id);
      if (roll == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout, after both lookups have
      // succeeded.
      LinearLayout root = (LinearLayout) rootView;

      return new FragmentDiceBinding((LinearLayout) rootView, icon, roll, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
