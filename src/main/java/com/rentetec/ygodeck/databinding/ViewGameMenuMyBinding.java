/*
 * Wraps the player menu layout: leave and ready buttons, the myDeck, myFormat and myVis text views
 * with their label views, a deck picker button, a divider, a guideline, and two user slots that
 * each have name, Off, Pic and Ready views. inflate creates the layout and hands the root to bind,
 * which resolves all nineteen children by id in declaration order. It builds the object only when
 * every child is found, and otherwise throws naming the first missing id. After construction the
 * instance only exposes these references and the root, and it keeps no other state.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rentetec.ygodeck.R;

public final class ViewGameMenuMyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button leave;

  @NonNull
  public final TextView myDeck;

  @NonNull
  public final TextView myDeckLabel;

  @NonNull
  public final ImageButton myDeckPicker;

  /**
   * Typed as a plain View, so only base View methods are available on the divider without a cast.
   */
  @NonNull
  public final View myDivider;

  @NonNull
  public final TextView myFormat;

  @NonNull
  public final TextView myFormatLabel;

  /**
   * The guideline is checked like every other child, so the layout must keep this id or bind
   * throws.
   */
  @NonNull
  public final Guideline myGuideline;

  @NonNull
  public final TextView myUser1;

  @NonNull
  public final TextView myUser1Off;

  @NonNull
  public final SimpleDraweeView myUser1Pic;

  @NonNull
  public final TextView myUser1Ready;

  @NonNull
  public final TextView myUser2;

  @NonNull
  public final TextView myUser2Off;

  @NonNull
  public final SimpleDraweeView myUser2Pic;

  @NonNull
  public final TextView myUser2Ready;

  @NonNull
  public final TextView myVis;

  @NonNull
  public final TextView myVisLabel;

  @NonNull
  public final Button ready;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * parameter order must match the call in bind exactly, since many neighbours share the TextView
   * type and a swap would still compile.
   */
  private ViewGameMenuMyBinding(@NonNull ConstraintLayout rootView, @NonNull Button leave,
      @NonNull TextView myDeck, @NonNull TextView myDeckLabel, @NonNull ImageButton myDeckPicker,
      @NonNull View myDivider, @NonNull TextView myFormat, @NonNull TextView myFormatLabel,
      @NonNull Guideline myGuideline, @NonNull TextView myUser1, @NonNull TextView myUser1Off,
      @NonNull SimpleDraweeView myUser1Pic, @NonNull TextView myUser1Ready,
      @NonNull TextView myUser2, @NonNull TextView myUser2Off, @NonNull SimpleDraweeView myUser2Pic,
      @NonNull TextView myUser2Ready, @NonNull TextView myVis, @NonNull TextView myVisLabel,
      @NonNull Button ready) {
    this.rootView = rootView;
    this.leave = leave;
    this.myDeck = myDeck;
    this.myDeckLabel = myDeckLabel;
    this.myDeckPicker = myDeckPicker;
    this.myDivider = myDivider;
    this.myFormat = myFormat;
    this.myFormatLabel = myFormatLabel;
    this.myGuideline = myGuideline;
    this.myUser1 = myUser1;
    this.myUser1Off = myUser1Off;
    this.myUser1Pic = myUser1Pic;
    this.myUser1Ready = myUser1Ready;
    this.myUser2 = myUser2;
    this.myUser2Off = myUser2Off;
    this.myUser2Pic = myUser2Pic;
    this.myUser2Ready = myUser2Ready;
    this.myVis = myVis;
    this.myVisLabel = myVisLabel;
    this.ready = ready;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGameMenuMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGameMenuMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_game_menu_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGameMenuMyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each missing child breaks out of this block past the return, leaving id set to that child's
    // id. For example, if everything up to myUser1Pic is found but myUser1Ready is not, the
    // exception names myUser1Ready and none of the later lookups run.
    missingId: {
      id = R.id.leave;
      Button leave = ViewBindings.findChildViewById(rootView, id);
      if (leave == null) {
        break missingId;
      }

      id = R.id.myDeck;
      TextView myDeck = ViewBindings.findChildViewById(rootView, id);
      if (myDeck == null) {
        break missingId;
      }

      id = R.id.myDeckLabel;
      TextView myDeckLabel = ViewBindings.findChildViewById(rootView, id);
      if (myDeckLabel == null) {
        break missingId;
      }

      id = R.id.myDeckPicker;
      ImageButton myDeckPicker = ViewBindings.findChildViewById(rootView, id);
      if (myDeckPicker == null) {
        break missingId;
      }

      id = R.id.myDivider;
      View myDivider = ViewBindings.findChildViewById(rootView, id);
      if (myDivider == null) {
        break missingId;
      }

      id = R.id.myFormat;
      TextView myFormat = ViewBindings.findChildViewById(rootView, id);
      if (myFormat == null) {
        break missingId;
      }

      id = R.id.myFormatLabel;
      TextView myFormatLabel = ViewBindings.findChildViewById(rootView, id);
      if (myFormatLabel == null) {
        break missingId;
      }

      id = R.id.myGuideline;
      Guideline myGuideline = ViewBindings.findChildViewById(rootView, id);
      if (myGuideline == null) {
        break missingId;
      }

      id = R.id.myUser1;
      TextView myUser1 = ViewBindings.findChildViewById(rootView, id);
      if (myUser1 == null) {
        break missingId;
      }

      id = R.id.myUser1Off;
      TextView myUser1Off = ViewBindings.findChildViewById(rootView, id);
      if (myUser1Off == null) {
        break missingId;
      }

      id = R.id.myUser1Pic;
      SimpleDraweeView myUser1Pic = ViewBindings.findChildViewById(rootView, id);
      if (myUser1Pic == null) {
        break missingId;
      }

      id = R.id.myUser1Ready;
      TextView myUser1Ready = ViewBindings.findChildViewById(rootView, id);
      if (myUser1Ready == null) {
        break missingId;
      }

      id = R.id.myUser2;
      TextView myUser2 = ViewBindings.findChildViewById(rootView, id);
      if (myUser2 == null) {
        break missingId;
      }

      id = R.id.myUser2Off;
      TextView myUser2Off = ViewBindings.findChildViewById(rootView, id);
      if (myUser2Off == null) {
        break missingId;
      }

      id = R.id.myUser2Pic;
      SimpleDraweeView myUser2Pic = ViewBindings.findChildViewById(rootView, id);
      if (myUser2Pic == null) {
        break missingId;
      }

      id = R.id.myUser2Ready;
      TextView myUser2Ready = ViewBindings.findChildViewById(rootView, id);
      if (myUser2Ready == null) {
        break missingId;
      }

      id = R.id.myVis;
      TextView myVis = ViewBindings.findChildViewById(rootView, id);
      if (myVis == null) {
        break missingId;
      }

      id = R.id.myVisLabel;
      TextView myVisLabel = ViewBindings.findChildViewById(rootView, id);
      if (myVisLabel == null) {
        break missingId;
      }

      id = R.id.ready;
      Button ready = ViewBindings.findChildViewById(rootView, id);
      if (ready == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; with any other root type it
      // fails even after all nineteen lookups succeed.
      return new ViewGameMenuMyBinding((ConstraintLayout) rootView, leave, myDeck, myDeckLabel,
          myDeckPicker, myDivider, myFormat, myFormatLabel, myGuideline, myUser1, myUser1Off,
          myUser1Pic, myUser1Ready, myUser2, myUser2Off, myUser2Pic, myUser2Ready, myVis, myVisLabel,
          ready);
    }
    // getResourceName turns the numeric id into its resource name, so the message identifies the
    // view by name rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
