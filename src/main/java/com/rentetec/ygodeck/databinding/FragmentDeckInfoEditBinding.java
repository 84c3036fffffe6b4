/*
 * Resolves the deck-info edit layout into typed references to its input widgets and their label
 * TextViews, with a ConstraintLayout at the root. inflate expands the layout resource and passes
 * the root to bind; bind looks up each required child by ID in a fixed order and, only when all
 * are present, hands them to the private constructor. Reading or writing the inputs is left to
 * whoever holds the binding, since this class only supplies the references.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rentetec.ygodeck.R;
import com.rentetec.ygodeck.view.component.ColorPicker;
import com.shawnlin.numberpicker.NumberPicker;

/**
 * Each widget field is final and public, so callers read and change the views directly; getRoot
 * returns the same ConstraintLayout that bind received.
 */
public final class FragmentDeckInfoEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A custom ColorPicker from this app's view package; bind requires the view with this ID to be
   * of that class or the assignment cast fails.
   */
  @NonNull
  public final ColorPicker color;

  @NonNull
  public final TextView colorLabel;

  /**
   * This is the imported library NumberPicker, not android.widget.NumberPicker; the import decides
   * which class all three picker fields hold.
   */
  @NonNull
  public final NumberPicker draw;

  @NonNull
  public final TextView drawLabel;

  @NonNull
  public final Spinner format;

  @NonNull
  public final TextView formatLabel;

  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final ImageButton iconDelete;

  @NonNull
  public final ImageButton iconEdit;

  @NonNull
  public final TextView iconLabel;

  @NonNull
  public final NumberPicker lose;

  @NonNull
  public final TextView loseLabel;

  @NonNull
  public final EditText name;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final EditText note;

  @NonNull
  public final TextView noteLabel;

  @NonNull
  public final CheckBox share;

  @NonNull
  public final TextView shareLabel;

  @NonNull
  public final NumberPicker win;

  @NonNull
  public final TextView winLabel;

  /**
   * Only bind calls this, after checking every view, so no argument can arrive null through the
   * public factory methods.
   */
  private FragmentDeckInfoEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ColorPicker color, @NonNull TextView colorLabel, @NonNull NumberPicker draw,
      @NonNull TextView drawLabel, @NonNull Spinner format, @NonNull TextView formatLabel,
      @NonNull SimpleDraweeView icon, @NonNull ImageButton iconDelete,
      @NonNull ImageButton iconEdit, @NonNull TextView iconLabel, @NonNull NumberPicker lose,
      @NonNull TextView loseLabel, @NonNull EditText name, @NonNull TextView nameLabel,
      @NonNull EditText note, @NonNull TextView noteLabel, @NonNull CheckBox share,
      @NonNull TextView shareLabel, @NonNull NumberPicker win, @NonNull TextView winLabel) {
    this.rootView = rootView;
    this.color = color;
    this.colorLabel = colorLabel;
    this.draw = draw;
    this.drawLabel = drawLabel;
    this.format = format;
    this.formatLabel = formatLabel;
    this.icon = icon;
    this.iconDelete = iconDelete;
    this.iconEdit = iconEdit;
    this.iconLabel = iconLabel;
    this.lose = lose;
    this.loseLabel = loseLabel;
    this.name = name;
    this.nameLabel = nameLabel;
    this.note = note;
    this.noteLabel = noteLabel;
    this.share = share;
    this.shareLabel = shareLabel;
    this.win = win;
    this.winLabel = winLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeckInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeckInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns this layout's ConstraintLayout root rather than
    // the parent; passing the parent still lets it build layout params matching that container.
    View root = inflater.inflate(R.layout.fragment_deck_info_edit, parent, false);
    // addView is called on parent here, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeckInfoEditBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Any break jumps past the return to the error path below, with id left at the ID of the
    // lookup that failed. Example: if color, colorLabel and draw resolve but drawLabel does not,
    // the message names R.id.drawLabel and no later IDs are tried.
    missingId: {
      id = R.id.color;
      // The return type is inferred from the assignment target, so a view carrying this ID but of
      // another class throws ClassCastException here instead of the missing-view error.
      ColorPicker color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = R.id.colorLabel;
      TextView colorLabel = ViewBindings.findChildViewById(rootView, id);
      if (colorLabel == null) {
        break missingId;
      }

      id = R.id.draw;
      NumberPicker draw = ViewBindings.findChildViewById(rootView, id);
      if (draw == null) {
        break missingId;
      }

      id = R.id.drawLabel;
      TextView drawLabel = ViewBindings.findChildViewById(rootView, id);
      if (drawLabel == null) {
        break missingId;
      }

      id = R.id.format;
      Spinner format = ViewBindings.findChildViewById(rootView, id);
      if (format == null) {
        break missingId;
      }

      id = R.id.formatLabel;
      TextView formatLabel = ViewBindings.findChildViewById(rootView, id);
      if (formatLabel == null) {
        break missingId;
      }

      id = R.id.icon;
      SimpleDraweeView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconDelete;
      ImageButton iconDelete = ViewBindings.findChildViewById(rootView, id);
      if (iconDelete == null) {
        break missingId;
      }

      id = R.id.iconEdit;
      ImageButton iconEdit = ViewBindings.findChildViewById(rootView, id);
      if (iconEdit == null) {
        break missingId;
      }

      id = R.id.iconLabel;
      TextView iconLabel = ViewBindings.findChildViewById(rootView, id);
      if (iconLabel == null) {
        break missingId;
      }

      id = R.id.lose;
      NumberPicker lose = ViewBindings.findChildViewById(rootView, id);
      if (lose == null) {
        break missingId;
      }

      id = R.id.loseLabel;
      TextView loseLabel = ViewBindings.findChildViewById(rootView, id);
      if (loseLabel == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.note;
      EditText note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.noteLabel;
      TextView noteLabel = ViewBindings.findChildViewById(rootView, id);
      if (noteLabel == null) {
        break missingId;
      }

      id = R.id.share;
      CheckBox share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.shareLabel;
      TextView shareLabel = ViewBindings.findChildViewById(rootView, id);
      if (shareLabel == null) {
        break missingId;
      }

      id = R.id.win;
      NumberPicker win = ViewBindings.findChildViewById(rootView, id);
      if (win == null) {
        break missingId;
      }

      id = R.id.winLabel;
      TextView winLabel = ViewBindings.findChildViewById(rootView, id);
      if (winLabel == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; it is reached only when
      // all twenty children were found.
      return new FragmentDeckInfoEditBinding((ConstraintLayout) rootView, color, colorLabel, draw,
          drawLabel, format, formatLabel, icon, iconDelete, iconEdit, iconLabel, lose, loseLabel,
          name, nameLabel, note, noteLabel, share, shareLabel, win, winLabel);
    }
    // Converts the failed ID into its package:type/entry resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try block; a layout variant lacking any one of these IDs fails
    // on the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
