/*
 * Binds the game_calculator layout, a GridLayout root holding one EditText with id input. inflate
 * builds the tree and calls bind, which finds input and wraps both views, or throws naming
 * R.id.input if it is absent.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentetec.ygodeck.R;

public final class GameCalculatorBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final EditText input;

  private GameCalculatorBinding(@NonNull GridLayout rootView, @NonNull EditText input) {
    this.rootView = rootView;
    this.input = input;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_calculator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCalculatorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.input;
      // With a single lookup, the only id the exit below can ever report is R.id.input.
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // The cast to the androidx GridLayout runs only after input was found, so a wrong root type
      // and a missing input fail with different exceptions.
      return new GameCalculatorBinding((GridLayout) rootView, input);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
