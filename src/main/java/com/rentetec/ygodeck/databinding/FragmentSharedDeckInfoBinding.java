/*
 * Inflates the shared deck info layout, whose root is a NestedScrollView, and binds sixteen child
 * views to final fields: eleven TextViews, two ImageButtons, a Flow helper, a SimpleDraweeView and
 * a FragmentContainerView. Callers use inflate, or call bind on a root inflated elsewhere; either
 * way, bind resolves all sixteen ids in a fixed order. A complete lookup yields the binding, while
 * the first missing id stops the lookup and is named in a NullPointerException.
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
 * Each public field is final and set only by the private constructor, so a binding always holds
 * all sixteen views or does not exist.
 */
public final class FragmentSharedDeckInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView color;

  @NonNull
  public final ImageButton copy;

  @NonNull
  public final ImageButton fav;

  @NonNull
  public final TextView favorite;

  /**
   * Flow is a ConstraintLayout helper that arranges the views it references; bind looks it up like
   * any other child, so it needs its own id in the layout.
   */
  @NonNull
  public final Flow flowToolbar;

  @NonNull
  public final TextView format;

  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView noteLabel;

  /**
   * Only the container view is held; nothing in this binding places a fragment in it.
   */
  @NonNull
  public final FragmentContainerView summaryContainer;

  @NonNull
  public final TextView summaryTitle;

  @NonNull
  public final TextView user;

  @NonNull
  public final TextView valid;

  @NonNull
  public final TextView validLabel;

  @NonNull
  public final TextView view;

  /**
   * Takes the root first and then the sixteen views in alphabetical field order, the same order in
   * which bind looks them up and passes them.
   */
  private FragmentSharedDeckInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView color, @NonNull ImageButton copy, @NonNull ImageButton fav,
      @NonNull TextView favorite, @NonNull Flow flowToolbar, @NonNull TextView format,
      @NonNull SimpleDraweeView icon, @NonNull TextView name, @NonNull TextView note,
      @NonNull TextView noteLabel, @NonNull FragmentContainerView summaryContainer,
      @NonNull TextView summaryTitle, @NonNull TextView user, @NonNull TextView valid,
      @NonNull TextView validLabel, @NonNull TextView view) {
    this.rootView = rootView;
    this.color = color;
    this.copy = copy;
    this.fav = fav;
    this.favorite = favorite;
    this.flowToolbar = flowToolbar;
    this.format = format;
    this.icon = icon;
    this.name = name;
    this.note = note;
    this.noteLabel = noteLabel;
    this.summaryContainer = summaryContainer;
    this.summaryTitle = summaryTitle;
    this.user = user;
    this.valid = valid;
    this.validLabel = validLabel;
    this.view = view;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSharedDeckInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSharedDeckInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the NestedScrollView root, which
    // bind casts; the manual attach below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_shared_deck_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSharedDeckInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each of the sixteen lookups, so a break leaves it at the first missing
    // view; if color through icon are found but name is not, the exception names name and note
    // through view are never searched.
    missingId: {
      id = R.id.color;
      TextView color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = R.id.copy;
      ImageButton copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.fav;
      ImageButton fav = ViewBindings.findChildViewById(rootView, id);
      if (fav == null) {
        break missingId;
      }

      id = R.id.favorite;
      TextView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.flowToolbar;
      Flow flowToolbar = ViewBindings.findChildViewById(rootView, id);
      if (flowToolbar == null) {
        break missingId;
      }

      id = R.id.format;
      TextView format = ViewBindings.findChildViewById(rootView, id);
      if (format == null) {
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

      id = R.id.noteLabel;
      TextView noteLabel = ViewBindings.findChildViewById(rootView, id);
      if (noteLabel == null) {
        break missingId;
      }

      id = R.id.summaryContainer;
      FragmentContainerView summaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (summaryContainer == null) {
        break missingId;
      }

      id = R.id.summaryTitle;
      TextView summaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (summaryTitle == null) {
        break missingId;
      }

      id = R.id.user;
      TextView user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      id = R.id.valid;
      TextView valid = ViewBindings.findChildViewById(rootView, id);
      if (valid == null) {
        break missingId;
      }

      id = R.id.validLabel;
      TextView validLabel = ViewBindings.findChildViewById(rootView, id);
      if (validLabel == null) {
        break missingId;
      }

      id = R.id.view;
      TextView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; the cast throws ClassCastException when the root
      // passed to bind is not a NestedScrollView.
      return new FragmentSharedDeckInfoBinding((NestedScrollView) rootView, color, copy, fav,
          favorite, flowToolbar, format, icon, name, note, noteLabel, summaryContainer, summaryTitle,
          user, valid, validLabel, view);
    }
    // getResourceName maps the int id to its full resource name, so the message identifies the
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
