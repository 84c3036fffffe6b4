/*
 * Gives typed references to the views of the fragment_coin layout: an image, a button, and the
 * root LinearLayout itself. The inflate overloads build the tree from that layout and pass it to
 * bind. bind looks up the two children by id and throws with the missing id's name if either is
 * absent.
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

public final class FragmentCoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * This field and rootView hold the same object, because bind casts the root instead of looking
   * up a separate child.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button toss;

  private FragmentCoinBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout root, @NonNull Button toss) {
    this.rootView = rootView;
    this.icon = icon;
    this.root = root;
    this.toss = toss;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the result is the layout root. It is added to
    // the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoinBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // No lookup or null check happens here, and id keeps R.id.icon, which was already found. A
      // root that is not a LinearLayout throws ClassCastException instead of reaching the
      // missing-view message.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.toss;
      Button toss = ViewBindings.findChildViewById(rootView, id);
      if (toss == null) {
        break missingId;
      }

      return new FragmentCoinBinding((LinearLayout) rootView, icon, root, toss);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
