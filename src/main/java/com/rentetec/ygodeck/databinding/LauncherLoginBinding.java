/*
 * Wraps the inflated launcher_login layout, holding typed references to its privacy text, login
 * progress bar, sign-in button and skip button under a LinearLayout root. Callers either inflate
 * the layout through one of the two inflate methods or pass an existing view to bind. Both routes
 * end in bind, which looks up each child by id and fails at the first one absent. The object holds
 * only these references and keeps no other state.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.common.SignInButton;
import com.rentetec.ygodeck.R;

public final class LauncherLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final ProgressBar progressLogin;

  @NonNull
  public final SignInButton signIn;

  @NonNull
  public final Button skipLogin;

  private LauncherLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView privacy,
      @NonNull ProgressBar progressLogin, @NonNull SignInButton signIn,
      @NonNull Button skipLogin) {
    this.rootView = rootView;
    this.privacy = privacy;
    this.progressLogin = progressLogin;
    this.signIn = signIn;
    this.skipLogin = skipLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LauncherLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LauncherLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, so the parent is used only for layout
    // parameters; attaching, if asked, happens in the next step.
    View root = inflater.inflate(R.layout.launcher_login, parent, false);
    // When attachToParent is true the parent must not be null, because addView is then called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LauncherLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id holding
    // the child that was not found; the checks run in the order privacy, progress_login, sign_in,
    // skip_login.
    missingId: {
      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.progress_login;
      ProgressBar progressLogin = ViewBindings.findChildViewById(rootView, id);
      if (progressLogin == null) {
        break missingId;
      }

      id = R.id.sign_in;
      SignInButton signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.skip_login;
      Button skipLogin = ViewBindings.findChildViewById(rootView, id);
      if (skipLogin == null) {
        break missingId;
      }

      // Reached only when all four children exist; the root is cast to LinearLayout, so a root of
      // another type throws ClassCastException here.
      return new LauncherLoginBinding((LinearLayout) rootView, privacy, progressLogin, signIn,
          skipLogin);
    }
    // getResourceName turns the numeric id into its resource name so the exception message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
