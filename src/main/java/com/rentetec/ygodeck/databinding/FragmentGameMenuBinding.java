/*
 * Inflates the game menu layout and binds its GridLayout root and eight child views to final
 * fields. Both inflate overloads end in bind, which can also be called on a root inflated
 * elsewhere. bind looks up each child id in a fixed order and either builds the binding or throws,
 * naming the first id it could not find.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentetec.ygodeck.R;

public final class FragmentGameMenuBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final TextView deck1;

  @NonNull
  public final TextView deck2;

  @NonNull
  public final Spinner format;

  @NonNull
  public final Button load;

  @NonNull
  public final Button play;

  @NonNull
  public final RadioButton switch1;

  @NonNull
  public final RadioButton switch2;

  @NonNull
  public final RadioGroup turn;

  /**
   * Private, so every instance comes from bind, which passes only views it has already checked for
   * null.
   */
  private FragmentGameMenuBinding(@NonNull GridLayout rootView, @NonNull TextView deck1,
      @NonNull TextView deck2, @NonNull Spinner format, @NonNull Button load, @NonNull Button play,
      @NonNull RadioButton switch1, @NonNull RadioButton switch2, @NonNull RadioGroup turn) {
    this.rootView = rootView;
    this.deck1 = deck1;
    this.deck2 = deck2;
    this.format = format;
    this.load = load;
    this.play = play;
    this.switch1 = switch1;
    this.switch2 = switch2;
    this.turn = turn;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root instead of
    // parent, and that root is what bind needs; parent, when given, still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.fragment_game_menu, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so breaking out leaves id at the first view not found;
    // if deck1 and deck2 exist but format does not, the exception names format and the later ids
    // are never checked.
    missingId: {
      id = R.id.deck1;
      TextView deck1 = ViewBindings.findChildViewById(rootView, id);
      if (deck1 == null) {
        break missingId;
      }

      id = R.id.deck2;
      TextView deck2 = ViewBindings.findChildViewById(rootView, id);
      if (deck2 == null) {
        break missingId;
      }

      id = R.id.format;
      Spinner format = ViewBindings.findChildViewById(rootView, id);
      if (format == null) {
        break missingId;
      }

      id = R.id.load;
      Button load = ViewBindings.findChildViewById(rootView, id);
      if (load == null) {
        break missingId;
      }

      id = R.id.play;
      Button play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.switch1;
      RadioButton switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.switch2;
      RadioButton switch2 = ViewBindings.findChildViewById(rootView, id);
      if (switch2 == null) {
        break missingId;
      }

      id = R.id.turn;
      RadioGroup turn = ViewBindings.findChildViewById(rootView, id);
      if (turn == null) {
        break missingId;
      }

      // Throws ClassCastException when the root given to bind is not a GridLayout.
      return new FragmentGameMenuBinding((GridLayout) rootView, deck1, deck2, format, load, play,
          switch1, switch2, turn);
    }
    // getResourceName turns the integer id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
