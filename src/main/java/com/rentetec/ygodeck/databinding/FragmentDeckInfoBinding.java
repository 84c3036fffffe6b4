/*
 * Wraps the deck-info layout in typed view references so callers reach each widget through a field
 * instead of repeated lookups. Control runs one way: inflate expands the layout resource, bind
 * resolves every required child by ID, and the private constructor stores the results alongside
 * the NestedScrollView root returned by getRoot. No half-filled instance can exist, because bind
 * throws on the first ID it cannot find and calls the constructor only once all lookups have
 * succeeded.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mikephil.charting.charts.PieChart;
import com.rentetec.ygodeck.R;

/**
 * Every reference is final and set once at construction, so a binding stays tied to the single
 * view tree it was built from; binding another tree needs a new instance.
 */
public final class FragmentDeckInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final PieChart chart;

  @NonNull
  public final TextView chartLabel;

  @NonNull
  public final ImageButton colls;

  @NonNull
  public final TextView color;

  @NonNull
  public final ImageButton copy;

  @NonNull
  public final ImageButton delete;

  @NonNull
  public final ImageButton edit;

  @NonNull
  public final ImageButton export;

  @NonNull
  public final Flow flowToolbar;

  @NonNull
  public final TextView format;

  @NonNull
  public final ImageButton game;

  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView noteLabel;

  @NonNull
  public final ImageButton share;

  @NonNull
  public final TextView shared;

  @NonNull
  public final FragmentContainerView summaryContainer;

  @NonNull
  public final TextView summaryTitle;

  @NonNull
  public final TextView valid;

  @NonNull
  public final TextView validLabel;

  /**
   * Performs no checks itself; the non-null promise on each field rests on bind having rejected
   * every missing view before calling it.
   */
  private FragmentDeckInfoBinding(@NonNull NestedScrollView rootView, @NonNull PieChart chart,
      @NonNull TextView chartLabel, @NonNull ImageButton colls, @NonNull TextView color,
      @NonNull ImageButton copy, @NonNull ImageButton delete, @NonNull ImageButton edit,
      @NonNull ImageButton export, @NonNull Flow flowToolbar, @NonNull TextView format,
      @NonNull ImageButton game, @NonNull SimpleDraweeView icon, @NonNull TextView name,
      @NonNull TextView note, @NonNull TextView noteLabel, @NonNull ImageButton share,
      @NonNull TextView shared, @NonNull FragmentContainerView summaryContainer,
      @NonNull TextView summaryTitle, @NonNull TextView valid, @NonNull TextView validLabel) {
    this.rootView = rootView;
    this.chart = chart;
    this.chartLabel = chartLabel;
    this.colls = colls;
    this.color = color;
    this.copy = copy;
    this.delete = delete;
    this.edit = edit;
    this.export = export;
    this.flowToolbar = flowToolbar;
    this.format = format;
    this.game = game;
    this.icon = icon;
    this.name = name;
    this.note = note;
    this.noteLabel = noteLabel;
    this.share = share;
    this.shared = shared;
    this.summaryContainer = summaryContainer;
    this.summaryTitle = summaryTitle;
    this.valid = valid;
    this.validLabel = validLabel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeckInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeckInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because, with it set, LayoutInflater returns the parent rather
    // than the layout's own root, which bind needs; the parent is still passed so the root gets
    // layout params suited to that container.
    View root = inflater.inflate(R.layout.fragment_deck_info, parent, false);
    // A true flag with a null parent fails at addView, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeckInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Labeled block used as a structured exit: leaving it by break means some lookup returned
    // null, while reaching the return means all succeeded. Example: if chart and chartLabel
    // resolve but colls does not, control lands on the throw with id equal to R.id.colls.
    missingId: {
      // id is reassigned before each lookup so the error path reports exactly the view whose
      // search just came back empty.
      id = R.id.chart;
      // The helper's return type is inferred from the variable, so a view that has this ID but
      // another class fails with ClassCastException at this assignment rather than with the
      // missing-view exception.
      PieChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.chartLabel;
      TextView chartLabel = ViewBindings.findChildViewById(rootView, id);
      if (chartLabel == null) {
        break missingId;
      }

      id = R.id.colls;
      ImageButton colls = ViewBindings.findChildViewById(rootView, id);
      if (colls == null) {
        break missingId;
      }

      id = R.id.color;
      TextView color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = R.id.copy;
      ImageButton copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageButton edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.export;
      ImageButton export = ViewBindings.findChildViewById(rootView, id);
      if (export == null) {
        break missingId;
      }

      id = R.id.flowToolbar;
      Flow flowToolbar = ViewBindings.findChildViewById(rootView, id);
      if (flowToolbar == null) {
        break missingId;
      }

      id = R.id.format;
      TextView format = ViewBindings.findChildViewById(rootView, id);
      if (format == null) {
        break missingId;
      }

      id = R.id.game;
      ImageButton game = ViewBindings.findChildViewById(rootView, id);
      if (game == null) {
        break missingId;
      }

      id = R.id.icon;
      SimpleDraweeView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.noteLabel;
      TextView noteLabel = ViewBindings.findChildViewById(rootView, id);
      if (noteLabel == null) {
        break missingId;
      }

      id = R.id.share;
      ImageButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.shared;
      TextView shared = ViewBindings.findChildViewById(rootView, id);
      if (shared == null) {
        break missingId;
      }

      id = R.id.summaryContainer;
      FragmentContainerView summaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (summaryContainer == null) {
        break missingId;
      }

      id = R.id.summaryTitle;
      TextView summaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (summaryTitle == null) {
        break missingId;
      }

      id = R.id.valid;
      TextView valid = ViewBindings.findChildViewById(rootView, id);
      if (valid == null) {
        break missingId;
      }

      id = R.id.validLabel;
      TextView validLabel = ViewBindings.findChildViewById(rootView, id);
      if (validLabel == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a NestedScrollView, and it runs only
      // after all twenty-one children were found.
      return new FragmentDeckInfoBinding((NestedScrollView) rootView, chart, chartLabel, colls,
          color, copy, delete, edit, export, flowToolbar, format, game, icon, name, note, noteLabel,
          share, shared, summaryContainer, summaryTitle, valid, validLabel);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for a readable
    // message, and itself throws Resources.NotFoundException if the ID has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
