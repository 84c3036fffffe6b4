/*
 * Gives code typed, ready-made references to the views of the fragment_cards layout, so callers
 * need no id lookups of their own. Both inflate overloads build the view tree from that layout and
 * pass its root to bind. bind can also be called directly on a tree that was inflated elsewhere.
 * It finds each required child by id and creates the instance. Every field is set once and never
 * changes, and a missing view stops construction with an exception that names its id.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentetec.ygodeck.R;
import com.rentetec.ygodeck.view.CardList;

/**
 * The constructor is private and only bind calls it, after checking every looked-up view for null,
 * so each non-null annotation on the fields holds for any instance.
 */
public final class FragmentCardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cardTotal;

  @NonNull
  public final ImageButton filter;

  @NonNull
  public final View flagbar;

  @NonNull
  public final Flow flow;

  @NonNull
  public final Flow flowFlag;

  @NonNull
  public final CardList list;

  /**
   * This is the same object that getRoot returns, because bind takes it from the root view instead
   * of searching for a child.
   */
  @NonNull
  public final ConstraintLayout listContainer;

  @NonNull
  public final ImageButton listType;

  @NonNull
  public final ImageButton reset;

  @NonNull
  public final ImageButton search;

  @NonNull
  public final SearchView searchField;

  @NonNull
  public final TextView sortBy;

  @NonNull
  public final ImageButton sortMode;

  private FragmentCardsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cardTotal,
      @NonNull ImageButton filter, @NonNull View flagbar, @NonNull Flow flow,
      @NonNull Flow flowFlag, @NonNull CardList list, @NonNull ConstraintLayout listContainer,
      @NonNull ImageButton listType, @NonNull ImageButton reset, @NonNull ImageButton search,
      @NonNull SearchView searchField, @NonNull TextView sortBy, @NonNull ImageButton sortMode) {
    this.rootView = rootView;
    this.cardTotal = cardTotal;
    this.filter = filter;
    this.flagbar = flagbar;
    this.flow = flow;
    this.flowFlag = flowFlag;
    this.list = list;
    this.listContainer = listContainer;
    this.listType = listType;
    this.reset = reset;
    this.search = search;
    this.searchField = searchField;
    this.sortBy = sortBy;
    this.sortMode = sortMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes are not resolved against any
    // container, and the new tree is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the parent here only supplies layout params.
    // Attaching is done separately on the next lines, so the root handed to bind is always the
    // inflated layout and never the parent.
    View root = inflater.inflate(R.layout.fragment_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the id of the first
    // missing view. Views are checked in the order written, and only that first miss is reported.
    // For example, if card_total is found but filter is not, the break at the filter check leaves
    // id equal to R.id.filter.
    missingId: {
      id = R.id.card_total;
      TextView cardTotal = ViewBindings.findChildViewById(rootView, id);
      if (cardTotal == null) {
        break missingId;
      }

      id = R.id.filter;
      ImageButton filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.flagbar;
      View flagbar = ViewBindings.findChildViewById(rootView, id);
      if (flagbar == null) {
        break missingId;
      }

      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.flowFlag;
      Flow flowFlag = ViewBindings.findChildViewById(rootView, id);
      if (flowFlag == null) {
        break missingId;
      }

      id = R.id.list;
      CardList list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // No lookup and no null check happen here: the root itself acts as the list container. A
      // root that is not a ConstraintLayout fails this cast with ClassCastException instead of
      // breaking out. id still holds R.id.list, which was already found.
      ConstraintLayout listContainer = (ConstraintLayout) rootView;

      id = R.id.list_type;
      ImageButton listType = ViewBindings.findChildViewById(rootView, id);
      if (listType == null) {
        break missingId;
      }

      id = R.id.reset;
      ImageButton reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.search;
      ImageButton search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_field;
      SearchView searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.sortBy;
      TextView sortBy = ViewBindings.findChildViewById(rootView, id);
      if (sortBy == null) {
        break missingId;
      }

      id = R.id.sortMode;
      ImageButton sortMode = ViewBindings.findChildViewById(rootView, id);
      if (sortMode == null) {
        break missingId;
      }

      return new FragmentCardsBinding((ConstraintLayout) rootView, cardTotal, filter, flagbar, flow,
          flowFlag, list, listContainer, listType, reset, search, searchField, sortBy, sortMode);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form,
    // so the message shows which layout id was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
