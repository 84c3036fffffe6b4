/*
 * Builds an Epoxy list model for a comment-posting row tied to a deck comment, and wraps the base
 * model so every setter returns this same subtype for chaining. The replyTo, onPost and listener
 * setters each call onMutation first, so a change made after the model was added to a controller
 * is reported, and handlePreBind and handlePostBind check the state again around each bind.
 * Optional bound, unbound and visibility listeners are kept here and called around the parent's
 * own hooks. equals and hashCode compare replyTo by value but compare listeners and onPost only by
 * whether they are set.
 */
package com.rentetec.ygodeck.view.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.rentetec.ygodeck.R;
import com.rentetec.ygodeck.model.DeckComment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class SharedDeckPostCommentModel_
    extends SharedDeckPostCommentModel
    implements GeneratedModel<SharedDeckPostCommentModel.Holder>, SharedDeckPostCommentModelBuilder {
  private OnModelBoundListener<SharedDeckPostCommentModel_, Holder> onModelBoundListener;

  private OnModelUnboundListener<SharedDeckPostCommentModel_, Holder> onModelUnboundListener;

  private OnModelVisibilityStateChangedListener<SharedDeckPostCommentModel_, Holder> onModelVisibilityStateChangedListener;

  private OnModelVisibilityChangedListener<SharedDeckPostCommentModel_, Holder> onModelVisibilityChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    // The model is added to the controller first, then its state is recorded so the later bind
    // checks have something to compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder_,
      final Holder holder, final int position) {
    // Fails with this message if any field was changed after addTo but before this bind at the
    // given adapter position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final Holder holder, int position) {
    // The bound listener runs before the second check, so a listener that changes the model during
    // binding is also caught.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SharedDeckPostCommentModel_ onBind(
      OnModelBoundListener<SharedDeckPostCommentModel_, Holder> listener) {
    // Calling this after the model was added to a controller is reported by onMutation before the
    // listener is stored.
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(Holder holder) {
    // The parent releases the holder first, and the unbound listener sees it only after that.
    super.unbind(holder);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public SharedDeckPostCommentModel_ onUnbind(
      OnModelUnboundListener<SharedDeckPostCommentModel_, Holder> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Holder holder) {
    // Unlike unbind, the listener is told first and the parent's handling follows.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public SharedDeckPostCommentModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SharedDeckPostCommentModel_, Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Holder holder) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public SharedDeckPostCommentModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SharedDeckPostCommentModel_, Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public SharedDeckPostCommentModel_ replyTo(DeckComment replyTo) {
    onMutation();
    // The value is stored through the parent's setter, so getReplyTo and the getter below read the
    // same field.
    super.setReplyTo(replyTo);
    return this;
  }

  public DeckComment replyTo() {
    return super.getReplyTo();
  }

  @Override
  public SharedDeckPostCommentModel_ onPost(Function0<Unit> onPost) {
    onMutation();
    // Writes the parent's onPost field directly; the getter below returns this same reference.
    this.onPost = onPost;
    return this;
  }

  public Function0<Unit> onPost() {
    return onPost;
  }

  @Override
  public SharedDeckPostCommentModel_ id(long id) {
    // Each id and display overload only delegates to the parent and narrows the return type for
    // chaining.
    super.id(id);
    return this;
  }

  @Override
  public SharedDeckPostCommentModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SharedDeckPostCommentModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SharedDeckPostCommentModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SharedDeckPostCommentModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public SharedDeckPostCommentModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SharedDeckPostCommentModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SharedDeckPostCommentModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride
      ) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public SharedDeckPostCommentModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SharedDeckPostCommentModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SharedDeckPostCommentModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected Holder createNewHolder(ViewParent parent) {
    // A fresh Holder is made for each new view Epoxy creates, so holders are never shared between
    // rows.
    return new Holder();
  }

  @Override
  public SharedDeckPostCommentModel_ reset() {
    // Clears every field this subclass owns before the parent resets its own, so a reused model
    // starts with no listeners, no replyTo and no onPost.
    this.onModelBoundListener = null;
    this.onModelUnboundListener = null;
    this.onModelVisibilityStateChangedListener = null;
    this.onModelVisibilityChangedListener = null;
    super.setReplyTo(null);
    this.onPost = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SharedDeckPostCommentModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SharedDeckPostCommentModel_ that = (SharedDeckPostCommentModel_) o;
    // Listeners count only by presence: two models whose bound listeners are different non-null
    // lambdas still compare equal here.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
      return false;
    }
    // Null-safe value comparison: both null counts as equal, but null against a comment is a
    // difference.
    if (getReplyTo() != null ? !getReplyTo().equals(that.getReplyTo()) : that.getReplyTo() != null) {
      return false;
    }
    if ((onPost == null) != (that.onPost == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 if set and 0 if not, matching the presence test in equals; for example,
    // a set bound listener turns a result r into 31 * r + 1.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    // replyTo is the only field hashed by value, consistent with its equals check.
    result = 31 * result + (getReplyTo() != null ? getReplyTo().hashCode() : 0);
    result = 31 * result + (onPost != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only replyTo is printed; the listeners and onPost are left out.
    return "SharedDeckPostCommentModel_{"
        + "replyTo=" + getReplyTo()
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Used when layout was not called on the builder.
    return R.layout.view_item_comment_post;
  }
}
