/*
 * Binds the signin_consent layout, exposing its sign-in and sign-out buttons under a LinearLayout
 * root. Both inflate overloads delegate to bind, which finds each button by id and throws
 * NullPointerException naming the first one missing.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentetec.ygodeck.R;

public final class SigninConsentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button signIn;

  @NonNull
  public final Button signOut;

  private SigninConsentBinding(@NonNull LinearLayout rootView, @NonNull Button signIn,
      @NonNull Button signOut) {
    this.rootView = rootView;
    this.signIn = signIn;
    this.signOut = signOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigninConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigninConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout parameters while leaving the
    // attach decision to the check below, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.signin_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigninConsentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out leaves it on the missing button; sign_in is
    // checked before sign_out, so if both are absent only sign_in is reported.
    missingId: {
      id = R.id.sign_in;
      Button signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.sign_out;
      Button signOut = ViewBindings.findChildViewById(rootView, id);
      if (signOut == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout.
      return new SigninConsentBinding((LinearLayout) rootView, signIn, signOut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
