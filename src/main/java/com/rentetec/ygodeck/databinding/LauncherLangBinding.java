/*
 * Wraps the launcher_lang layout: a LinearLayout root with a language Spinner and an ok Button.
 * Both inflate overloads end in bind, which finds both children by id, and LauncherBinding.bind
 * also calls that method on its lang child. If either view is missing, bind throws instead of
 * returning a binding.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentetec.ygodeck.R;

public final class LauncherLangBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner language;

  @NonNull
  public final Button ok;

  private LauncherLangBinding(@NonNull LinearLayout rootView, @NonNull Spinner language,
      @NonNull Button ok) {
    this.rootView = rootView;
    this.language = language;
    this.ok = ok;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LauncherLangBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not applied. Layout parameters must come
    // from the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LauncherLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned View the LinearLayout that bind casts. The parent, when present,
    // contributes layout parameters, and attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.launcher_lang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LauncherLangBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // language is checked before ok, so if both are missing the error names language.
    missingId: {
      id = R.id.language;
      Spinner language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, including when
      // LauncherBinding passes a lang view of another type.
      return new LauncherLangBinding((LinearLayout) rootView, language, ok);
    }
    // id is the lookup that failed. With a Spinner present but no ok, the message names ok. When
    // reached through LauncherBinding.bind, this exception propagates out of that call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
