/*
 * Binds the game_board_normal layout, whose root is a GridLayout, to typed references for two
 * RecyclerViews and a Button. Callers inflate it through an overload that ends in bind, or call
 * bind directly on an existing root. bind resolves game_p1_cardlist, game_p2_cardlist and phase in
 * that order and builds the binding only when all three exist.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentetec.ygodeck.R;

public final class GameBoardNormalBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  /**
   * Field names are camel-case forms of the underscored ids; bind fills gameP1Cardlist from
   * R.id.game_p1_cardlist.
   */
  @NonNull
  public final RecyclerView gameP1Cardlist;

  @NonNull
  public final RecyclerView gameP2Cardlist;

  @NonNull
  public final Button phase;

  private GameBoardNormalBinding(@NonNull GridLayout rootView,
      @NonNull RecyclerView gameP1Cardlist, @NonNull RecyclerView gameP2Cardlist,
      @NonNull Button phase) {
    this.rootView = rootView;
    this.gameP1Cardlist = gameP1Cardlist;
    this.gameP2Cardlist = gameP2Cardlist;
    this.phase = phase;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameBoardNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameBoardNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_board_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameBoardNormalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from any lookup leaves the block with id naming that view. For example, a missing
    // second list leaves id at R.id.game_p2_cardlist, and phase is never looked up.
    missingId: {
      id = R.id.game_p1_cardlist;
      RecyclerView gameP1Cardlist = ViewBindings.findChildViewById(rootView, id);
      if (gameP1Cardlist == null) {
        break missingId;
      }

      id = R.id.game_p2_cardlist;
      RecyclerView gameP2Cardlist = ViewBindings.findChildViewById(rootView, id);
      if (gameP2Cardlist == null) {
        break missingId;
      }

      id = R.id.phase;
      Button phase = ViewBindings.findChildViewById(rootView, id);
      if (phase == null) {
        break missingId;
      }

      // The root is cast to the androidx GridLayout imported above, so a root of
      // android.widget.GridLayout would not pass this cast.
      return new GameBoardNormalBinding((GridLayout) rootView, gameP1Cardlist, gameP2Cardlist,
          phase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
