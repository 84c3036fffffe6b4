/*
 * Gives typed references to the views of the fragment_coll_info layout, under a NestedScrollView
 * root. These include the toolbar buttons, text fields, an image view and a FragmentContainerView.
 * The inflate overloads build the tree from that layout and pass it to bind, which can also be
 * given an existing tree. bind resolves all ten children by id before it creates the instance. The
 * first one missing ends construction with an exception that carries its resource name.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rentetec.ygodeck.R;

/**
 * bind, through the private constructor, is the only way an instance is made. Every public field
 * therefore refers to a view that was found, and none can be reassigned.
 */
public final class FragmentCollInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView color;

  @NonNull
  public final ImageButton delete;

  @NonNull
  public final ImageButton edit;

  @NonNull
  public final Flow flow;

  @NonNull
  public final Flow flowToolbar;

  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView note;

  @NonNull
  public final FragmentContainerView summaryContainer;

  @NonNull
  public final TextView summaryTitle;

  private FragmentCollInfoBinding(@NonNull NestedScrollView rootView, @NonNull TextView color,
      @NonNull ImageButton delete, @NonNull ImageButton edit, @NonNull Flow flow,
      @NonNull Flow flowToolbar, @NonNull SimpleDraweeView icon, @NonNull TextView name,
      @NonNull TextView note, @NonNull FragmentContainerView summaryContainer,
      @NonNull TextView summaryTitle) {
    this.rootView = rootView;
    this.color = color;
    this.delete = delete;
    this.edit = edit;
    this.flow = flow;
    this.flowToolbar = flowToolbar;
    this.icon = icon;
    this.name = name;
    this.note = note;
    this.summaryContainer = summaryContainer;
    this.summaryTitle = summaryTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is attached nowhere and its layout_ attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout root and not the
    // parent. The parent is joined only by the explicit addView when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_coll_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Each lookup first stores its id, so a break leaves id set to the first view found missing,
    // checked in the order written. For example, if color, delete and edit are all found but flow
    // is not, id equals R.id.flow when the block exits, and only that id is reported.
    missingId: {
      id = R.id.color;
      TextView color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageButton edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.flowToolbar;
      Flow flowToolbar = ViewBindings.findChildViewById(rootView, id);
      if (flowToolbar == null) {
        break missingId;
      }

      id = R.id.icon;
      SimpleDraweeView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.summaryContainer;
      // The child container view is looked up and null-checked like any other view. This binding
      // only holds the reference to it.
      FragmentContainerView summaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (summaryContainer == null) {
        break missingId;
      }

      id = R.id.summaryTitle;
      TextView summaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (summaryTitle == null) {
        break missingId;
      }

      // All ten children are found by this point. The root cast throws ClassCastException if the
      // layout root is not a NestedScrollView.
      return new FragmentCollInfoBinding((NestedScrollView) rootView, color, delete, edit, flow,
          flowToolbar, icon, name, note, summaryContainer, summaryTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. The failure is
    // raised as NullPointerException with that name appended.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
