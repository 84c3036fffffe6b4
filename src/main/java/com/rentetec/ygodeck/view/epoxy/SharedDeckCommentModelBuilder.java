/*
 * Declares the fluent setup calls for a shared deck comment row, whose view parts are held in
 * SharedDeckCommentModel.Holder. A row takes the DeckComment to show, three callbacks for liking,
 * replying and showing replies, an id, a layout resource and an optional span size. Every call
 * returns the builder, so one chain in an Epoxy build block sets up the whole row.
 */
package com.rentetec.ygodeck.view.epoxy;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.rentetec.ygodeck.model.DeckComment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A builder interface to be implemented by its subclass to build a model using a fluent style api.
 */
@EpoxyBuildScope
public interface SharedDeckCommentModelBuilder {

    SharedDeckCommentModelBuilder onBind(
            OnModelBoundListener<SharedDeckCommentModel_, SharedDeckCommentModel.Holder> listener
    );

    SharedDeckCommentModelBuilder onUnbind(
            OnModelUnboundListener<SharedDeckCommentModel_, SharedDeckCommentModel.Holder> listener
    );

    SharedDeckCommentModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<SharedDeckCommentModel_, SharedDeckCommentModel.Holder> listener
    );

    SharedDeckCommentModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<SharedDeckCommentModel_, SharedDeckCommentModel.Holder> listener
    );

    /**
     * The comment data the row shows.
     */
    SharedDeckCommentModelBuilder comment(DeckComment comment);

    /**
     * Each of the three callbacks takes no argument and returns Unit, so the row learns which
     * comment it belongs to from the caller's lambda.
     */
    SharedDeckCommentModelBuilder onLike(
            Function0<Unit> onLike
    );

    SharedDeckCommentModelBuilder onReply(
            Function0<Unit> onReply
    );

    /**
     * Separate from onReply: this one is meant for opening the replies that already exist.
     */
    SharedDeckCommentModelBuilder onShowReply(
            Function0<Unit> onShowReply
    );

    /**
     * The id overloads accept numbers, text or a mix, and the id tells rows apart when the list is
     * rebuilt.
     */
    SharedDeckCommentModelBuilder id(long id);

    SharedDeckCommentModelBuilder id(long id1, long id2);

    SharedDeckCommentModelBuilder id(CharSequence id);

    SharedDeckCommentModelBuilder id(CharSequence id1, long id2);

    SharedDeckCommentModelBuilder id(CharSequence id, CharSequence... otherIds);

    SharedDeckCommentModelBuilder id(Number... ids);

    /**
     * This row is set up from a layout resource, unlike the filter selector row, which builds its
     * view in code.
     */
    SharedDeckCommentModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Null keeps the default span size.
     */
    SharedDeckCommentModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
