/*
 * Binds the game_board_selected_cards layout, a ConstraintLayout root with two ImageButtons and a
 * RecyclerView found by id. The inflate overloads produce the tree and delegate to bind. bind
 * resolves the three children in order and throws naming the first one missing. The root is also
 * exposed publicly as selectedCardsDialog, so callers can reach it through that field or through
 * getRoot.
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

public final class GameBoardSelectedCardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final ImageButton move;

  @NonNull
  public final RecyclerView selectedCards;

  /**
   * Holds the same object as rootView; it is filled by a cast, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout selectedCardsDialog;

  private GameBoardSelectedCardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton close, @NonNull ImageButton move,
      @NonNull RecyclerView selectedCards,
      @NonNull ConstraintLayout selectedCardsDialog) {
    this.rootView = rootView;
    this.close = close;
    this.move = move;
    this.selectedCards = selectedCards;
    this.selectedCardsDialog = selectedCardsDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameBoardSelectedCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameBoardSelectedCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_board_selected_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameBoardSelectedCardsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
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

      id = R.id.selected_cards;
      RecyclerView selectedCards = ViewBindings.findChildViewById(rootView, id);
      if (selectedCards == null) {
        break missingId;
      }

      // This assignment comes after all lookups and needs no null check, since rootView itself is
      // the value. A root that is not a ConstraintLayout throws a ClassCastException here.
      ConstraintLayout selectedCardsDialog = (ConstraintLayout) rootView;

      return new GameBoardSelectedCardsBinding((ConstraintLayout) rootView, close, move,
          selectedCards, selectedCardsDialog);
    }
    // Example: if close is found and move is absent, id equals R.id.move, and selected_cards is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
