/*
 * Wraps the game_log_item_phase layout, a lone TextView that is both root and the log field. Every
 * inflate path ends in bind, which checks the root for null and casts it; it performs no id
 * lookups.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentetec.ygodeck.R;

public final class GameLogItemPhaseBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView log;

  private GameLogItemPhaseBinding(@NonNull TextView rootView, @NonNull TextView log) {
    this.rootView = rootView;
    this.log = log;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameLogItemPhaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameLogItemPhaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the TextView, not the parent, so bind gets the view it
    // casts. addView then attaches it only when attachToParent is true, and that case requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.game_log_item_phase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameLogItemPhaseBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // log aliases rootView. A root of any other type fails here with ClassCastException.
    TextView log = (TextView) rootView;

    return new GameLogItemPhaseBinding((TextView) rootView, log);
  }
}
