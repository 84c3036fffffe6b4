/*
 * Binds the dash_cards_random layout, a DashCard root with a CardList named randomList and a
 * reload Button, to final fields. inflate creates the view tree without letting the inflater
 * attach it, optionally adds it to the parent, then bind resolves both children.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentetec.ygodeck.R;
import com.rentetec.ygodeck.view.CardList;
import com.rentetec.ygodeck.view.component.DashCard;

public final class DashCardsRandomBinding implements ViewBinding {
  @NonNull
  private final DashCard rootView;

  @NonNull
  public final CardList randomList;

  @NonNull
  public final Button reload;

  private DashCardsRandomBinding(@NonNull DashCard rootView, @NonNull CardList randomList,
      @NonNull Button reload) {
    this.rootView = rootView;
    this.randomList = randomList;
    this.reload = reload;
  }

  @Override
  @NonNull
  public DashCard getRoot() {
    return rootView;
  }

  @NonNull
  public static DashCardsRandomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashCardsRandomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dash_cards_random, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashCardsRandomBinding bind(@NonNull View rootView) {
    int id;
    // The first child not found ends the block early with id still set to its ID, so only that one
    // is reported.
    missingId: {
      id = R.id.randomList;
      CardList randomList = ViewBindings.findChildViewById(rootView, id);
      if (randomList == null) {
        break missingId;
      }

      id = R.id.reload;
      Button reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      // The root is cast to DashCard, so binding a root of any other type fails with a
      // ClassCastException.
      return new DashCardsRandomBinding((DashCard) rootView, randomList, reload);
    }
    // getResourceName turns the numeric ID into its full resource name, for example
    // com.rentetec.ygodeck:id/reload, which makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
