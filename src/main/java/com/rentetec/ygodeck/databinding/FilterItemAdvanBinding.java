/*
 * Binds the filter_item_advan layout by inflating it straight into the caller's parent, so that
 * parent becomes the binding's root. inflate attaches the layout's children to parent and hands
 * parent to bind. bind looks up five required children in a fixed order (close, level, levelDown,
 * levelUp, value). It either wraps them with the root or throws, naming the first id it could not
 * find.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentetec.ygodeck.R;

public final class FilterItemAdvanBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final View level;

  @NonNull
  public final ImageButton levelDown;

  @NonNull
  public final ImageButton levelUp;

  @NonNull
  public final TextView value;

  private FilterItemAdvanBinding(@NonNull View rootView, @NonNull ImageButton close,
      @NonNull View level, @NonNull ImageButton levelDown, @NonNull ImageButton levelUp,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.close = close;
    this.level = level;
    this.levelDown = levelDown;
    this.levelUp = levelUp;
    this.value = value;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemAdvanBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches only into a non-null root, and bind needs that parent to
    // search, so null is rejected up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.filter_item_advan, parent);
    // bind receives the caller's parent rather than a new view, so getRoot later returns that same
    // ViewGroup.
    return bind(parent);
  }

  @NonNull
  public static FilterItemAdvanBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.level;
      View level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.levelDown;
      ImageButton levelDown = ViewBindings.findChildViewById(rootView, id);
      if (levelDown == null) {
        break missingId;
      }

      id = R.id.levelUp;
      ImageButton levelUp = ViewBindings.findChildViewById(rootView, id);
      if (levelUp == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new FilterItemAdvanBinding(rootView, close, level, levelDown, levelUp, value);
    }
    // This line is reached only through a break, with id still holding the lookup that failed. For
    // example, if levelDown and value are both absent, levelDown is checked first and is the one
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
