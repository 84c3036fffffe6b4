/*
 * Declares a chainable builder for a list-item model that carries an optional DeckComment reply
 * target and an optional post callback. Every method returns the builder, so calls can be strung
 * together inside Epoxy's model-building scope. The listener setters are typed to
 * SharedDeckPostCommentModel_ and its Holder.
 */
package com.rentetec.ygodeck.view.epoxy;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.rentetec.ygodeck.model.DeckComment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@EpoxyBuildScope
public interface SharedDeckPostCommentModelBuilder {

    /**
     * The id overloads accept a single number, a string key, or combinations of these, and the
     * varargs forms take any count of parts.
     */
    SharedDeckPostCommentModelBuilder id(long id);

    SharedDeckPostCommentModelBuilder id(CharSequence key);

    SharedDeckPostCommentModelBuilder id(long id1, long id2);

    SharedDeckPostCommentModelBuilder id(CharSequence key, long id);

    SharedDeckPostCommentModelBuilder id(Number... ids);

    SharedDeckPostCommentModelBuilder id(CharSequence key1, CharSequence... keys);

    /**
     * Takes a layout resource id.
     */
    SharedDeckPostCommentModelBuilder layout(int layoutRes);

    SharedDeckPostCommentModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * Takes a DeckComment that may be null.
     */
    SharedDeckPostCommentModelBuilder replyTo(@org.jetbrains.annotations.Nullable DeckComment replyTo);

    /**
     * Takes a nullable Kotlin callback with no arguments that returns Unit.
     */
    SharedDeckPostCommentModelBuilder onPost(@org.jetbrains.annotations.Nullable Function0<Unit> onPost);

    /**
     * The bind, unbind and visibility listeners below receive the concrete model type and its
     * Holder.
     */
    SharedDeckPostCommentModelBuilder onBind(OnModelBoundListener<SharedDeckPostCommentModel_, SharedDeckPostCommentModel.Holder> listener);

    SharedDeckPostCommentModelBuilder onUnbind(OnModelUnboundListener<SharedDeckPostCommentModel_, SharedDeckPostCommentModel.Holder> listener);

    SharedDeckPostCommentModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SharedDeckPostCommentModel_, SharedDeckPostCommentModel.Holder> listener);

    SharedDeckPostCommentModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SharedDeckPostCommentModel_, SharedDeckPostCommentModel.Holder> listener);
}
