/*
 * Gives typed references to the views of the fragment_cards_print layout: fourteen required text
 * and Flow views under a ConstraintLayout root. The inflate overloads build the tree from that
 * layout and pass the root to bind, which can also be used on a tree that is already inflated.
 * bind resolves every child by id before it builds the instance, so a half-filled binding can
 * never exist. A missing child makes construction fail with the name of the first id not found.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentetec.ygodeck.R;

/**
 * Instances come only from bind through the private constructor. All fields are final, so the
 * references stay fixed for the life of the binding, even if the view tree changes later.
 */
public final class FragmentCardsPrintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView createdBy;

  @NonNull
  public final TextView extraDeck;

  @NonNull
  public final TextView extraLabel;

  @NonNull
  public final Flow flowLeft;

  @NonNull
  public final Flow flowRight;

  @NonNull
  public final TextView monsterLabel;

  @NonNull
  public final TextView monsters;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView sideLabel;

  @NonNull
  public final TextView spellLabel;

  @NonNull
  public final TextView spells;

  @NonNull
  public final TextView trapLabel;

  @NonNull
  public final TextView traps;

  @NonNull
  public final TextView valSide;

  private FragmentCardsPrintBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView createdBy, @NonNull TextView extraDeck, @NonNull TextView extraLabel,
      @NonNull Flow flowLeft, @NonNull Flow flowRight, @NonNull TextView monsterLabel,
      @NonNull TextView monsters, @NonNull TextView name, @NonNull TextView sideLabel,
      @NonNull TextView spellLabel, @NonNull TextView spells, @NonNull TextView trapLabel,
      @NonNull TextView traps, @NonNull TextView valSide) {
    this.rootView = rootView;
    this.createdBy = createdBy;
    this.extraDeck = extraDeck;
    this.extraLabel = extraLabel;
    this.flowLeft = flowLeft;
    this.flowRight = flowRight;
    this.monsterLabel = monsterLabel;
    this.monsters = monsters;
    this.name = name;
    this.sideLabel = sideLabel;
    this.spellLabel = spellLabel;
    this.spells = spells;
    this.trapLabel = trapLabel;
    this.traps = traps;
    this.valSide = valSide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardsPrintBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent, so nothing is attached and the root's layout_
    // attributes are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardsPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when attaching is wanted, so the returned root is the
    // layout itself rather than the parent. addView then attaches it only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_cards_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardsPrintBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // id is reassigned before every lookup, so when a null result breaks out of this block, id is
    // exactly the id of the view that was missing. Lookups run in the order written. For example,
    // if every view up to traps is found but valSide is not, the last check breaks with id equal
    // to R.id.valSide, and that name is the one reported.
    missingId: {
      id = R.id.createdBy;
      TextView createdBy = ViewBindings.findChildViewById(rootView, id);
      if (createdBy == null) {
        break missingId;
      }

      id = R.id.extra_deck;
      TextView extraDeck = ViewBindings.findChildViewById(rootView, id);
      if (extraDeck == null) {
        break missingId;
      }

      id = R.id.extraLabel;
      TextView extraLabel = ViewBindings.findChildViewById(rootView, id);
      if (extraLabel == null) {
        break missingId;
      }

      id = R.id.flowLeft;
      Flow flowLeft = ViewBindings.findChildViewById(rootView, id);
      if (flowLeft == null) {
        break missingId;
      }

      id = R.id.flowRight;
      Flow flowRight = ViewBindings.findChildViewById(rootView, id);
      if (flowRight == null) {
        break missingId;
      }

      id = R.id.monsterLabel;
      TextView monsterLabel = ViewBindings.findChildViewById(rootView, id);
      if (monsterLabel == null) {
        break missingId;
      }

      id = R.id.monsters;
      TextView monsters = ViewBindings.findChildViewById(rootView, id);
      if (monsters == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.sideLabel;
      TextView sideLabel = ViewBindings.findChildViewById(rootView, id);
      if (sideLabel == null) {
        break missingId;
      }

      id = R.id.spellLabel;
      TextView spellLabel = ViewBindings.findChildViewById(rootView, id);
      if (spellLabel == null) {
        break missingId;
      }

      id = R.id.spells;
      TextView spells = ViewBindings.findChildViewById(rootView, id);
      if (spells == null) {
        break missingId;
      }

      id = R.id.trapLabel;
      TextView trapLabel = ViewBindings.findChildViewById(rootView, id);
      if (trapLabel == null) {
        break missingId;
      }

      id = R.id.traps;
      TextView traps = ViewBindings.findChildViewById(rootView, id);
      if (traps == null) {
        break missingId;
      }

      id = R.id.valSide;
      TextView valSide = ViewBindings.findChildViewById(rootView, id);
      if (valSide == null) {
        break missingId;
      }

      // Here the root is only cast, never looked up. If the layout's root is not a
      // ConstraintLayout, this line throws ClassCastException, and that happens only after all
      // fourteen children were found.
      return new FragmentCardsPrintBinding((ConstraintLayout) rootView, createdBy, extraDeck,
          extraLabel, flowLeft, flowRight, monsterLabel, monsters, name, sideLabel, spellLabel,
          spells, trapLabel, traps, valSide);
    }
    // Reached only through a break, so id names a real layout id. getResourceName gives its full
    // package:type/entry name for the message, and the failure is raised as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
