/*
 * Declares the chained setters that configure the model for SharedDeckInfoView. Each setter
 * returns the builder, so calls chain inside an Epoxy build block. deck, deckStat, onFav and
 * onCopy match the view's props, while the id overloads, listeners and span override are the ones
 * every Epoxy model offers.
 */
package com.rentetec.ygodeck.view.epoxy;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.rentetec.ygodeck.model.DeckValidity;
import com.rentetec.ygodeck.model.SharedDeck;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A Builder Interface for generated subclasses of a {@link com.airbnb.epoxy.EpoxyModel}
 * for {@link SharedDeckInfoView}
 */
@EpoxyBuildScope
public interface SharedDeckInfoViewModelBuilder {

  /**
   * Every id overload comes down to the model's id. Epoxy uses it to match models between builds,
   * so models in one controller need distinct ids.
   */
  SharedDeckInfoViewModelBuilder id(long id);

  SharedDeckInfoViewModelBuilder id(long id1, long id2);

  SharedDeckInfoViewModelBuilder id(CharSequence key);

  SharedDeckInfoViewModelBuilder id(CharSequence key, long id);

  /**
   * Varargs form: the first key and any further keys together make the id.
   */
  SharedDeckInfoViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

  SharedDeckInfoViewModelBuilder id(Number... ids);

  SharedDeckInfoViewModelBuilder deck(SharedDeck deck);

  SharedDeckInfoViewModelBuilder deckStat(DeckValidity deckStat);

  /**
   * Function0<Unit> is how a Kotlin () -> Unit lambda looks from Java.
   */
  SharedDeckInfoViewModelBuilder onFav(Function0<Unit> onFav);

  SharedDeckInfoViewModelBuilder onCopy(Function0<Unit> onCopy);

  /**
   * Called with the model and the SharedDeckInfoView it was just bound to.
   */
  SharedDeckInfoViewModelBuilder onBind(
      OnModelBoundListener<SharedDeckInfoViewModel_, SharedDeckInfoView> onModelBoundListener);

  SharedDeckInfoViewModelBuilder onUnbind(
      OnModelUnboundListener<SharedDeckInfoViewModel_, SharedDeckInfoView> onModelUnboundListener);

  SharedDeckInfoViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SharedDeckInfoViewModel_, SharedDeckInfoView> onModelVisibilityStateChangedListener);

  /**
   * Reports visible size and share as the view scrolls.
   */
  SharedDeckInfoViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SharedDeckInfoViewModel_, SharedDeckInfoView> onModelVisibilityChangedListener);

  /**
   * Matters only in a grid: the callback returns how many spans this item takes.
   */
  SharedDeckInfoViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
