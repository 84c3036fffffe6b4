/*
 * Inflates or wraps dash_ad and hands back its DashCard root typed as nativeAd. bind only checks
 * and casts the root.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentetec.ygodeck.R;
import com.rentetec.ygodeck.view.component.DashCard;

/**
 * The root of dash_ad is the card itself, id nativeAd, so getRoot and nativeAd are the same view.
 */
public final class DashAdBinding implements ViewBinding {
  @NonNull
  private final DashCard rootView;

  @NonNull
  public final DashCard nativeAd;

  private DashAdBinding(@NonNull DashCard rootView, @NonNull DashCard nativeAd) {
    this.rootView = rootView;
    this.nativeAd = nativeAd;
  }

  @Override
  @NonNull
  public DashCard getRoot() {
    return rootView;
  }

  @NonNull
  public static DashAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dash_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashAdBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts, since casting null succeeds, and would
    // yield a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root's own id is not searched because ViewBindings.findChildViewById looks only below
    // the root. Any view other than a DashCard throws ClassCastException here.
    DashCard nativeAd = (DashCard) rootView;

    return new DashAdBinding((DashCard) rootView, nativeAd);
  }
}
