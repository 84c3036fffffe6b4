/*
 * Wraps the card pack item layout, whose root is a RelativeLayout holding a pack TextView and a
 * rarity ImageView. inflate creates the layout, attaches it if asked and passes the root to bind.
 * bind looks up both children and throws, naming whichever is missing first.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentetec.ygodeck.R;

public final class ViewItemCardPackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView pack;

  @NonNull
  public final ImageView rarity;

  private ViewItemCardPackBinding(@NonNull RelativeLayout rootView, @NonNull TextView pack,
      @NonNull ImageView rarity) {
    this.rootView = rootView;
    this.pack = pack;
    this.rarity = rarity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemCardPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemCardPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root that parent's layout
    // parameters; the addView below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_item_card_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemCardPackBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // If pack is found but rarity is not, id still holds R.id.rarity when the break skips the
    // return, so the exception names rarity.
    missingId: {
      id = R.id.pack;
      TextView pack = ViewBindings.findChildViewById(rootView, id);
      if (pack == null) {
        break missingId;
      }

      id = R.id.rarity;
      ImageView rarity = ViewBindings.findChildViewById(rootView, id);
      if (rarity == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed, even when both children are
      // found.
      return new ViewItemCardPackBinding((RelativeLayout) rootView, pack, rarity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
