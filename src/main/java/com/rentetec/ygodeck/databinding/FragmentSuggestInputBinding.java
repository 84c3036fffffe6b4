/*
 * Binds the fragment_suggest_input layout to typed fields for its five named child views under a
 * ConstraintLayout root. Callers either inflate the layout through an inflate overload, which ends
 * in bind, or pass an already inflated root straight to bind. bind looks each child up by id in a
 * fixed order and builds the instance only when all five are found. Otherwise it throws with the
 * name of the first id that was absent.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentetec.ygodeck.R;
import com.rentetec.ygodeck.view.CardList;

public final class FragmentSuggestInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Flow controlbar;

  @NonNull
  public final ImageButton info;

  @NonNull
  public final CardList list;

  @NonNull
  public final AppCompatCheckBox selected;

  @NonNull
  public final Space spacer;

  private FragmentSuggestInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull Flow controlbar, @NonNull ImageButton info, @NonNull CardList list,
      @NonNull AppCompatCheckBox selected, @NonNull Space spacer) {
    this.rootView = rootView;
    this.controlbar = controlbar;
    this.info = info;
    this.list = list;
    this.selected = selected;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuggestInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuggestInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout parameters without adding
    // the view. Attaching is done separately below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_suggest_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuggestInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set just before each lookup. When a lookup returns null and the block is left early,
    // id still holds the missing view's id for the message below.
    missingId: {
      id = R.id.controlbar;
      Flow controlbar = ViewBindings.findChildViewById(rootView, id);
      if (controlbar == null) {
        break missingId;
      }

      id = R.id.info;
      ImageButton info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.list;
      CardList list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.selected;
      AppCompatCheckBox selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      return new FragmentSuggestInputBinding((ConstraintLayout) rootView, controlbar, info, list,
          selected, spacer);
    }
    // For example, if controlbar and info are found but list is not, id equals R.id.list here, and
    // the message names that resource in the form package:id/list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
