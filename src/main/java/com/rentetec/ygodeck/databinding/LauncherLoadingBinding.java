/*
 * Wraps the launcher_loading layout: a LinearLayout root holding a detail TextView, an icon
 * ImageView, a ProgressBar and two more TextViews, progress2 and status. bind finds the five
 * children by id in a fixed order and builds the binding only if all exist. LauncherBinding.bind
 * calls it on its loading child, so a failure here also stops that outer bind.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentetec.ygodeck.R;

public final class LauncherLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detail;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView progress2;

  @NonNull
  public final TextView status;

  private LauncherLoadingBinding(@NonNull LinearLayout rootView, @NonNull TextView detail,
      @NonNull ImageView icon, @NonNull ProgressBar progress, @NonNull TextView progress2,
      @NonNull TextView status) {
    this.rootView = rootView;
    this.detail = detail;
    this.icon = icon;
    this.progress = progress;
    this.progress2 = progress2;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LauncherLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root's layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LauncherLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the LinearLayout as the returned root. addView attaches
    // it afterwards only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.launcher_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LauncherLoadingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Order is detail, icon, progress, progress2, status. Despite the similar names, progress must
    // be a ProgressBar while progress2 must be a TextView. A type mismatch surfaces as
    // ClassCastException at the assignment, not as the missing-view message.
    missingId: {
      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress2;
      TextView progress2 = ViewBindings.findChildViewById(rootView, id);
      if (progress2 == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new LauncherLoadingBinding((LinearLayout) rootView, detail, icon, progress, progress2,
          status);
    }
    // id still holds the failing lookup. For example, if detail, icon and progress exist but
    // progress2 does not, the message names progress2 and status is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
