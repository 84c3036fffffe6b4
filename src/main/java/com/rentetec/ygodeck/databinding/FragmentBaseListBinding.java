/*
 * Binds the fragment_base_list layout, whose root must be a ConstraintLayout holding a
 * RecyclerView list and a Toolbar subbar. inflate creates the view tree detached, adds it to
 * parent only when asked, and passes the new root to bind. bind finds both children in that order
 * and then casts the root.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentetec.ygodeck.R;

public final class FragmentBaseListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Toolbar subbar;

  private FragmentBaseListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
      @NonNull Toolbar subbar) {
    this.rootView = rootView;
    this.list = list;
    this.subbar = subbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated unattached and gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the new root. Any attaching happens
    // through addView below, and bind always receives the inflated root rather than parent.
    View root = inflater.inflate(R.layout.fragment_base_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.subbar;
      Toolbar subbar = ViewBindings.findChildViewById(rootView, id);
      if (subbar == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed and throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new FragmentBaseListBinding((ConstraintLayout) rootView, list, subbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
