/*
 * Inflates the online game menu layout and binds its ConstraintLayout root, a barrier, a list, a
 * progress FrameLayout and two included layouts. The included layouts at main and my are wrapped
 * in their own binding classes, so their inner views are reached through those nested bindings.
 * bind checks ids in a fixed order and throws, naming the first one that is missing.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentetec.ygodeck.R;

public final class FragmentGameMenuOnlineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ViewGameMenuCreateBinding main;

  @NonNull
  public final ViewGameMenuMyBinding my;

  @NonNull
  public final FrameLayout progress;

  private FragmentGameMenuOnlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull RecyclerView list, @NonNull ViewGameMenuCreateBinding main,
      @NonNull ViewGameMenuMyBinding my, @NonNull FrameLayout progress) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.list = list;
    this.main = main;
    this.my = my;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameMenuOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameMenuOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's root; attaching is done by hand
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_game_menu_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameMenuOnlineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.main;
      // Looked up as a plain View because the field holds the nested ViewGameMenuCreateBinding
      // built from it on a later line, not the view itself.
      View main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }
      ViewGameMenuCreateBinding binding_main = ViewGameMenuCreateBinding.bind(main);

      id = R.id.my;
      View my = ViewBindings.findChildViewById(rootView, id);
      if (my == null) {
        break missingId;
      }
      // Nested binding for the my include, built only after main's binding, so a missing main id
      // is reported before my is looked up.
      ViewGameMenuMyBinding binding_my = ViewGameMenuMyBinding.bind(my);

      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new FragmentGameMenuOnlineBinding((ConstraintLayout) rootView, barrier, list,
          binding_main, binding_my, progress);
    }
    // id still holds the id of the lookup that broke out of the block, so the message names that
    // view; for example, a missing list is reported even when every later view exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
