/*
 * Inflates or wraps one view_item_deck_picker row and exposes ten child views as typed fields,
 * among them a SimpleDraweeView icon, a plain View for the shared mark and the groupCounter
 * layout. bind requires every one of the ten. No view is optional, so a layout variant lacking any
 * of them, groupCounter included, cannot be bound.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import com.rentetec.ygodeck.R;

/**
 * Binding for view_item_deck_picker: a deck row (icon, name, note, format, shared mark) with
 * the card's main and side counts in groupCounter, and the invalid badge.
 */
public final class ViewItemDeckPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView color;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView format;

  @NonNull
  public final LinearLayout groupCounter;

  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final TextView invalid;

  @NonNull
  public final TextView mainDeck;

  @NonNull
  public final TextView name;

  /**
   * shared is typed as a plain View, so only View methods such as setVisibility are available on
   * it without a cast.
   */
  @NonNull
  public final View shared;

  @NonNull
  public final TextView sideDeck;

  private ViewItemDeckPickerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView color, @NonNull TextView detail, @NonNull TextView format, @NonNull LinearLayout groupCounter, @NonNull SimpleDraweeView icon, @NonNull TextView invalid, @NonNull TextView mainDeck, @NonNull TextView name, @NonNull View shared, @NonNull TextView sideDeck) {
    this.rootView = rootView;
    this.color = color;
    this.detail = detail;
    this.format = format;
    this.groupCounter = groupCounter;
    this.icon = icon;
    this.invalid = invalid;
    this.mainDeck = mainDeck;
    this.name = name;
    this.shared = shared;
    this.sideDeck = sideDeck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemDeckPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemDeckPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates with attach false even when attachToParent is true, so the returned root is
    // the row itself. The manual addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_item_deck_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemDeckPickerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is reassigned before each of the ten lookups, so after a break it names the view that was
    // missing. For example, a row whose layout lacks the shared mark throws with
    // com.rentetec.ygodeck:id/shared.
    missingId: {
      id = R.id.color;
      TextView color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.format;
      TextView format = ViewBindings.findChildViewById(rootView, id);
      if (format == null) {
        break missingId;
      }

      id = R.id.groupCounter;
      LinearLayout groupCounter = ViewBindings.findChildViewById(rootView, id);
      if (groupCounter == null) {
        break missingId;
      }

      id = R.id.icon;
      // The drawee view is found like any other view. Its class must match the layout's element,
      // or the implicit cast of the generic lookup's result throws ClassCastException at this
      // assignment.
      SimpleDraweeView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.invalid;
      TextView invalid = ViewBindings.findChildViewById(rootView, id);
      if (invalid == null) {
        break missingId;
      }

      id = R.id.mainDeck;
      TextView mainDeck = ViewBindings.findChildViewById(rootView, id);
      if (mainDeck == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.shared;
      // This view is checked like the rest even though it is typed as a bare View, so the lookup
      // matches a view of any type.
      View shared = ViewBindings.findChildViewById(rootView, id);
      if (shared == null) {
        break missingId;
      }

      id = R.id.sideDeck;
      TextView sideDeck = ViewBindings.findChildViewById(rootView, id);
      if (sideDeck == null) {
        break missingId;
      }

      // The root cast happens only here, after all ten views are found, so a wrong root type shows
      // up as ClassCastException, not as a missing id.
      return new ViewItemDeckPickerBinding((ConstraintLayout) rootView, color, detail, format, groupCounter, icon, invalid, mainDeck, name, shared, sideDeck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
