/*
 * Wraps the create-or-join menu layout, holding typed references to two text inputs, the
 * duelIdContainer layout and the create and join buttons. An instance comes either from inflate,
 * which builds the layout and then passes the root to bind, or from bind called directly on a root
 * that is already inflated. bind looks up each child by id in a fixed order and builds the object
 * only when all five are found, so every public field is non-null once an instance exists.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rentetec.ygodeck.R;

public final class ViewGameMenuCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText code;

  @NonNull
  public final Button create;

  @NonNull
  public final TextInputEditText duelId;

  @NonNull
  public final TextInputLayout duelIdContainer;

  @NonNull
  public final Button join;

  private ViewGameMenuCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText code, @NonNull Button create, @NonNull TextInputEditText duelId,
      @NonNull TextInputLayout duelIdContainer, @NonNull Button join) {
    this.rootView = rootView;
    this.code = code;
    this.create = create;
    this.duelId = duelId;
    this.duelIdContainer = duelIdContainer;
    this.join = join;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGameMenuCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGameMenuCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root takes layout parameters from it; attaching happens in
    // the addView below instead, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_game_menu_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGameMenuCreateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, so the throw runs
    // with id still set to the id being searched; for example, if code and create are found but
    // duelId is not, the message names duelId.
    missingId: {
      id = R.id.code;
      TextInputEditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.create;
      Button create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      id = R.id.duelId;
      TextInputEditText duelId = ViewBindings.findChildViewById(rootView, id);
      if (duelId == null) {
        break missingId;
      }

      id = R.id.duelIdContainer;
      TextInputLayout duelIdContainer = ViewBindings.findChildViewById(rootView, id);
      if (duelIdContainer == null) {
        break missingId;
      }

      id = R.id.join;
      Button join = ViewBindings.findChildViewById(rootView, id);
      if (join == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, because this cast fails for any other root
      // type even when all five children are present.
      return new ViewGameMenuCreateBinding((ConstraintLayout) rootView, code, create, duelId,
          duelIdContainer, join);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
