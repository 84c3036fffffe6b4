/*
 * Wires a comment row's views into a CommentHolder with ButterKnife and later undoes it. bind
 * looks up each required view by id, casts it into the matching holder field, and attaches
 * debounced click listeners that call likeClick, showReplyClick or replyClick on the holder. Each
 * view that got a listener is kept in the returned InnerUnbinder, whose unbind nulls the holder
 * fields and removes those listeners; it may be called only once.
 */
package com.rentetec.ygodeck;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SharedDeckInfoFragment$CommentHolder$$ViewBinder<T extends SharedDeckInfoFragment.CommentHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'vPict'");
    target.vPict = finder.castView(view, R.id.icon, "field 'vPict'");
    view = finder.findRequiredView(source, R.id.user, "field 'vUser'");
    target.vUser = finder.castView(view, R.id.user, "field 'vUser'");
    view = finder.findRequiredView(source, R.id.comment, "field 'vComment'");
    target.vComment = finder.castView(view, R.id.comment, "field 'vComment'");
    view = finder.findRequiredView(source, R.id.date, "field 'vDate'");
    target.vDate = finder.castView(view, R.id.date, "field 'vDate'");
    // Like and dislike share likeClick and pass the clicked view, so the holder tells them apart
    // by its id.
    view = finder.findRequiredView(source, R.id.like, "field 'vLike' and method 'likeClick'");
    target.vLike = finder.castView(view, R.id.like, "field 'vLike'");
    // Kept so unbind can remove this listener; the holder field is nulled on unbind and cannot be
    // used for that.
    unbinder.likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.likeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dislike, "field 'vDislike' and method 'likeClick'");
    target.vDislike = finder.castView(view, R.id.dislike, "field 'vDislike'");
    unbinder.dislikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.likeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.show_reply, "field 'vShowReply' and method 'showReplyClick'");
    target.vShowReply = finder.castView(view, R.id.show_reply, "field 'vShowReply'");
    unbinder.showReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showReplyClick();
      }
    });
    view = finder.findRequiredView(source, R.id.progress, "field 'vProgress'");
    target.vProgress = finder.castView(view, R.id.progress, "field 'vProgress'");
    // The reply view gets only a click listener and no holder field, so the unbinder reference is
    // the only handle to it.
    view = finder.findRequiredView(source, R.id.reply, "method 'replyClick'");
    unbinder.replyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.replyClick();
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can return its own unbinder carrying extra views.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SharedDeckInfoFragment.CommentHolder> implements Unbinder {
    private T target;

    View likeView;

    View dislikeView;

    View showReplyView;

    View replyView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here instead of touching
      // the holder again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.vPict = null;
      target.vUser = null;
      target.vComment = null;
      target.vDate = null;
      likeView.setOnClickListener(null);
      target.vLike = null;
      dislikeView.setOnClickListener(null);
      target.vDislike = null;
      showReplyView.setOnClickListener(null);
      target.vShowReply = null;
      target.vProgress = null;
      replyView.setOnClickListener(null);
    }
  }
}
