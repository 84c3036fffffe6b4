/*
 * Wraps the launcher layout, a ViewFlipper root whose lang, loading and login children are
 * themselves bound as LauncherLangBinding, LauncherLoadingBinding and LauncherLoginBinding. bind
 * finds each child view by id and delegates to that child's own bind, so one call builds the whole
 * tree of bindings. The root is also exposed as flipper.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentetec.ygodeck.R;

public final class LauncherBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final LauncherLangBinding lang;

  @NonNull
  public final LauncherLoadingBinding loading;

  @NonNull
  public final LauncherLoginBinding login;

  private LauncherBinding(@NonNull ViewFlipper rootView, @NonNull ViewFlipper flipper,
      @NonNull LauncherLangBinding lang, @NonNull LauncherLoadingBinding loading,
      @NonNull LauncherLoginBinding login) {
    this.rootView = rootView;
    this.flipper = flipper;
    this.lang = lang;
    this.loading = loading;
    this.login = login;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static LauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the ViewFlipper as the returned root. addView attaches it
    // only when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LauncherBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ViewFlipper fails with
      // ClassCastException before any id is checked.
      ViewFlipper flipper = (ViewFlipper) rootView;

      id = R.id.lang;
      LauncherLangBinding lang;
      // The lookup returns a plain View. Its specific type is checked only by the nested binding's
      // own bind.
      View langView = ViewBindings.findChildViewById(rootView, id);
      if (langView != null) {
        // A nested bind can throw its own NullPointerException naming a missing grandchild. For
        // example, if the lang view lacks ok, the message names ok rather than lang.
        lang = LauncherLangBinding.bind(langView);
      } else {
        break missingId;
      }

      id = R.id.loading;
      LauncherLoadingBinding loading;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView != null) {
        loading = LauncherLoadingBinding.bind(loadingView);
      } else {
        break missingId;
      }

      id = R.id.login;
      LauncherLoginBinding login;
      View loginView = ViewBindings.findChildViewById(rootView, id);
      if (loginView != null) {
        login = LauncherLoginBinding.bind(loginView);
      } else {
        break missingId;
      }

      // Reached only when all three nested bindings were built. Order matters for errors: lang is
      // checked first, then loading, then login.
      return new LauncherBinding((ViewFlipper) rootView, flipper, lang, loading, login);
    }
    // This message covers only a missing direct child. If loading is absent, it names loading, and
    // login is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
