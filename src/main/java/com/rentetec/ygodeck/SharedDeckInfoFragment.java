/*
 * Shows one shared deck followed by its comment thread and lets the user post, reply to and vote
 * on comments. newInstance stores the deck in the arguments; onCreateView unwraps it, builds
 * MyAdapter and requests the first page of root comments. Every server call first asks
 * MainActivity for a Google auth token, then posts a form through OkHttpExecutor and updates the
 * adapter from the JSON reply. items is the flat display list in which loaded replies sit under
 * their root comment, while rootComments keeps only roots for paging and reply lookup; the adapter
 * puts one deck header row before items and an optional load-more row after them.
 */
package com.rentetec.ygodeck;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentetec.ygodeck.google.GoogleSignIn;
import com.rentetec.ygodeck.model.DeckComment;
import com.rentetec.ygodeck.model.SharedDeck;
import com.rentetec.ygodeck.util.Helper;
import com.rentetec.ygodeck.util.OkHttpExecutor;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.parceler.Parcels;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SharedDeckInfoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SharedDeckInfoFragment extends Fragment {

	Gson mGson;

	RecyclerView mRecycler;
	SharedDeck mDeck;
	MyAdapter mAdapter;
	/**
	 * Flat list shown below the header: root comments with each root's loaded replies placed after
	 * it. Adapter position is list index plus OFFSET.
	 */
	List<DeckComment> items = new ArrayList<>();
	/**
	 * Only root comments; a newly posted root goes to its front. Its size is the paging offset for
	 * the next root page, and it is searched when replying to a reply.
	 */
	List<DeckComment> rootComments = new ArrayList<>();

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @return A new instance of fragment SharedDeckInfoFragment.
	 */
	public static Fragment newInstance(SharedDeck deck) {
	    Bundle args = new Bundle();
	    // Parceler wraps the deck so it can travel in the argument bundle; onCreateView unwraps it
	    // under the same key.
	    args.putParcelable("deck", Parcels.wrap(deck));
		Fragment fragment = new SharedDeckInfoFragment();
		fragment.setArguments(args);
	    return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_shared_deck_info, container, false);
		setHasOptionsMenu(true);
		Helper.setTitle(this);

		mGson = Helper.gson();

	    mDeck = Parcels.unwrap(getArguments().getParcelable("deck"));

		mRecycler = (RecyclerView) view.findViewById(R.id.list);
		mRecycler.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
		mAdapter = new MyAdapter();
		mRecycler.setAdapter(mAdapter);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		mRecycler.setLayoutManager(layoutManager);

		// Must run after mAdapter is set, since it calls mAdapter.showLoading straight away.
		getComments(null);

        return view;
    }

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.shared_deck_info, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_comment:
				showPostCommentDialog(null, null);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Null loads the next page of root comments; a comment loads its next replies. The offset sent
	 * is the count already loaded: rootComments.size() for roots, loadedReply for replies, which
	 * grows by the number received.
	 */
	private void getComments(final DeckComment replyTo) {
		if(replyTo == null) {
			// Only the root load shows the spinner on the load-more row; a reply load shows its
			// own progress in the parent row.
			mAdapter.showLoading(true);
		}
		((MainActivity)getActivity()).authToken(new GoogleSignIn.AuthTokenCallback() {
			@Override
			public void onResult(String authToken) {
				FormBody.Builder body = new FormBody.Builder()
						.add("google_token", authToken)
						.add("deck_id", mDeck.id);
				if(replyTo == null) {
					body.add("offset", rootComments.size() + "");
				} else {
					body.add("offset", replyTo.loadedReply + "");
					body.add("reply_to", "" + replyTo.id);
				}
				Request.Builder req = new Request.Builder()
						.url("https://api.cardapp.example/v3/deck-comments")
						.post(body.build());

				OkHttpExecutor.execute(req.build(), new OkHttpExecutor() {
					@Override
					protected void onSuccess(Response response, String body) throws Exception {
						Type type = new TypeToken<List<DeckComment>>() {}.getType();
						List<DeckComment> comments = mGson.fromJson(body, type);
						if(replyTo == null) {
							rootComments.addAll(comments);
							mAdapter.showLoading(false);
							// A full page of five keeps the load-more row; fewer removes it.
							// Example: 3 comments returned sets hasMore to false.
							mAdapter.setHasMore(comments.size() == 5);
						} else {
							// Replies are shown in the reverse of the response order, inserted as
							// one block under the parent.
							Collections.reverse(comments);
							replyTo.loadedReply += comments.size();
						}
						mAdapter.addComments(comments, replyTo);
					}

					@Override
					protected void onFailure(Response response, String body, Exception e) {
						if(replyTo == null) {
							mAdapter.showLoading(false);
						} else {
							// No comments are added, but the parent row is still refreshed, so its
							// rebind hides the reply progress and shows the button again.
							mAdapter.addComments(null, replyTo);
						}
					}
				});
			}
		});
	}

	private void showPostCommentDialog(final DeckComment replyTo, String nameAt) {
		Dialog dialog = new AlertDialog.Builder(getContext())
				.setView(R.layout.view_post_comment)
				.setTitle(replyTo == null ? R.string.comment_post : R.string.comment_reply)
				.setNegativeButton(android.R.string.cancel, null)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						EditText text = (EditText)((AlertDialog)dialog).findViewById(R.id.comment);
						postComment(text.getText().toString(), replyTo);
					}
				})
				.show();
		if(nameAt != null) {
			EditText comment = ButterKnife.findById(dialog, R.id.comment);
			comment.setText("@" + nameAt + " ");
			comment.setSelection(comment.getText().length());
		}
	}

	private void postComment(final String comment, final DeckComment replyTo) {
		// Empty text sends nothing; an empty reply_to marks a root comment.
		if(!comment.isEmpty()) {
			((MainActivity)getActivity()).authToken(new GoogleSignIn.AuthTokenCallback() {
				@Override
				public void onResult(String authToken) {
					FormBody.Builder body = new FormBody.Builder()
							.add("google_token", authToken)
							.add("deck_id", mDeck.id)
							.add("comment", comment)
							.add("reply_to", replyTo == null ? "" : "" + replyTo.id);
					Request.Builder req = new Request.Builder()
							.url("https://api.cardapp.example/v3/deck-comment")
							.post(body.build());

					OkHttpExecutor.execute(req.build(), new OkHttpExecutor() {
						@Override
						protected void onSuccess(Response response, String body) throws Exception {
							DeckComment comment = mGson.fromJson(body, DeckComment.class);
							// addComment returns the adapter position of the new row, so the list
							// scrolls to the posted comment.
							int pos = mAdapter.addComment(comment, replyTo);
							mRecycler.scrollToPosition(pos);
						}
					});
				}
			});
		}
	}

	/**
	 * Position 0 is the deck header (OFFSET counts it), positions 1 to items.size() are comments,
	 * and when hasMore is set one load-more row follows. View types: 0 header, 1 root comment, 2
	 * reply, -1 load-more.
	 */
	class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		final int OFFSET = 1;
		boolean hasMore;
		boolean loading;
		/**
		 * The load-more holder last created, kept so showLoading can update it without a rebind;
		 * cleared when the row is removed.
		 */
		MoreHolder moreHolder;

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder holder;
			LayoutInflater inflater = LayoutInflater.from(getContext());
			View view;
			switch (viewType) {
				case 0:
					view = inflater.inflate(R.layout.view_shared_deck_info, parent, false);
					holder = new InfoHolder(view);
					break;
				case 1:
					// root comment
					view = inflater.inflate(R.layout.view_item_comment, parent, false);
					holder = new CommentHolder(view);
					break;
				case 2:
					// sub comment
					view = inflater.inflate(R.layout.view_item_subcomment, parent, false);
					holder = new CommentHolder(view);
					break;
				default:
					view = inflater.inflate(R.layout.view_more, parent, false);
					moreHolder = new MoreHolder(view);
					holder = moreHolder;
					break;
			}
			return holder;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// The header needs no binding because InfoHolder fills itself from mDeck in its
			// constructor.
			if(holder instanceof CommentHolder) {
				((CommentHolder)holder).setValue(getItem(position));
			} else if(getItemViewType(position) == -1) {
				((MoreHolder)holder).showLoading(loading);
			}
		}

		public DeckComment getItem(int position) {
			return items.get(position - OFFSET);
		}

		@Override
		public int getItemCount() {
			// Example: 3 items with hasMore gives 3 + 1 header + 1 load-more row = 5.
			return hasMore ? items.size() + OFFSET + 1 : items.size() + OFFSET;
		}

		@Override
		public int getItemViewType(int position) {
			if(position < OFFSET)
				return 0;
			if(hasMore && position == items.size() + OFFSET) {
				// more view
				return -1;
			}
			return getItem(position).replyTo == 0 ? 1 : 2;
		}

		public void addComments(List<DeckComment> newComments, DeckComment replyTo) {
			int start = items.size();
			if(replyTo != null) {
				int indexReplyTo = items.indexOf(replyTo);
				notifyItemChanged(indexReplyTo + OFFSET);
				// start is then the list index right after the parent, so new replies go under it;
				// without a parent they are appended at the end.
				start = indexReplyTo + OFFSET;
			}
			if(newComments != null) {
				items.addAll(start, newComments);
				notifyItemRangeInserted(start + OFFSET, newComments.size());
			}
		}

		public int addComment(DeckComment comment, DeckComment replyTo) {
			int pos = 0;
			if(replyTo != null) {
				int indexReplyTo = items.indexOf(replyTo);
				// A reply goes after the parent and its loaded replies. Example: parent at index 3
				// with 2 loaded replies gives pos 6, adapter position 7. A new root comment stays
				// at pos 0, the top.
				pos = indexReplyTo + replyTo.loadedReply + OFFSET;
				replyTo.loadedReply++;
				replyTo.replyTotal++;
				notifyItemChanged(indexReplyTo + OFFSET);
			}
			if(replyTo == null) {
				// Keeps rootComments, and so the root paging offset, in step with the new top
				// comment.
				rootComments.add(0, comment);
			}
			items.add(pos, comment);
			notifyItemInserted(pos + OFFSET);
			return pos + OFFSET;
		}

		public void setHasMore(boolean more) {
			// Only a change inserts or removes the row, at the position just past the last
			// comment, so the notified count matches getItemCount.
			if(hasMore != more) {
				if(more) {
					notifyItemInserted(items.size() + OFFSET);
				} else {
					notifyItemRemoved(items.size() + OFFSET);
					moreHolder = null;
				}
			}
			hasMore = more;
		}

		public void showLoading(boolean loading) {
			// Brings the load-more row back so the spinner has a place to show; a later
			// setHasMore(false) removes it when the page comes back short.
			setHasMore(true);
			this.loading = loading;
			if(moreHolder != null) {
				moreHolder.showLoading(loading);
			}
		}
	}

	class InfoHolder extends RecyclerView.ViewHolder {
		public InfoHolder(View view) {
			super(view);
			((TextView)view.findViewById(R.id.name)).setText(mDeck.name);
			((TextView)view.findViewById(R.id.user)).setText(mDeck.user);
			((TextView)view.findViewById(R.id.view)).setText("" + mDeck.view);
			((TextView)view.findViewById(R.id.favorite)).setText("" + mDeck.favorite);
			((TextView)view.findViewById(R.id.note)).setText(mDeck.note);
			Helper.image(mDeck.userPicture, (ImageView)view.findViewById(R.id.picture), R.drawable.ic_account_box_64dp);
		}
	}

	class MoreHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.more)
		TextView vMore;
		@BindView(R.id.more_progress)
		ProgressBar vMoreProgress;

		public MoreHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}

		@OnClick(R.id.more)
		public void more() {
			getComments(null);
		}

		public void showLoading(boolean show) {
			vMore.setVisibility(show ? View.GONE : View.VISIBLE);
			vMoreProgress.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	class CommentHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.icon)
		ImageView vPict;
		@BindView(R.id.user)
		TextView vUser;
		@BindView(R.id.comment)
		TextView vComment;
		@BindView(R.id.date)
		TextView vDate;
		@BindView(R.id.like)
		TextView vLike;
		@BindView(R.id.dislike)
		TextView vDislike;
		@BindView(R.id.show_reply)
		TextView vShowReply;
		@BindView(R.id.progress)
		ProgressBar vProgress;

		DeckComment deckComment;

		public CommentHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}

		@OnClick({R.id.like, R.id.dislike})
		public void likeClick(View v) {
			likeComment(v.getId() == R.id.like ? 1 : -1);
		}

		@OnClick(R.id.reply)
		public void replyClick() {
			// Replies attach only to root comments: replying to a reply finds its root in
			// rootComments and prefills an @mention of the reply's author; if the root is not in
			// rootComments, nothing happens.
			if(deckComment.replyTo > 0) {
				for (int i = 0; i < rootComments.size(); i++) {
					if(rootComments.get(i).id == deckComment.replyTo) {
						showPostCommentDialog(rootComments.get(i), deckComment.name);
						return;
					}
				}
				return;
			}
			showPostCommentDialog(deckComment, null);
		}

		@OnClick(R.id.show_reply)
		public void showReplyClick() {
			getComments(deckComment);
			// The progress stays until the load ends, when addComments refreshes this row and
			// setValue hides it again.
			showReplyProgress(true);
		}

		public void showReplyProgress(boolean show) {
			vProgress.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
			vShowReply.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
		}

		public void setValue(DeckComment dc) {
			deckComment = dc;

			vUser.setText(dc.name);
			vComment.setText(dc.comment);
			vLike.setText("" + dc.like);
			vDislike.setText("" + dc.dislike);
			vDate.setText(dc.date);
			// myLike is the user's own vote: positive marks like, negative dislike, zero neither.
			vLike.setSelected(dc.myLike > 0);
			vDislike.setSelected(dc.myLike < 0);

			showReplyProgress(false);
			if(dc.hasUnloadedReply()) {
				vShowReply.setVisibility(View.VISIBLE);
				// The count shown is replyTotal minus loadedReply; example: 7 and 5 shows 2.
				vShowReply.setText(getString(R.string.comment_show_reply, dc.replyTotal - dc.loadedReply));
			} else {
				vShowReply.setVisibility(View.GONE);
			}

			Helper.image(dc.picture, vPict, R.drawable.ic_account_box_36dp);
		}

		private void likeComment(final int like) {
			// dc is captured because the holder can be rebound to another comment before the
			// request ends.
			final DeckComment dc = deckComment;
			// Pressing the vote the user already gave sends 0 to withdraw it; example: myLike 1
			// with like pressed sends 0, with dislike pressed sends -1.
			final int likeDislike = dc.myLike == like ? 0 : like;

			((MainActivity)getActivity()).authToken(new GoogleSignIn.AuthTokenCallback() {
				@Override
				public void onResult(String authToken) {
					FormBody.Builder body = new FormBody.Builder()
							.add("google_token", authToken)
							.add("deck_comment_id", dc.id + "")
							.add("like", likeDislike + "");
					Request.Builder req = new Request.Builder()
							.url("https://api.cardapp.example/v3/deck-comment-like")
							.post(body.build());

					OkHttpExecutor.execute(req.build(), new OkHttpExecutor() {
						@Override
						protected void onSuccess(Response response, String body) throws Exception {
							dc.setLikeDislike(likeDislike);
							// Redraws only if this holder still shows dc; otherwise the new values
							// appear when that comment is next bound.
							if(deckComment == dc) {
								setValue(dc);
							}
						}
					});
				}
			});
		}
	}
}
