/*
 * Inflates or wraps activity_main, whose root is a DrawerLayout, and exposes the app bar, toolbar,
 * progress bar, navigation view, ad banner slot and main container as typed fields. bind looks
 * views up in a fixed order and stops at the first required one that is missing. detail2 is the
 * one optional view, so callers must null-check it to tell the two layouts apart. drawer and
 * getRoot are the same object.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

import com.rentetec.ygodeck.R;

/**
 * activity_main has a two-pane variant (layout-w900dp) with the detail pane detail2; in the
 * one-pane layout detail2 is null.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout adBanner;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout container;

  @Nullable
  public final FrameLayout detail2;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final NavigationView navi;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout adBanner,
      @NonNull AppBarLayout appbar, @NonNull FrameLayout container, @Nullable FrameLayout detail2,
      @NonNull DrawerLayout drawer, @NonNull NavigationView navi, @NonNull ProgressBar progress,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.appbar = appbar;
    this.container = container;
    this.detail2 = detail2;
    this.drawer = drawer;
    this.navi = navi;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout params, while the
    // returned root stays the DrawerLayout that bind expects. Attaching with a null parent throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block makes break skip the constructor call. Because id is set before each
    // lookup, the throw below reports exactly the view that failed, for instance
    // com.rentetec.ygodeck:id/navi when the navigation view is absent.
    missingId: {
      id = R.id.adBanner;
      FrameLayout adBanner = ViewBindings.findChildViewById(rootView, id);
      if (adBanner == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Present only in the two-pane layout.
      id = R.id.detail2;
      // No null check follows, unlike every other lookup here: null is a valid one-pane result and
      // goes into the binding as is. id still holds detail2, but it is overwritten before any
      // later break can use it.
      FrameLayout detail2 = ViewBindings.findChildViewById(rootView, id);

      // The drawer is the root itself, which findChildViewById never matches, so it is taken by
      // cast. A root of another type throws ClassCastException here, after the first three lookups
      // have already succeeded.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.navi;
      NavigationView navi = ViewBindings.findChildViewById(rootView, id);
      if (navi == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, adBanner, appbar, container, detail2,
          drawer, navi, progress, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
