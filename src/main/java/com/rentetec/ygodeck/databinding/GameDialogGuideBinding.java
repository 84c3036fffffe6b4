/*
 * Binds the game_dialog_guide layout: a ConstraintLayout holding a ViewPager2, end, next and
 * previous image buttons, a Flow helper and a Space. Callers inflate through one of the inflate
 * overloads or pass an existing view to bind. Either way, bind resolves all six children before
 * anything is returned, so a returned binding never has a null field.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.rentetec.ygodeck.R;

public final class GameDialogGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton end;

  @NonNull
  public final Flow flow;

  @NonNull
  public final ImageButton next;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ImageButton prev;

  @NonNull
  public final Space space;

  private GameDialogGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton end,
      @NonNull Flow flow, @NonNull ImageButton next, @NonNull ViewPager2 pager,
      @NonNull ImageButton prev, @NonNull Space space) {
    this.rootView = rootView;
    this.end = end;
    this.flow = flow;
    this.next = next;
    this.pager = pager;
    this.prev = prev;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDialogGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDialogGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the attach step below stays under caller
    // control while parent still supplies layout params.
    View root = inflater.inflate(R.layout.game_dialog_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDialogGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run end, flow, next, pager, prev, space, and the first one not found ends the block.
    // A layout missing both pager and space is reported as missing pager only.
    missingId: {
      id = R.id.end;
      ImageButton end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.flow;
      // Flow is a ConstraintLayout helper, but it is found and typed the same way as the buttons.
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.next;
      ImageButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.prev;
      ImageButton prev = ViewBindings.findChildViewById(rootView, id);
      if (prev == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException even after every child is found.
      return new GameDialogGuideBinding((ConstraintLayout) rootView, end, flow, next, pager, prev,
          space);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
