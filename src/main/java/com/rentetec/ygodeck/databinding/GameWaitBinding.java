/*
 * Wraps the game_wait layout: a ConstraintLayout root with a name1 TextView and a photo1
 * ImageView. inflate feeds the inflated root into bind, which finds both children by id. Only when
 * both are present does it call the private constructor; otherwise it throws.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentetec.ygodeck.R;

public final class GameWaitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView name1;

  @NonNull
  public final ImageView photo1;

  private GameWaitBinding(@NonNull ConstraintLayout rootView, @NonNull TextView name1,
      @NonNull ImageView photo1) {
    this.rootView = rootView;
    this.name1 = name1;
    this.photo1 = photo1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameWaitBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied. The caller must provide
    // layout parameters when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View the ConstraintLayout. The parent, if any, only shapes
    // layout parameters until addView attaches the view, and attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.game_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameWaitBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // name1 is checked before photo1, so when both are missing the error names name1.
    missingId: {
      id = R.id.name1;
      TextView name1 = ViewBindings.findChildViewById(rootView, id);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.photo1;
      ImageView photo1 = ViewBindings.findChildViewById(rootView, id);
      if (photo1 == null) {
        break missingId;
      }

      // The cast raises ClassCastException if the layout's root is not a ConstraintLayout.
      return new GameWaitBinding((ConstraintLayout) rootView, name1, photo1);
    }
    // Because id was last set to the lookup that failed, a layout with name1 but no photo1 yields
    // a message naming photo1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
