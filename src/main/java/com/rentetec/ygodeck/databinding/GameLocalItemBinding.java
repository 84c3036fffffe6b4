/*
 * Binds the game_local_item layout, a RelativeLayout row holding a picture and texts for name,
 * detail, player, user and view. The inflate overloads build the tree and pass it to bind, which
 * resolves the picture and each text by id and fails on the first missing one. The root also
 * serves as the row field, so callers can reach it either way.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rentetec.ygodeck.R;

public final class GameLocalItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView name;

  @NonNull
  public final SimpleDraweeView picture;

  @NonNull
  public final TextView player;

  @NonNull
  public final RelativeLayout row;

  @NonNull
  public final TextView user;

  @NonNull
  public final TextView view;

  private GameLocalItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView detail,
      @NonNull TextView name, @NonNull SimpleDraweeView picture, @NonNull TextView player,
      @NonNull RelativeLayout row, @NonNull TextView user, @NonNull TextView view) {
    this.rootView = rootView;
    this.detail = detail;
    this.name = name;
    this.picture = picture;
    this.player = player;
    this.row = row;
    this.user = user;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameLocalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameLocalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, the root takes parent's layout params and is added by addView
    // below only when asked; parent must then be non-null.
    View root = inflater.inflate(R.layout.game_local_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameLocalItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.picture;
      SimpleDraweeView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.player;
      TextView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      // row is the root itself, cast instead of looked up, so id is not updated here. A wrong root
      // type throws ClassCastException rather than the missing-view error.
      RelativeLayout row = (RelativeLayout) rootView;

      id = R.id.user;
      TextView user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      // If view is the one missing, id is R.id.view when the block ends. If user was missing, id
      // stays R.id.user and view is never searched.
      id = R.id.view;
      TextView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as row, so getRoot and row refer to the same
      // object.
      return new GameLocalItemBinding((RelativeLayout) rootView, detail, name, picture, player, row,
          user, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
