/*
 * Binds a ConstraintLayout-rooted layout that includes three sub-layouts, wrapping each in its own
 * binding class instead of exposing the raw views. bind finds each included view by ID and
 * immediately binds it with the matching class, so the resulting object gives typed access down
 * into the nested layouts; the root is exposed both through getRoot and the root field.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentetec.ygodeck.R;

public final class FragmentGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GameBoardNormalBinding board;

  @NonNull
  public final GameBoardCardlistBinding cardlist;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final GameToolbarBinding toolbar;

  private FragmentGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull GameBoardNormalBinding board, @NonNull GameBoardCardlistBinding cardlist,
      @NonNull ConstraintLayout root, @NonNull GameToolbarBinding toolbar) {
    this.rootView = rootView;
    this.board = board;
    this.cardlist = cardlist;
    this.root = root;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.board;
      // Included layouts are found as plain Views because typed access comes from the nested
      // binding built next; only a null result is checked here.
      View board = ViewBindings.findChildViewById(rootView, id);
      if (board == null) {
        break missingId;
      }
      // Binding happens before the next lookup, so if GameBoardNormalBinding.bind throws, that
      // exception leaves this method directly and the later IDs are never checked.
      GameBoardNormalBinding binding_board = GameBoardNormalBinding.bind(board);

      id = R.id.cardlist;
      View cardlist = ViewBindings.findChildViewById(rootView, id);
      if (cardlist == null) {
        break missingId;
      }
      GameBoardCardlistBinding binding_cardlist = GameBoardCardlistBinding.bind(cardlist);

      // root is the same ConstraintLayout as rootView; a root of another class throws
      // ClassCastException here, before the toolbar lookup.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      GameToolbarBinding binding_toolbar = GameToolbarBinding.bind(toolbar);

      return new FragmentGameBinding((ConstraintLayout) rootView, binding_board, binding_cardlist,
          root, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
