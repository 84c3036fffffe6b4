/*
 * Wraps the game_log_item layout, which is a single TextView serving as both the root and the log
 * field. inflate loads the layout and passes it to bind, which only casts the root, so there is no
 * child lookup that could fail.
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

public final class GameLogItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView log;

  private GameLogItemBinding(@NonNull TextView rootView, @NonNull TextView log) {
    this.rootView = rootView;
    this.log = log;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned View the TextView itself. The parent only lends layout parameters,
    // and addView attaches the view when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.game_log_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameLogItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // log and rootView are the same object. The cast throws ClassCastException if the layout root
    // is not a TextView.
    TextView log = (TextView) rootView;

    return new GameLogItemBinding((TextView) rootView, log);
  }
}
