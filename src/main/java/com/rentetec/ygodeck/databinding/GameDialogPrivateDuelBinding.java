/*
 * Binds the game_dialog_private_duel layout, giving typed handles to a room-code EditText, its
 * label and a paste ImageButton inside a ConstraintLayout. Both inflate overloads produce the view
 * tree and pass it to bind. bind may also be given a view built by other means, as long as it has
 * the same children.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentetec.ygodeck.R;

public final class GameDialogPrivateDuelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText roomCode;

  @NonNull
  public final TextView roomLabel;

  @NonNull
  public final ImageButton roomPaste;

  private GameDialogPrivateDuelBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText roomCode, @NonNull TextView roomLabel, @NonNull ImageButton roomPaste) {
    this.rootView = rootView;
    this.roomCode = roomCode;
    this.roomLabel = roomLabel;
    this.roomPaste = roomPaste;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDialogPrivateDuelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDialogPrivateDuelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off here and redone by addView below, so the inflater's own attach logic is
    // never used. Parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.game_dialog_private_duel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDialogPrivateDuelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups go roomCode, roomLabel, roomPaste. If roomLabel is absent, the break leaves id at
    // R.id.roomLabel and the exception message names that resource.
    missingId: {
      id = R.id.roomCode;
      EditText roomCode = ViewBindings.findChildViewById(rootView, id);
      if (roomCode == null) {
        break missingId;
      }

      id = R.id.roomLabel;
      TextView roomLabel = ViewBindings.findChildViewById(rootView, id);
      if (roomLabel == null) {
        break missingId;
      }

      id = R.id.roomPaste;
      ImageButton roomPaste = ViewBindings.findChildViewById(rootView, id);
      if (roomPaste == null) {
        break missingId;
      }

      return new GameDialogPrivateDuelBinding((ConstraintLayout) rootView, roomCode, roomLabel,
          roomPaste);
    }
    // Every break follows an assignment of id from R.id, so the name looked up here is always one
    // of this layout's ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
