/*
 * Binds the dialog_deck_picker layout: a RelativeLayout root with a RecyclerView named list and a
 * SearchView named search. bind looks up list and then search and returns a holder, or throws a
 * NullPointerException naming the first missing ID.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentetec.ygodeck.R;

public final class DialogDeckPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SearchView search;

  private DialogDeckPickerBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView list,
      @NonNull SearchView search) {
    this.rootView = rootView;
    this.list = list;
    this.search = search;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeckPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeckPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens afterwards, so bind
    // receives the inflated root itself.
    View root = inflater.inflate(R.layout.dialog_deck_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeckPickerBinding bind(@NonNull View rootView) {
    // id carries the ID being checked so the code after the labeled block can name it when a
    // lookup returns null.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.search;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      return new DialogDeckPickerBinding((RelativeLayout) rootView, list, search);
    }
    // Example: if search is absent, id still holds R.id.search, and the message ends with its
    // resource name, such as com.rentetec.ygodeck:id/search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
