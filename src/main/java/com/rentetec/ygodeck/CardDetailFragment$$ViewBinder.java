/*
 * Binds the card detail fragment's text views, image, four number pickers and number container to
 * their layout ids, and routes clicks on three views to the fragment's onClick. The returned
 * unbinder keeps the clickable views so unbind can clear both the fragment's fields and the click
 * listeners, and it can be used only once.
 */
package com.rentetec.ygodeck;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rentetec.ui.MyNumberPicker;

public class CardDetailFragment$$ViewBinder<T extends com.rentetec.ygodeck.CardDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be stored in it as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each required lookup fails with an exception when the id is absent, and the quoted text
    // names the field in that message; castView likewise fails if the view has another type.
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.name2, "field 'mName2'");
    target.mName2 = (TextView) finder.castView(view, R.id.name2, "field 'mName2'");
    view = finder.findRequiredView(source, R.id.attribute, "field 'mAttribute'");
    target.mAttribute = (TextView) finder.castView(view, R.id.attribute, "field 'mAttribute'");
    view = finder.findRequiredView(source, R.id.attack, "field 'mAttack'");
    target.mAttack = (TextView) finder.castView(view, R.id.attack, "field 'mAttack'");
    view = finder.findRequiredView(source, R.id.serial, "field 'mSerial'");
    target.mSerial = (TextView) finder.castView(view, R.id.serial, "field 'mSerial'");
    view = finder.findRequiredView(source, R.id.detail, "field 'mDetail'");
    target.mDetail = (TextView) finder.castView(view, R.id.detail, "field 'mDetail'");
    view = finder.findRequiredView(source, R.id.ban_tcg, "field 'mBanTcg'");
    target.mBanTcg = (TextView) finder.castView(view, R.id.ban_tcg, "field 'mBanTcg'");
    view = finder.findRequiredView(source, R.id.ban_ocg, "field 'mBanOcg'");
    target.mBanOcg = (TextView) finder.castView(view, R.id.ban_ocg, "field 'mBanOcg'");
    view = finder.findRequiredView(source, R.id.icon, "field 'mCardImage'");
    target.mCardImage = (ImageView) finder.castView(view, R.id.icon, "field 'mCardImage'");
    view = finder.findRequiredView(source, R.id.trunk, "field 'vPickerTrunk'");
    target.vPickerTrunk = (MyNumberPicker) finder.castView(view, R.id.trunk, "field 'vPickerTrunk'");
    view = finder.findRequiredView(source, R.id.main_deck, "field 'vPickerMain'");
    target.vPickerMain = (MyNumberPicker) finder.castView(view, R.id.main_deck, "field 'vPickerMain'");
    view = finder.findRequiredView(source, R.id.side_deck, "field 'vPickerSide'");
    target.vPickerSide = (MyNumberPicker) finder.castView(view, R.id.side_deck, "field 'vPickerSide'");
    view = finder.findRequiredView(source, R.id.wishlist, "field 'vPickerWish'");
    target.vPickerWish = (MyNumberPicker) finder.castView(view, R.id.wishlist, "field 'vPickerWish'");
    view = finder.findRequiredView(source, R.id.card_number_container, "field 'vCardNumber'");
    // Kept as a plain View, since the fragment only changes its visibility.
    target.vCardNumber = view;
    view = finder.findRequiredView(source, R.id.wikia, "method 'onClick'");
    unbinder.view2131624154 = view;
    // The debouncing listener drops clicks that arrive while an earlier one is still pending, then
    // forwards the view to the fragment's onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.card_related, "method 'onClick'");
    unbinder.view2131624155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The preview view is wired like the other two, and all three share one handler.
    view = finder.findRequiredView(source, R.id.preview, "method 'onClick'");
    unbinder.view2131624101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind, plus the three clickable views whose listeners must be removed.
   */
  protected static class InnerUnbinder<T extends com.rentetec.ygodeck.CardDetailFragment> implements Unbinder {
    private T target;

    View view2131624154;

    View view2131624155;

    View view2131624101;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one set the target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every bound field so the fragment does not keep holding the views; subclasses can
     * override this step.
     */
    protected void unbind(T target) {
      target.mName = null;
      target.mName2 = null;
      target.mAttribute = null;
      target.mAttack = null;
      target.mSerial = null;
      target.mDetail = null;
      target.mBanTcg = null;
      target.mBanOcg = null;
      target.mCardImage = null;
      target.vPickerTrunk = null;
      target.vPickerMain = null;
      target.vPickerSide = null;
      target.vPickerWish = null;
      target.vCardNumber = null;
      
      // Removing the listeners drops the anonymous classes that capture the fragment.
      view2131624154.setOnClickListener(null);
      view2131624155.setOnClickListener(null);
      view2131624101.setOnClickListener(null);
    }
  }
}
