/*
 * Binds the game_board_cardlist layout, a ConstraintLayout root with a RecyclerView and three
 * ImageButtons found by id. The inflate overloads build the tree and call bind. bind looks the
 * four children up in order, reuses the root itself for the root field, and throws naming the
 * first missing id. An instance therefore holds six references, two of them to the same root
 * object.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentetec.ygodeck.R;

public final class GameBoardCardlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView cards;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final ImageButton move;

  /**
   * root and the private rootView refer to one object, since bind fills both from the same
   * rootView.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageButton select;

  private GameBoardCardlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView cards, @NonNull ImageButton close, @NonNull ImageButton move,
      @NonNull ConstraintLayout root, @NonNull ImageButton select) {
    this.rootView = rootView;
    this.cards = cards;
    this.close = close;
    this.move = move;
    this.root = root;
    this.select = select;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameBoardCardlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameBoardCardlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_board_cardlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameBoardCardlistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cards;
      RecyclerView cards = ViewBindings.findChildViewById(rootView, id);
      if (cards == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.move;
      ImageButton move = ViewBindings.findChildViewById(rootView, id);
      if (move == null) {
        break missingId;
      }

      // No lookup happens here, so this step cannot leave the block early. A root of another type
      // fails with a ClassCastException instead.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.select;
      ImageButton select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      return new GameBoardCardlistBinding((ConstraintLayout) rootView, cards, close, move, root,
          select);
    }
    // If cards is absent, id is still R.id.cards because no later assignment ran, and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
