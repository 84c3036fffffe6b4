/*
 * Wraps the game_toolbar layout, a LinearLayout root holding six ImageButton actions and one
 * Button, action_selection. The root itself is also exposed as the toolbar field. inflate leads to
 * bind, which looks up the seven action views in turn and aliases the root without a lookup. The
 * private constructor means every binding comes from bind.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentetec.ygodeck.R;

public final class GameToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton actionCalc;

  @NonNull
  public final ImageButton actionCounter;

  @NonNull
  public final ImageButton actionDice;

  @NonNull
  public final ImageButton actionHelp;

  @NonNull
  public final Button actionSelection;

  @NonNull
  public final ImageButton actionSwap;

  @NonNull
  public final ImageButton actionToken;

  @NonNull
  public final LinearLayout toolbar;

  private GameToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageButton actionCalc,
      @NonNull ImageButton actionCounter, @NonNull ImageButton actionDice,
      @NonNull ImageButton actionHelp, @NonNull Button actionSelection,
      @NonNull ImageButton actionSwap, @NonNull ImageButton actionToken,
      @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.actionCalc = actionCalc;
    this.actionCounter = actionCounter;
    this.actionDice = actionDice;
    this.actionHelp = actionHelp;
    this.actionSelection = actionSelection;
    this.actionSwap = actionSwap;
    this.actionToken = actionToken;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent drops the root's layout_ attributes, leaving layout parameters to
    // whoever adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the LinearLayout as the returned view so bind can cast it. A non-null parent is
    // still used for layout parameters, and addView attaches it only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.game_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameToolbarBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Checks run calc, counter, dice, help, selection, swap, token. Each lookup's type comes from
    // the variable it is assigned to, so a view whose class does not match, such as a plain Button
    // under an ImageButton id, fails with ClassCastException rather than the missing-view error.
    missingId: {
      id = R.id.action_calc;
      ImageButton actionCalc = ViewBindings.findChildViewById(rootView, id);
      if (actionCalc == null) {
        break missingId;
      }

      id = R.id.action_counter;
      ImageButton actionCounter = ViewBindings.findChildViewById(rootView, id);
      if (actionCounter == null) {
        break missingId;
      }

      id = R.id.action_dice;
      ImageButton actionDice = ViewBindings.findChildViewById(rootView, id);
      if (actionDice == null) {
        break missingId;
      }

      id = R.id.action_help;
      ImageButton actionHelp = ViewBindings.findChildViewById(rootView, id);
      if (actionHelp == null) {
        break missingId;
      }

      // This is the only action typed as Button rather than ImageButton, so the layout must
      // declare action_selection as a Button or a subclass of it.
      id = R.id.action_selection;
      Button actionSelection = ViewBindings.findChildViewById(rootView, id);
      if (actionSelection == null) {
        break missingId;
      }

      id = R.id.action_swap;
      ImageButton actionSwap = ViewBindings.findChildViewById(rootView, id);
      if (actionSwap == null) {
        break missingId;
      }

      id = R.id.action_token;
      ImageButton actionToken = ViewBindings.findChildViewById(rootView, id);
      if (actionToken == null) {
        break missingId;
      }

      // toolbar is the root itself, not a child, so it can never be reported missing. The cast
      // fails with ClassCastException if the root is not a LinearLayout.
      LinearLayout toolbar = (LinearLayout) rootView;

      return new GameToolbarBinding((LinearLayout) rootView, actionCalc, actionCounter, actionDice,
          actionHelp, actionSelection, actionSwap, actionToken, toolbar);
    }
    // id holds the id being checked when the block was left. For example, if only action_swap is
    // absent, every earlier action was found, the message names action_swap, and action_token is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
