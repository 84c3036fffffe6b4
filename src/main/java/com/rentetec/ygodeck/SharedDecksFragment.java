/*
 * Shows a paged, searchable list of decks fetched from a web service and opens a chosen deck in a
 * detail fragment. getDecks gets a sign-in token from the host MainActivity, posts the keyword,
 * the current item count as offset and the list type, and adds the decoded page to the adapter. A
 * request counter discards replies from superseded requests. The adapter shows a footer row while
 * more pages may exist, and that footer's 'more' view requests the next page. Tapping a deck row
 * fetches its cards through getDeck and passes deck and cards to SharedDeckFragment in a Bundle.
 */
package com.rentetec.ygodeck;

import android.app.SearchManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentetec.ygodeck.google.GoogleSignIn;
import com.rentetec.ygodeck.model.Card;
import com.rentetec.ygodeck.model.SharedDeck;
import com.rentetec.ygodeck.util.Helper;
import com.rentetec.ygodeck.util.OkHttpExecutor;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.parceler.Parcels;

public class SharedDecksFragment extends Fragment {
  @BindView(R.id.progress) View mProgressView;
  @BindView(R.id.list) RecyclerView mRecycler;
  MyAdapter mAdapter;
  /**
   * The adapter reads this list directly, and its size is the offset of the next page request.
   */
  List<SharedDeck> items = new ArrayList<>();
  /**
   * Saved in onSaveInstanceState and sent as the keyword of each page request.
   */
  String mSearchQuery = "";
  /**
   * List type taken from the newInstance argument and sent with every page request.
   */
  int mType;
  SharedPreferences mPrefs;
  SearchView mSearchView;
  Gson mGson;
  /**
   * Incremented by each getDecks call. A reply whose captured id no longer matches is ignored, so
   * only the latest request changes the list.
   */
  int mRequestId;
  
  public static SharedDecksFragment newInstance(int type) {
    Bundle args = new Bundle();
    args.putInt("type", type);
    SharedDecksFragment fragment = new SharedDecksFragment();
    fragment.setArguments(args);
    return fragment;
  }
  
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
    // getArguments is dereferenced directly, so the fragment has to be created through
    // newInstance.
    mType = getArguments().getInt("type");
    mPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
    if (savedInstanceState != null) {
      // Restores the query, so the reloaded list and the search view use the same keyword.
      mSearchQuery = savedInstanceState.getString("search_query");
    }
    mGson = Helper.gson();
  }
  
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_shared_decks, container, false);
    ButterKnife.bind(this, view);
  
    Helper.setTitle(this);
    setHasOptionsMenu(true);
  
    mRecycler.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
    mAdapter = new MyAdapter();
    mRecycler.setAdapter(mAdapter);
    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
    mRecycler.setLayoutManager(layoutManager);
  
    // Clears items, so the first request sends offset 0.
    mAdapter.reset();
    getDecks();
    return view;
  }
  
  @Override public void onSaveInstanceState(Bundle outState) {
    outState.putString("search_query", mSearchQuery);
  }
  
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
    
    }
    return super.onOptionsItemSelected(item);
  }
  
  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.shared_decks, menu);
  
    MenuItem menuItem = menu.findItem(R.id.action_search);
    mSearchView = (SearchView) MenuItemCompat.getActionView(menuItem);
    SearchManager searchManager = (SearchManager)getActivity().getSystemService(Context.SEARCH_SERVICE);
    // getSystemService can return null, and the search view then works without searchable info.
    if (searchManager != null) {
      mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
    }
    mSearchView.setIconifiedByDefault(true);
    mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override public boolean onQueryTextChange(String newText) {
        // Returning false leaves typing to the default behaviour. Only submitting a query reloads
        // the list.
        return false;
      }
      
      @Override public boolean onQueryTextSubmit(String query) {
        mSearchQuery = query;
        // reset empties items, so the new search starts at offset 0 and setItems replaces the list
        // instead of appending to it.
        mAdapter.reset();
        getDecks();
        return true;
      }
    });
    // Shows the restored query without submitting it, so no extra request is sent.
    mSearchView.setQuery(mSearchQuery, false);
  }
  
  public void getDecks() {
    // Brings in the footer row with its spinner. showLoading also sets hasMore, so the footer
    // appears even before the first page arrives.
    mAdapter.showLoading(true);
    // Captured before the asynchronous token callback, so each later reply can be compared with
    // the newest id.
    final int requestId = ++mRequestId;
    ((MainActivity) getActivity()).authToken(new GoogleSignIn.AuthTokenCallback() {
      @Override public void onResult(String authToken) {
        FormBody.Builder body = new FormBody.Builder()
            .add("google_token", authToken)
            .add("keyword", mSearchQuery)
            .add("offset", "" + items.size())
            .add("type", "" + mType);
        Request.Builder req = new Request.Builder().url("https://api.deckservice.example/v3/decks").post(body.build());
        final OkHttpExecutor onResponse = new OkHttpExecutor() {
          @Override protected void onSuccess(Response response, String body) throws Exception {
            // A newer getDecks call, from a new search or another 'more' tap, has raised
            // mRequestId, so this stale page is dropped.
            if (requestId != mRequestId) {
              return;
            }
            Type type = new TypeToken<List<SharedDeck>>() {}.getType();
            List<SharedDeck> decks = mGson.fromJson(body, type);
            // Appends the page, or adopts it as the list when items is empty. A page of 7 then
            // removes the footer. A page of exactly 10 keeps it, and a later tap may return an
            // empty page that removes it.
            mAdapter.setItems(decks);
            mAdapter.showLoading(false);
            // A full page of 10 means more decks may follow
            mAdapter.setHasMore(decks.size() == 10);
          }
  
          @Override protected void onFailure(Response response, String body, Exception e) {
            if (requestId != mRequestId) {
              return;
            }
            // The footer stays and shows its 'more' view again, so the user can retry at the same
            // offset.
            mAdapter.showLoading(false);
            // The reply can arrive after the fragment has been detached from its activity.
            if (getActivity() != null) {
              Toast.makeText(getActivity(), "Connection problem. Try again later", Toast.LENGTH_SHORT).show();
            }
          }
        };
        OkHttpExecutor.execute(req.build(), onResponse);
      }
    });
  }
  
  private void getDeck(final SharedDeck deck) {
    // Hides the whole list behind the progress view while the deck's cards load.
    showProgress(true);
    ((MainActivity) getActivity()).authToken(new GoogleSignIn.AuthTokenCallback() {
      @Override public void onResult(String authToken) {
        RequestBody body = new FormBody.Builder()
            .add("google_token", authToken)
            .add("deck_id", deck.id)
            .build();
        Request.Builder req = new Request.Builder().url("https://api.deckservice.example/v3/deck").post(body);
        OkHttpExecutor onResponse = new OkHttpExecutor() {
          @Override protected void onSuccess(Response response, String body) throws Exception {
            Type type = new TypeToken<List<Card>>() {}.getType();
            // Gson builds an ArrayList for a List type token, which is what lets the result be
            // assigned to an ArrayList.
            ArrayList<Card> cards = mGson.fromJson(body, type);
            openDeck(deck, cards);
          }
    
          @Override protected void onFailure(Response response, String body, Exception e) {
            // Shows the list again so the user can pick another deck.
            showProgress(false);
            if (getContext() != null) {
              Toast.makeText(getContext(), R.string.text_failed, Toast.LENGTH_SHORT).show();
            }
          }
        };
        OkHttpExecutor.execute(req.build(), onResponse);
      }
    });
  }
  
  private void openDeck(SharedDeck deck, ArrayList<Card> cards) {
    Bundle args = new Bundle();
    // Parcels.wrap makes the model objects Parcelable so they can be stored in the Bundle under
    // these keys.
    args.putParcelable("deck", Parcels.wrap(deck));
    args.putParcelable("cards", Parcels.wrap(cards));
    args.putString("title", deck.name);
    Fragment fragment = new SharedDeckFragment();
    fragment.setArguments(args);
    Helper.replaceFragment(this, fragment);
  }
  
  private void showProgress(boolean show) {
    // The progress view and the list are set to opposite visibilities.
    mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
    mRecycler.setVisibility(show ? View.GONE : View.VISIBLE);
  }
  
  /**
   * Works on the fragment's items list directly, and remembers the footer holder so loading state
   * can be pushed to it without a rebind.
   */
  class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set when a footer holder is created and cleared when the footer row is removed, so it can be
     * null.
     */
    MoreHolder moreHolder;
    boolean hasMore;
    boolean loading;
    
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view;
      LayoutInflater inflater = LayoutInflater.from(getContext());
      // Any non-zero type builds the footer. getItemViewType returns only 0 or Integer.MAX_VALUE.
      switch (viewType) {
        default:
          view = inflater.inflate(R.layout.view_more, parent, false);
          moreHolder = new MoreHolder(view);
          return moreHolder;
        case 0:
          view = inflater.inflate(R.layout.view_item_shared_deck, parent, false);
          return new Holder(view);
      }
    }
    
    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // Type 0 rows show the deck at the same index in items. The footer only needs the current
      // loading state.
      if (getItemViewType(position) == 0) {
        ((Holder)holder).setValue(items.get(position));
      } else {
        ((MoreHolder)holder).showLoading(loading);
      }
    }
    
    // The row after the last deck is the "more" footer while more pages exist
    @Override public int getItemViewType(int position) {
      // For example, with 10 decks and hasMore set, positions 0 to 9 are decks and position 10 is
      // the footer.
      return hasMore && position == items.size() ? Integer.MAX_VALUE : 0;
    }
    
    @Override public int getItemCount() {
      return hasMore ? items.size() + 1 : items.size();
    }
  
    public void setItems(List<SharedDeck> newItems) {
      // An empty list is replaced by the new list object itself, so later pages append to the list
      // that Gson returned.
      if (items.isEmpty()) {
        items = newItems;
        notifyDataSetChanged();
      } else {
        items.addAll(newItems);
        // The inserted range starts at the old size. For example, 10 existing plus 10 new decks
        // notifies positions 10 to 19.
        notifyItemRangeInserted(items.size() - newItems.size(), newItems.size());
      }
    }
    
    public void reset() {
      // hasMore is left unchanged, so the footer row stays in place.
      items.clear();
      notifyDataSetChanged();
    }
    
    public void setHasMore(boolean more) {
      // The adapter is notified only when the state changes. The footer's position is
      // items.size(), right after the last deck.
      if (hasMore != more) {
        if (more) {
          notifyItemInserted(items.size());
        } else {
          notifyItemRemoved(items.size());
          // The removed footer's holder is dropped, so showLoading stops updating it.
          // onBindViewHolder still applies the loading state to whichever footer holder is bound
          // later.
          moreHolder = null;
        }
      }
      hasMore = more;
    }
  
    public void showLoading(boolean loading) {
      // Every loading change also turns the footer on, because the spinner lives in that row.
      setHasMore(true);
      this.loading = loading;
      // Updates an existing footer at once. Otherwise onBindViewHolder applies loading when the
      // footer is bound.
      if (moreHolder != null) {
        moreHolder.showLoading(loading);
      }
    }
  }
  
  class MoreHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.more_progress) ProgressBar vMoreProgress;
    @BindView(R.id.more) TextView vMore;
    @OnClick(R.id.more)
    public void more() {
      // Requests the next page at offset items.size().
      getDecks();
    }
    View view;
    
    public MoreHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  
    public void showLoading(boolean loading) {
      // The 'more' view and the spinner are shown one at a time.
      vMore.setVisibility(loading ? View.GONE : View.VISIBLE);
      vMoreProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
  }
  
  class Holder extends RecyclerView.ViewHolder {
    @BindView(R.id.picture) ImageView vPic;
    @BindView(R.id.user) TextView vUser;
    @BindView(R.id.name) TextView vName;
    @BindView(R.id.detail) TextView vDetail;
    @BindView(R.id.view) TextView vEye;
    @BindView(R.id.favorite) TextView vFavorite;
    SharedDeck deck;
    
    public Holder(View view) {
      super(view);
      ButterKnife.bind(this, view);
      // The icons on the view and favourite counters are set up once per holder, not on every
      // bind.
      Helper.drawable(getContext(), vEye, R.drawable.ic_eye_16dp, R.color.shared_state);
      Helper.drawable(getContext(), vFavorite, R.drawable.ic_star_16dp, R.color.shared_state);
    }
  
    @OnClick(R.id.row)
    public void click() {
      // deck is the one most recently set by setValue, so a recycled row opens the deck it
      // currently shows.
      getDeck(deck);
    }
  
    public void setValue(SharedDeck deck) {
      this.deck = deck;
      vUser.setText(deck.user);
      vName.setText(deck.name);
      vDetail.setText(deck.getShortNote());
      vEye.setText("" + deck.view);
      vFavorite.setText("" + deck.favorite);
      // Visibility is set on every bind because holders are recycled. Rows without a user, or with
      // a null or empty note, hide those views.
      vUser.setVisibility(deck.user == null ? View.GONE : View.VISIBLE);
      vDetail.setVisibility(deck.note == null || deck.note.isEmpty() ? View.GONE : View.VISIBLE);
      vEye.setSelected(deck.isMyView());
      vFavorite.setSelected(deck.isMyFavorite());
      Helper.image(deck.userPicture, vPic, R.drawable.ic_account_box_64dp);
    }
  }
}
