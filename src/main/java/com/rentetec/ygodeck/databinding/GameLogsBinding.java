/*
 * Wraps the game_logs layout, whose root is a RecyclerView also exposed as the list field. inflate
 * loads the layout and passes it to bind, which null-checks and casts that root and looks up no
 * children.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.ygodeck.R;

public final class GameLogsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView list;

  private GameLogsBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameLogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the RecyclerView as the returned root by not attaching during inflation. addView
    // attaches it afterwards when requested, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.game_logs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameLogsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // list and rootView refer to one object. A root that is not a RecyclerView raises
    // ClassCastException here.
    RecyclerView list = (RecyclerView) rootView;

    return new GameLogsBinding((RecyclerView) rootView, list);
  }
}
