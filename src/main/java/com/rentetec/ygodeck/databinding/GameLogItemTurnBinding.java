/*
 * Wraps the game_log_item_turn layout, a single TextView used as both the root and the log field.
 * inflate hands the new view to bind, which only null-checks and casts it, so constructing the
 * binding involves no child search.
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

public final class GameLogItemTurnBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView log;

  private GameLogItemTurnBinding(@NonNull TextView rootView, @NonNull TextView log) {
    this.rootView = rootView;
    this.log = log;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameLogItemTurnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameLogItemTurnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the result is the TextView rather than the
    // parent. The parent, if given, only supplies layout parameters. With attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.game_log_item_turn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameLogItemTurnBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // log is the root under another name. The cast throws ClassCastException if the layout's root
    // is not a TextView.
    TextView log = (TextView) rootView;

    return new GameLogItemTurnBinding((TextView) rootView, log);
  }
}
