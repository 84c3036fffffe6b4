/*
 * Binds the view_drawer_header layout, a ConstraintLayout root with email and name text views, a
 * Flow helper, a SimpleDraweeView picture and a Google sign-in button. Inflation always ends in
 * bind, which resolves the five children by id one after another. It gives up at the first one
 * absent and throws NullPointerException carrying that child's resource name. The object holds
 * only the references found.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.common.SignInButton;
import com.rentetec.ygodeck.R;

public final class ViewDrawerHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView email;

  @NonNull
  public final Flow flow;

  @NonNull
  public final TextView name;

  @NonNull
  public final SimpleDraweeView picture;

  @NonNull
  public final SignInButton signIn;

  private ViewDrawerHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView email,
      @NonNull Flow flow, @NonNull TextView name, @NonNull SimpleDraweeView picture,
      @NonNull SignInButton signIn) {
    this.rootView = rootView;
    this.email = email;
    this.flow = flow;
    this.name = name;
    this.picture = picture;
    this.signIn = signIn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; when attachToParent is true it must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.view_drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDrawerHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to that child; lookups run in the order email, flow, name, picture, sign_in, so if several
    // are missing only the first is reported.
    missingId: {
      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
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

      id = R.id.sign_in;
      SignInButton signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      // All five children were found; the cast requires the root to be a ConstraintLayout.
      return new ViewDrawerHeaderBinding((ConstraintLayout) rootView, email, flow, name, picture,
          signIn);
    }
    // getResourceName converts the numeric id back to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
