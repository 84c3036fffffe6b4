/*
 * Binds the fragment_calc layout, rooted at a GridLayout, exposing an EditText, two TextViews, two
 * LinearLayouts and a Button. inflate creates the tree detached from parent, adds it when
 * attachToParent is true, and hands the new root to bind. bind looks up the six required views in
 * a fixed order: input, lp1, lp2, player1, player2, turn. It either casts the root and builds the
 * binding or throws, naming the first missing id.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentetec.ygodeck.R;

public final class FragmentCalcBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView lp1;

  @NonNull
  public final TextView lp2;

  @NonNull
  public final LinearLayout player1;

  @NonNull
  public final LinearLayout player2;

  @NonNull
  public final Button turn;

  private FragmentCalcBinding(@NonNull GridLayout rootView, @NonNull EditText input,
      @NonNull TextView lp1, @NonNull TextView lp2, @NonNull LinearLayout player1,
      @NonNull LinearLayout player2, @NonNull Button turn) {
    this.rootView = rootView;
    this.input = input;
    this.lp1 = lp1;
    this.lp2 = lp2;
    this.player1 = player1;
    this.player2 = player2;
    this.turn = turn;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent with attach set to false lets parent supply layout params, while the addView
    // below stays the only place the root gets attached.
    View root = inflater.inflate(R.layout.fragment_calc, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalcBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A break jumps to the throw after the block, with id set to the failed lookup. Finding all
    // six returns from inside the block and skips the throw.
    missingId: {
      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.lp1;
      TextView lp1 = ViewBindings.findChildViewById(rootView, id);
      if (lp1 == null) {
        break missingId;
      }

      id = R.id.lp2;
      TextView lp2 = ViewBindings.findChildViewById(rootView, id);
      if (lp2 == null) {
        break missingId;
      }

      id = R.id.player1;
      LinearLayout player1 = ViewBindings.findChildViewById(rootView, id);
      if (player1 == null) {
        break missingId;
      }

      id = R.id.player2;
      LinearLayout player2 = ViewBindings.findChildViewById(rootView, id);
      if (player2 == null) {
        break missingId;
      }

      id = R.id.turn;
      Button turn = ViewBindings.findChildViewById(rootView, id);
      if (turn == null) {
        break missingId;
      }

      return new FragmentCalcBinding((GridLayout) rootView, input, lp1, lp2, player1, player2, turn);
    }
    // For example, if only turn is missing, the first five lookups pass and the message names
    // turn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
