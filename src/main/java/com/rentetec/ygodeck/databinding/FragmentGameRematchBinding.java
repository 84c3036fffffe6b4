/*
 * Inflates the rematch layout and binds its ConstraintLayout root plus eight child views, among
 * them an AutofitRecyclerView, to final fields. The root is exposed twice, through getRoot and
 * through the public root field, and both refer to the same object. bind walks the ids in a fixed
 * order and throws, naming the first one it cannot find.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentetec.ygodeck.R;
import com.rentetec.ygodeck.view.component.AutofitRecyclerView;

public final class FragmentGameRematchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button extraDeck;

  @NonNull
  public final AutofitRecyclerView list;

  @NonNull
  public final TextView meReady;

  @NonNull
  public final TextView opReady;

  @NonNull
  public final TextView player;

  @NonNull
  public final Button ready;

  /**
   * Same object as rootView, since bind sets it from the cast root view rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button valMain;

  @NonNull
  public final Button valSide;

  private FragmentGameRematchBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button extraDeck, @NonNull AutofitRecyclerView list, @NonNull TextView meReady,
      @NonNull TextView opReady, @NonNull TextView player, @NonNull Button ready,
      @NonNull ConstraintLayout root, @NonNull Button valMain, @NonNull Button valSide) {
    this.rootView = rootView;
    this.extraDeck = extraDeck;
    this.list = list;
    this.meReady = meReady;
    this.opReady = opReady;
    this.player = player;
    this.ready = ready;
    this.root = root;
    this.valMain = valMain;
    this.valSide = valSide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameRematchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameRematchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout's root, as bind expects; a
    // true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_game_rematch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameRematchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so if extra_deck through ready are found and valMain is
    // not, the break leaves id at valMain and the message names it.
    missingId: {
      id = R.id.extra_deck;
      Button extraDeck = ViewBindings.findChildViewById(rootView, id);
      if (extraDeck == null) {
        break missingId;
      }

      id = R.id.list;
      AutofitRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.me_ready;
      TextView meReady = ViewBindings.findChildViewById(rootView, id);
      if (meReady == null) {
        break missingId;
      }

      id = R.id.op_ready;
      TextView opReady = ViewBindings.findChildViewById(rootView, id);
      if (opReady == null) {
        break missingId;
      }

      id = R.id.player;
      TextView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.ready;
      Button ready = ViewBindings.findChildViewById(rootView, id);
      if (ready == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before valMain and valSide are searched.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.valMain;
      Button valMain = ViewBindings.findChildViewById(rootView, id);
      if (valMain == null) {
        break missingId;
      }

      id = R.id.valSide;
      Button valSide = ViewBindings.findChildViewById(rootView, id);
      if (valSide == null) {
        break missingId;
      }

      // The same cast root is passed twice, once as rootView and once as root.
      return new FragmentGameRematchBinding((ConstraintLayout) rootView, extraDeck, list, meReady,
          opReady, player, ready, root, valMain, valSide);
    }
    // getResourceName converts the int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
