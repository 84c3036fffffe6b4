/*
 * Binds the fragment_summary layout, a ConstraintLayout holding eight views reachable by id: a
 * TextView, a Switch, three MaterialButtons, a ViewPager2, a TabLayout and a
 * MaterialButtonToggleGroup. The inflate overloads inflate the layout and defer to bind. bind
 * resolves every view by id in the same order as the fields and fails on the first one missing.
 * Construction only succeeds with all eight present, so callers need no null checks on the public
 * fields.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.tabs.TabLayout;
import com.rentetec.ygodeck.R;

public final class FragmentSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once by the private constructor from a view that bind has already
   * checked for null, so none is null on a constructed instance.
   */
  @NonNull
  public final TextView distinctLabel;

  @NonNull
  public final Switch distinctSwitch;

  @NonNull
  public final MaterialButton extraDeck;

  @NonNull
  public final MaterialButton mainDeck;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final MaterialButton sideDeck;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final MaterialButtonToggleGroup toggleDeck;

  private FragmentSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView distinctLabel, @NonNull Switch distinctSwitch,
      @NonNull MaterialButton extraDeck, @NonNull MaterialButton mainDeck,
      @NonNull ViewPager2 pager, @NonNull MaterialButton sideDeck, @NonNull TabLayout tab,
      @NonNull MaterialButtonToggleGroup toggleDeck) {
    this.rootView = rootView;
    this.distinctLabel = distinctLabel;
    this.distinctSwitch = distinctSwitch;
    this.extraDeck = extraDeck;
    this.mainDeck = mainDeck;
    this.pager = pager;
    this.sideDeck = sideDeck;
    this.tab = tab;
    this.toggleDeck = toggleDeck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and does not attach. No parent's layout
    // parameters are applied to the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation. When attachToParent is true, the root is
    // added afterwards, so attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSummaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives every failed lookup one shared exit. All eight lookups share the
    // single id variable, so the exit knows which one failed.
    missingId: {
      id = R.id.distinctLabel;
      TextView distinctLabel = ViewBindings.findChildViewById(rootView, id);
      if (distinctLabel == null) {
        break missingId;
      }

      id = R.id.distinctSwitch;
      Switch distinctSwitch = ViewBindings.findChildViewById(rootView, id);
      if (distinctSwitch == null) {
        break missingId;
      }

      id = R.id.extraDeck;
      MaterialButton extraDeck = ViewBindings.findChildViewById(rootView, id);
      if (extraDeck == null) {
        break missingId;
      }

      id = R.id.mainDeck;
      MaterialButton mainDeck = ViewBindings.findChildViewById(rootView, id);
      if (mainDeck == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.sideDeck;
      MaterialButton sideDeck = ViewBindings.findChildViewById(rootView, id);
      if (sideDeck == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.toggleDeck;
      MaterialButtonToggleGroup toggleDeck = ViewBindings.findChildViewById(rootView, id);
      if (toggleDeck == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only after all eight lookups succeed. A
      // wrong root type therefore surfaces as a ClassCastException, not as a missing-id error.
      return new FragmentSummaryBinding((ConstraintLayout) rootView, distinctLabel, distinctSwitch,
          extraDeck, mainDeck, pager, sideDeck, tab, toggleDeck);
    }
    // If toggleDeck is the only view absent, the first seven lookups pass, id is R.id.toggleDeck
    // at the break, and the thrown NullPointerException names that id's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
