/*
 * Binds the fragment_card_detail layout, whose root is a NestedScrollView holding fifteen required
 * views: three ImageViews, six TextViews, three Flow helpers, a ConstraintLayout, a FrameLayout
 * and an ImagePager. inflate builds the tree without attaching it, optionally adds it to parent,
 * and passes the root to bind. bind finds each view in a fixed order, asIcon first and wikia last.
 * On success it casts the root and fills every field; on the first failed lookup it throws with
 * that view's resource name.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentetec.ygodeck.R;
import com.rentetec.ygodeck.view.component.ImagePager;

public final class FragmentCardDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView asIcon;

  @NonNull
  public final TextView ban;

  @NonNull
  public final TextView deckLabel;

  @NonNull
  public final TextView detail;

  @NonNull
  public final Flow flow;

  @NonNull
  public final Flow flowDeck;

  /**
   * The lookup is typed as ImagePager, so a view with id icon of another class fails with
   * ClassCastException at bind time instead of returning null.
   */
  @NonNull
  public final ImagePager icon;

  @NonNull
  public final TextView info;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final FrameLayout nativeAd;

  @NonNull
  public final TextView numMain;

  @NonNull
  public final TextView numSide;

  @NonNull
  public final ImageView related;

  /**
   * The field named toolbar holds a Flow, like flow and flowDeck.
   */
  @NonNull
  public final Flow toolbar;

  @NonNull
  public final ImageView wikia;

  private FragmentCardDetailBinding(@NonNull NestedScrollView rootView, @NonNull ImageView asIcon,
      @NonNull TextView ban, @NonNull TextView deckLabel, @NonNull TextView detail,
      @NonNull Flow flow, @NonNull Flow flowDeck, @NonNull ImagePager icon, @NonNull TextView info,
      @NonNull ConstraintLayout main, @NonNull FrameLayout nativeAd, @NonNull TextView numMain,
      @NonNull TextView numSide, @NonNull ImageView related, @NonNull Flow toolbar,
      @NonNull ImageView wikia) {
    this.rootView = rootView;
    this.asIcon = asIcon;
    this.ban = ban;
    this.deckLabel = deckLabel;
    this.detail = detail;
    this.flow = flow;
    this.flowDeck = flowDeck;
    this.icon = icon;
    this.info = info;
    this.main = main;
    this.nativeAd = nativeAd;
    this.numMain = numMain;
    this.numSide = numSide;
    this.related = related;
    this.toolbar = toolbar;
    this.wikia = wikia;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the NestedScrollView root is created detached and without layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root; parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_card_detail, parent, false);
    if (attachToParent) {
      // This branch requires a non-null parent. Through inflate(inflater) it is never taken,
      // because attachToParent is false there.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the failed view. Reaching
    // the return means all fifteen were found and the throw below is skipped.
    missingId: {
      id = R.id.asIcon;
      ImageView asIcon = ViewBindings.findChildViewById(rootView, id);
      if (asIcon == null) {
        break missingId;
      }

      id = R.id.ban;
      TextView ban = ViewBindings.findChildViewById(rootView, id);
      if (ban == null) {
        break missingId;
      }

      id = R.id.deckLabel;
      TextView deckLabel = ViewBindings.findChildViewById(rootView, id);
      if (deckLabel == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.flowDeck;
      Flow flowDeck = ViewBindings.findChildViewById(rootView, id);
      if (flowDeck == null) {
        break missingId;
      }

      id = R.id.icon;
      ImagePager icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // main is a ConstraintLayout nested under the scroll root; it is found like any other child
      // and is not the object getRoot returns.
      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.nativeAd;
      FrameLayout nativeAd = ViewBindings.findChildViewById(rootView, id);
      if (nativeAd == null) {
        break missingId;
      }

      id = R.id.numMain;
      TextView numMain = ViewBindings.findChildViewById(rootView, id);
      if (numMain == null) {
        break missingId;
      }

      id = R.id.numSide;
      TextView numSide = ViewBindings.findChildViewById(rootView, id);
      if (numSide == null) {
        break missingId;
      }

      id = R.id.related;
      ImageView related = ViewBindings.findChildViewById(rootView, id);
      if (related == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Flow toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wikia;
      ImageView wikia = ViewBindings.findChildViewById(rootView, id);
      if (wikia == null) {
        break missingId;
      }

      // The root cast is made only after every lookup succeeds; a root that is not a
      // NestedScrollView throws ClassCastException here.
      return new FragmentCardDetailBinding((NestedScrollView) rootView, asIcon, ban, deckLabel,
          detail, flow, flowDeck, icon, info, main, nativeAd, numMain, numSide, related, toolbar,
          wikia);
    }
    // For example, with both flow and wikia absent, flow is checked fifth and wikia fifteenth, so
    // only flow is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
