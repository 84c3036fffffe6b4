/*
 * Inflates or wraps ads_native and exposes its NativeAdView root with the call-to-action button,
 * description, media view and title. bind requires all four views, looks them up in the order cta,
 * desc, media, title, and throws for the first one that is absent.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.rentetec.ygodeck.R;

/**
 * Typed references to the views of ads_native. The layout root must be a NativeAdView.
 */
public final class AdsNativeBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final Button cta;

  @NonNull
  public final TextView desc;

  @NonNull
  public final MediaView media;

  @NonNull
  public final TextView title;

  private AdsNativeBinding(@NonNull NativeAdView rootView, @NonNull Button cta,
      @NonNull TextView desc, @NonNull MediaView media, @NonNull TextView title) {
    this.rootView = rootView;
    this.cta = cta;
    this.desc = desc;
    this.media = media;
    this.title = title;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind sees the layout root. The parent only lends layout params.
    View root = inflater.inflate(R.layout.ads_native, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsNativeBinding bind(@NonNull View rootView) {
    int id;
    // break leaves the labelled block without reaching the constructor, so a binding is never
    // built with a null view.
    missingId: {
      id = R.id.cta;
      Button cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.media;
      MediaView media = ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The NativeAdView cast comes only after all four lookups succeed, so a wrong root type
      // surfaces as ClassCastException rather than as the missing-view message.
      return new AdsNativeBinding((NativeAdView) rootView, cta, desc, media, title);
    }
    // id holds whichever view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed text with the resource name, e.g. com.rentetec.ygodeck:id/media
    // when the media view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
