/*
 * Holds direct references to the views of the dash_cards_new layout: a DashCard root containing a
 * CardList and two Buttons, next and prev. Either inflate overload inflates the layout and hands
 * the root to bind, which looks up each child by ID and builds the holder, so callers use the
 * public fields instead of repeated findViewById calls.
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

public final class DashCardsNewBinding implements ViewBinding {
  @NonNull
  private final DashCard rootView;

  @NonNull
  public final CardList newList;

  @NonNull
  public final Button next;

  @NonNull
  public final Button prev;

  private DashCardsNewBinding(@NonNull DashCard rootView, @NonNull CardList newList,
      @NonNull Button next, @NonNull Button prev) {
    this.rootView = rootView;
    this.newList = newList;
    this.next = next;
    this.prev = prev;
  }

  @Override
  @NonNull
  public DashCard getRoot() {
    return rootView;
  }

  @NonNull
  public static DashCardsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashCardsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by hand below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.dash_cards_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashCardsNewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before checking, and a null result breaks out of the labeled
    // block, so the code after it knows which view was absent.
    missingId: {
      id = R.id.newList;
      CardList newList = ViewBindings.findChildViewById(rootView, id);
      if (newList == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.prev;
      Button prev = ViewBindings.findChildViewById(rootView, id);
      if (prev == null) {
        break missingId;
      }

      return new DashCardsNewBinding((DashCard) rootView, newList, next, prev);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
