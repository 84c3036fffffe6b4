/*
 * Binds the dialog_filter_item layout: a RelativeLayout root holding a RecyclerView named list, a
 * ListView named tab and a TextView named value. bind resolves the three children in that order
 * and returns a holder for them, or throws a NullPointerException naming the first ID it could not
 * find.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentetec.ygodeck.R;

public final class DialogFilterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * A framework ListView, not a RecyclerView, so it takes an android.widget adapter rather than a
   * RecyclerView one.
   */
  @NonNull
  public final ListView tab;

  @NonNull
  public final TextView value;

  private DialogFilterItemBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView list,
      @NonNull ListView tab, @NonNull TextView value) {
    this.rootView = rootView;
    this.list = list;
    this.tab = tab;
    this.value = value;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_filter_item, parent, false);
    // With attachToParent true the parent must not be null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tab;
      ListView tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // All three lookups succeeded; the root is cast to RelativeLayout, which throws if the
      // layout's root is another type.
      return new DialogFilterItemBinding((RelativeLayout) rootView, list, tab, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
