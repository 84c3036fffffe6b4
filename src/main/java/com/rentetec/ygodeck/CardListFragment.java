/*
 * Shows a searchable, filterable list of cards for one list type, as either a linear list or a
 * grid, and opens a card's detail beside the list or in place of it. onCreate reads the type,
 * custom id and preferences, and onCreateView binds the views and builds the cursor adapter. Each
 * onResume runs a search through SearchHandler, which queries the database on a background task
 * and swaps the resulting cursor into the adapter. For deck types it also loads per-colour and
 * overall totals and colours them by deck size rules. Query text, filter preferences, sort choice
 * and list mode all lead back to searchCards, and the cursor, query and scroll state are kept
 * across view recreation.
 */
package com.rentetec.ygodeck;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rentetec.ygodeck.adapter.AdsCursorRecyclerViewAdapter;
import com.rentetec.ygodeck.db.DbAdapter;
import com.rentetec.ygodeck.filter.FilterActivity;
import com.rentetec.ygodeck.listener.CardNumberListener;
import com.rentetec.ygodeck.model.Card;
import com.rentetec.ygodeck.model.DeckCard;
import com.rentetec.ygodeck.util.Helper;
import com.rentetec.ygodeck.util.MyAsyncTask;
import com.rentetec.ygodeck.util.PrefsUtil;

import java.lang.ref.WeakReference;
import java.util.List;

import org.parceler.Parcels;

public class CardListFragment extends Fragment implements CardNumberListener {
    public static final String ARG_TYPE = "type";

    public static final String ARG_ID = "id";

    public static final String ARG_TITLE = "title";

    /**
     * Defaults to no title and id 0 through the three-argument overload.
     */
    public static Fragment newInstance(int type) {
        return newInstance(type, null);
    }

    public static Fragment newInstance(int type, String title) {
        return newInstance(type, title, 0L);
    }

    /**
     * Builds the argument bundle that onCreate reads; the filter screen later receives this same
     * bundle as its extras.
     */
    public static Bundle args(int type, String title, long id) {
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putLong(ARG_ID, id);
        args.putString(ARG_TITLE, title);
        return args;
    }

    public static Fragment newInstance(int type, String title, long id) {
        Fragment fragment = new CardListFragment();
        fragment.setArguments(args(type, title, id));
        return fragment;
    }

    /**
     * Row layouts indexed by mListType, where 0 is used with the linear list and 1 with the grid.
     */
    static int[] LIST_TYPES = { R.layout.view_card, R.layout.view_card2 };

    /**
     * Indexed by Card.getTcg(). Entry 0 holds no drawable id, and any value outside 0 to 2 would
     * throw ArrayIndexOutOfBoundsException.
     */
    static int[] TCG_ICON = { 0, R.drawable.tcg, R.drawable.ocg };

    DbAdapter db;

    SharedPreferences mPrefs;

    SharedPreferences mFilterPrefs;

    SearchView mSearchView;

    MyAdapter mAdapter;

    Cursor mCursor;

    String mImageQuality, mSearchQuery = "";

    int mType, mListType;

    long mCustomId;

    boolean mIsDeck;

    boolean mCanModifyCardNumber = true;

    boolean mTransparentCard;

    RecyclerView.ItemDecoration mItemDecoration;

    MenuItem mMenuItemViewType;

    SearchHandler mSearchHandler = new SearchHandler(this);

    /**
     * Scroll state of the list's layout manager. It is set from saved state or when a card is
     * opened, and applied after each search result arrives.
     */
    Parcelable mLayoutManagerSavedState;

    /**
     * Detail pane container. When it is null, card clicks replace this whole fragment instead of
     * filling a pane.
     */
    View vDetail;

    @BindView(R.id_2.progress) View vProgress;

    @Nullable @BindView(R.id_2.flag_filter) View vFlagFilter;

    @Nullable @BindView(R.id_2.flag_search) View vFlagSearch;

    @Nullable @BindView(R.id_2.card_total) TextView vCardTotal;

    @Nullable @BindViews({ R.id_2.card_normal, R.id_2.card_effect, R.id_2.card_fusion, R.id_2.card_ritual,
            R.id_2.card_synchro, R.id_2.card_xyz, R.id_2.card_pendulum, R.id_2.card_spell, R.id_2.card_trap,
            R.id_2.card_link }) List<TextView> vColorTotals;

    @BindView(R.id_2.cardlist) RecyclerView vRecycler;

    NativeExpressAdView vAds;

    Card mSelectedCard;

    int mTotalCards;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        db = new DbAdapter(getActivity());
        mType = getArguments().getInt(ARG_TYPE);
        mCustomId = getArguments().getLong(ARG_ID);
        mIsDeck = Card.isDeck(mType);
        mPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Filter settings are kept per list type in their own preferences file, so type 16 reads
        // "filter2.16"; mode 0 is MODE_PRIVATE.
        mFilterPrefs = getActivity().getSharedPreferences("filter2." + mType, 0);
        mTransparentCard = PrefsUtil.cardTransparent(mPrefs);
        mImageQuality = PrefsUtil.imageQuality(mPrefs);
        // The query and scroll position come back from the keys written in onSaveInstanceState,
        // but the search itself waits for onResume.
        if (savedInstanceState != null) {
            mSearchQuery = savedInstanceState.getString("search_query");
            mLayoutManagerSavedState = savedInstanceState.getParcelable("recycler_layout");
        }
    }

    /**
     * An inner class, so each bind reads the fragment's current mType, mListType, mImageQuality
     * and mTransparentCard.
     */
    class CardHolder extends RecyclerView.ViewHolder {
        @Nullable @BindView(R.id_2.name) TextView name;

        @Nullable @BindView(R.id_2.attribute) TextView attribute;

        @Nullable @BindView(R.id_2.attack) TextView attack;

        @Nullable @BindView(R.id_2.serial) TextView serial;

        @Nullable @BindView(R.id_2.main_deck) TextView mainDeck;

        @Nullable @BindView(R.id_2.side_deck) TextView sideDeck;

        @Nullable @BindView(R.id_2.rarity) ImageView rarity;

        @BindView(R.id_2.total) TextView total;

        @BindView(R.id_2.ban_tcg) TextView banTcg;

        @BindView(R.id_2.ban_ocg) TextView banOcg;

        @BindView(R.id_2.icon) ImageView image;

        @BindView(R.id_2.tcgocg) ImageView tcg;

        @BindView(R.id_2.card_number) View cardNumber;

        @BindView(R.id_2.new1) View newIcon;

        Card card;

        public CardHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

            // Type 4 hides both the count control and the total, while types 32 to 34 hide only
            // the count control and keep the total visible.
            if (mType == 4) {
                cardNumber.setVisibility(View.GONE);
                total.setVisibility(View.GONE);
            } else if (mType == 32 || mType == 33 || mType == 34)
                cardNumber.setVisibility(View.GONE);
        }

        @OnClick(R.id_2.root)
        public void onClick() {
            onCardClicked(this, card, false);
        }

        @OnLongClick(R.id_2.root)
        public boolean onLongClick() {
            onCardClicked(this, card, true);
            return true;
        }

        public void setCard(Card card) {
            this.card = card;
            // Text fields and rarity are filled only in list mode 0; in grid mode only the image,
            // badges and counts are set.
            if (mListType == 0) {
                Helper.setBasicCardInfo(card, name, null, attribute, attack, serial);
                // The rarity icon is picked from the card_rarity array by card.rarity. Because
                // rarity is an optional binding, the mode-0 row must contain it whenever type 3 is
                // shown.
                if (mType == 3) {
                    Drawable d = Helper.resArray2Drawable(getResources(), R.array.card_rarity, card.rarity);
                    rarity.setImageDrawable(d);
                }
            }
            Helper.setBanIcon(banTcg, banOcg, card);
            String cardUri = card.getImageUri(getActivity(), 0, mImageQuality);
            ImageLoader.getInstance().displayImage(cardUri, image);
            newIcon.setVisibility(card.isNew ? View.VISIBLE : View.GONE);
            tcg.setImageResource(TCG_ICON[card.getTcg()]);
            // Counts and transparency are refreshed last, because updateCardNumberUi reads
            // this.card.
            updateCardNumberUi();
        }

        public void updateCardNumberUi() {
            // More than three copies across main and side deck is marked invalid: 2 main plus 2
            // side gives 4 and a red total. Type 8 and the default case override this and are
            // always valid.
            boolean valid = card.mainDeck + card.sideDeck <= 3;
            int tot;
            // The total shown depends on the list type: the wish count for 8, the main deck for
            // 16, 17, 32 and 33, the side deck for 18 and 34, and the trunk count otherwise.
            switch (mType) {
            case 8:
                tot = card.wish;
                valid = true;
                break;
            case 16:
            case 17:
            case 32:
            case 33:
                tot = card.mainDeck;
                break;
            case 18:
            case 34:
                tot = card.sideDeck;
                break;
            default:
                tot = card.trunk;
                valid = true;
                break;
            }
            total.setText(Helper.cardValue(tot));
            total.setTextColor(valid ? Color.YELLOW : Color.RED);

            // sideDeck is set under the same check, so a row layout with main_deck needs side_deck
            // too.
            if (mainDeck != null) {
                int mdTot = card.getDeckValue();
                mainDeck.setText(Helper.cardValue(mdTot));
                sideDeck.setText(Helper.cardValue(card.sideDeck));
            }
            int ALPHA_TRANSPARENT = 128, ALPHA_OPAQUE = 255;
            // With transparency on, deck lists dim a card when main plus side use more copies than
            // the trunk holds; trunk 1, main 2, side 0 leaves -1 and gives alpha 128. Other lists
            // dim cards with no trunk copies.
            if (mTransparentCard) {
                if (Card.isDeck(mType)) {
                    int left = card.trunk - card.mainDeck - card.sideDeck;
                    image.setAlpha(left >= 0 ? ALPHA_OPAQUE : ALPHA_TRANSPARENT);
                } else
                    image.setAlpha(card.trunk <= 0 ? ALPHA_TRANSPARENT : ALPHA_OPAQUE);
            } else
                image.setAlpha(ALPHA_OPAQUE);
        }
    }

    /**
     * Cursor-backed adapter whose base class mixes ad rows in. Card rows get a fresh Card built
     * from the current cursor row on every bind.
     */
    class MyAdapter extends AdsCursorRecyclerViewAdapter {
        public MyAdapter(Cursor c) {
            super(CardListFragment.this.getContext(), c);
        }

        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            // A negative view type stands for the ad row, and every other type inflates the row
            // layout of the current list mode.
            if (viewType < 0)
                holder = createAdHolder();
            else {
                View v = LayoutInflater.from(parent.getContext()).inflate(LIST_TYPES[mListType], parent, false);
                holder = new CardHolder(v);
            }
            return holder;
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor) {
            CardHolder holder1 = (CardHolder) holder;
            holder1.setCard(new Card(cursor));
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            super.onBindViewHolder(viewHolder, position);
        }

        /**
         * A single ad view is shared by every ad holder. It is created and loaded once, and on
         * later calls it is detached from its old parent first, because a view can have only one
         * parent and addView would otherwise throw.
         */
        private RecyclerView.ViewHolder createAdHolder() {
            if (vAds == null) {
                vAds = new NativeExpressAdView(getContext());
                vAds.setAdListener(
                        new AdListener() {
                    @Override public void onAdFailedToLoad(int errorCode) {
                        vAds.setVisibility(View.GONE);
                    }
                });
                // The ad width follows the list's current width, converted from pixels to dp, with
                // a fixed height of 80.
                int w = Helper.px2dp(vRecycler.getWidth(), getActivity());
                vAds.setAdSize(new AdSize(w, 80));
                vAds.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                vAds.loadAd(Helper.adRequest());
            } else if (vAds.getParent() != null)
                ((ViewGroup) vAds.getParent()).removeView(vAds);

            FrameLayout layout = new FrameLayout(getContext());
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.addView(vAds);
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(layout) {};
        }
    }

    @Override public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Deck types use the one-pane layout and take the detail container from the parent
        // fragment's view, so the parent's view must already exist when this view is created.
        int fid = mIsDeck ? R.layout.fragment_cards_one_pane : R.layout.fragment_cards;
        View v = inflater.inflate(fid, container, false);
        ButterKnife.bind(this, v);
        Helper.setTitle(this);
        if (mIsDeck) {
            vDetail = getParentFragment().getView().findViewById(R.id_2.detail_container);
            int index = Card.deckIndex(mType);
            // Colour counts start from the layout's own visibility and are only ever shown here:
            // deck index 0 shows views without a tag, 1 shows tagged views, and 2 shows all of
            // them.
            for (TextView t : vColorTotals) {
                boolean ocg = t.getTag() != null;
                if ((index == 0 && !ocg) || (index == 1 && ocg) || index == 2)
                    t.setVisibility(View.VISIBLE);
            }
        } else
            vDetail = v.findViewById(R.id_2.detail_container);

        // The adapter starts with the last cursor, if any; onResume runs the search.
        mAdapter = new MyAdapter(mCursor);
        mItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        vRecycler.setHasFixedSize(true);
        // setListTypeView also attaches the adapter and layout manager, so the list has neither
        // before this call.
        setListTypeView(PrefsUtil.cardListType(mPrefs));
        return v;
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        // The keys match those read back in onCreate, and the layout state is saved only while the
        // view exists.
        outState.putString("search_query", mSearchQuery);
        if (vRecycler != null)
            outState.putParcelable("recycler_layout", vRecycler.getLayoutManager().onSaveInstanceState());
    }

    @Override public void onPause() {
        super.onPause();
        // Scroll listeners are dropped here and a single new one is added in onResume, so only one
        // listener is attached while the fragment is resumed.
        vRecycler.clearOnScrollListeners();
        if (vAds != null)
            vAds.pause();
    }

    @Override public void onResume() {
        super.onResume();
        vRecycler.addOnScrollListener(new MyOnScrollListener());
        // Image quality and transparency are re-read on every resume so settings changed elsewhere
        // take effect, and a transparency change rebinds all rows.
        mImageQuality = PrefsUtil.imageQuality(mPrefs);
        searchCards();
        updateTotal();

        boolean transparent = PrefsUtil.cardTransparent(mPrefs);
        if (mTransparentCard != transparent) {
            mTransparentCard = transparent;
            if (mAdapter != null)
                mAdapter.notifyDataSetChanged();
        }

        // A card that was open in the detail pane is reopened with no holder, which restores the
        // pane when the fragment comes back.
        if (mSelectedCard != null)
            onCardClicked(null, mSelectedCard, true);

        if (vAds != null)
            vAds.resume();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        mCursor = null;
        // Both references to the last cursor are cleared, the field and the adapter's.
        if (mAdapter != null) mAdapter.changeCursor(null);
        if (vAds != null) {
            vAds.destroy();
            vAds = null;
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
        case R.id_2.action_reset:
            reset();
            break;
        case R.id_2.action_sort:
            showSortDialog();
            break;
        case R.id_2.action_list_type:
            changeListType();
            break;
        case R.id_2.action_filter:
            Intent intent = new Intent(getActivity(), FilterActivity.class);
            // The filter screen receives this fragment's own arguments, so it knows the type, id
            // and title.
            intent.putExtras(getArguments());
            startActivity(intent);
            break;
        default:
            handled = super.onOptionsItemSelected(item);
            break;
        }
        return handled;
    }

    /**
     * Taps and long taps both open the same card detail. The card is passed wrapped with Parcels,
     * together with whether its counts may be changed.
     */
    protected void onCardClicked(CardHolder holder, Card card, boolean longClick) {
        Bundle args = new Bundle();
        args.putParcelable("card", Parcels.wrap(card));
        args.putBoolean("card_number", mCanModifyCardNumber);
        Fragment fragment = new CardFragment();
        fragment.setArguments(args);
        // With a detail pane, the card is shown beside the list and remembered in mSelectedCard
        // for onResume. Deck lists use the parent fragment's child manager because the pane
        // belongs to the parent's view. Without a pane, the detail replaces this fragment and
        // takes the card name as its title.
        if (vDetail != null) {
            mSelectedCard = card;
            (mIsDeck ? getParentFragment() : this)
                    .getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id_2.fragment_detail, fragment)
                    .commit();
            vDetail.setVisibility(View.VISIBLE);
        } else {
            args.putString(ARG_TITLE, card.getName());
            Helper.replaceFragment(this, fragment);
        }
        // The scroll state is captured here so the list position returns when the next search
        // result is applied.
        mLayoutManagerSavedState = vRecycler.getLayoutManager().onSaveInstanceState();
    }

    /**
     * The filter flag turns on when any text filter is set or any range is narrower than its
     * defaults (attack and defence -1 to 5000, level and pendulum 0 to 12). For example, attack_to
     * 2500 is below 5000 and sets the flag.
     */
    private void updateFlag() {
        try {
            boolean flagSearch = !TextUtils.isEmpty(mSearchQuery),
                    flagFilter = !mFilterPrefs.getString("color", "").isEmpty() ||
                    !mFilterPrefs.getString("attribute", "").isEmpty() ||
                    !mFilterPrefs.getString("type", "").isEmpty() ||
                    !mFilterPrefs.getString("type2", "").isEmpty() ||
                    !mFilterPrefs.getString("spell", "").isEmpty() ||
                    mFilterPrefs.getInt("attack_from", -1) > -1 ||
                    mFilterPrefs.getInt("attack_to", 5000) < 5000 ||
                    mFilterPrefs.getInt("defend_from", -1) > -1 ||
                    mFilterPrefs.getInt("defend_to", 5000) < 5000 ||
                    mFilterPrefs.getInt("level_from", 0) > 0 ||
                    mFilterPrefs.getInt("level_to", 12) < 12 ||
                    mFilterPrefs.getInt("pendulum_from", 0) > 0 ||
                    mFilterPrefs.getInt("pendulum_to", 12) < 12;

            // Both flag views are optional bindings, and the surrounding catch makes a layout
            // without them skip this update instead of failing.
            vFlagSearch.setVisibility(flagSearch ? View.VISIBLE : View.GONE);
            vFlagFilter.setVisibility(flagFilter ? View.VISIBLE : View.GONE);
        } catch (Exception e) {}
    }

    public void searchCards() {
        searchCards(0);
    }

    public void searchCards(long delayMillis) {
        // Without a stored deck, the previous cursor is shown as is and no query runs. Otherwise
        // the list is emptied and a search is posted.
        if (!PrefsUtil.hasDeck(mPrefs))
            mAdapter.changeCursor(mCursor);
        else {
            mAdapter.changeCursor(null);
            // Removing pending message 0 before posting restarts the delay on each call. Typing
            // "dark" with under a second between keys therefore runs one query, one second after
            // the last key.
            mSearchHandler.removeMessages(0);
            mSearchHandler.sendEmptyMessageDelayed(0, delayMillis);
        }
    }

    /**
     * Holds the fragment weakly so a queued message does not keep it reachable, and the message is
     * dropped once the fragment has been collected.
     */
    static class SearchHandler extends Handler {
        WeakReference<CardListFragment> fragment;

        SearchHandler(CardListFragment f) {
            this.fragment = new WeakReference<>(f);
        }

        @Override public void handleMessage(Message msg) {
            CardListFragment f = this.fragment.get();
            if (f != null) {
                // Flags are refreshed when the search actually runs, so they reflect the query and
                // filters that are used.
                f.updateFlag();
                new MyAsyncTask<Cursor>(f.vProgress) {
                    @Override protected Cursor doInBackground(Void... params) {
                        // mSearchQuery is read when the background work starts, so the query uses
                        // the latest text rather than the text at posting time.
                        return f.db.getCards(f.mSearchQuery, f.mType, f.mCustomId);
                    }

                    @Override protected void onPostExecute(Cursor result) {
                        super.onPostExecute(result);
                        // The fragment is fetched again because it may have been collected or
                        // detached while the query ran. In that case the unused cursor is closed.
                        CardListFragment f = fragment.get();
                        if (f != null && f.getActivity() != null) {
                            // mCursor keeps the result so that onCreateView and searchCards
                            // without a deck can reuse it.
                            f.mCursor = result;
                            if (f.mAdapter != null) {
                                f.mAdapter.changeCursor(result);
                                // Restore the saved scroll position of the list
                                if (f.mLayoutManagerSavedState != null && f.vRecycler != null)
                                    f.vRecycler.getLayoutManager().onRestoreInstanceState(f.mLayoutManagerSavedState);
                            }
                        } else if (result != null)
                            result.close();
                    }
                }.execute();
            }
        }
    }

    protected void updateTotal() {
        // Totals exist only for deck lists with a selected deck.
        if (!mIsDeck || !PrefsUtil.hasDeck(mPrefs)) return;
        new MyAsyncTask<DeckCard>(vProgress) {
            @Override protected DeckCard doInBackground(Void... params) {
                return db.getDeckInfo(PrefsUtil.deck(mPrefs));
            }

            @Override protected void onPostExecute(DeckCard dc) {
                super.onPostExecute(dc);
                // Skips the update if the view was destroyed while the query ran.
                if (getView() == null) return;

                // Side-deck lists show side counts and the others show main counts. The loop runs
                // over dc.decks.length, so vColorTotals must hold at least that many views,
                // matched by index.
                int[] vals = Card.isSideDeck(mType) ? dc.sides : dc.decks;
                for (int i = 0; i < dc.decks.length; i++)
                    vColorTotals.get(i).setText(Helper.cardValue(vals[i]));

                mTotalCards = dc.total[Card.deckIndex(mType)];
                // Type 16 is valid from 40 to 60 cards, and every other deck type up to 15. So 38
                // cards in type 16 shows red, and 15 in another deck type shows white.
                boolean valid = mType == 16 ?
                        mTotalCards >= 40 && mTotalCards <= 60 : mTotalCards <= 15;
                vCardTotal.setText(Helper.cardValue(mTotalCards));
                vCardTotal.setTextColor(valid ? Color.WHITE : Color.RED);
            }
        }.execute();
    }

    /**
     * Reruns both the search and the totals when counts change elsewhere.
     */
    @Override public void onUpdated() {
        searchCards();
        updateTotal();
    }

    /**
     * Reads the mode back from the preferences, which changeListType writes before it notifies
     * other fragments.
     */
    @Override public void onListTypeChanged() {
        setListTypeView(PrefsUtil.cardListType(mPrefs));
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.trunk, menu);

        mMenuItemViewType = menu.findItem(R.id_2.action_list_type);
        updateListTypeIcon();

        MenuItem menuItem = menu.findItem(R.id_2.action_search);
        mSearchView = (SearchView) MenuItemCompat.getActionView(menuItem);
        mSearchView.setQueryHint(getString(R.string.search_card_hint));
        mSearchView.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_VARIATION_FILTER);

        Activity activity = getActivity();
        if (activity == null) return;

        SearchManager searchManager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);
        if (searchManager != null)
            mSearchView.setSearchableInfo(searchManager.getSearchableInfo(activity.getComponentName()));

        mSearchView.setIconifiedByDefault(true);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override public boolean onQueryTextChange(String newText) {
                // The equality check skips searches when the text has not really changed, such as
                // the setQuery call at the end of this method restoring the same query. Real
                // changes wait 1000 ms.
                if (!newText.equals(mSearchQuery)) {
                    mSearchQuery = newText;
                    searchCards(1000);
                }
                return true;
            }

            @Override public boolean onQueryTextSubmit(String query) {
                // Submitting runs the search at once and cancels any pending delayed one.
                searchCards();
                return true;
            }
        });

        // Restores the saved query without submitting it. Because it matches mSearchQuery, no
        // search is triggered.
        mSearchView.setQuery(mSearchQuery, false);
    }

    /**
     * Needs the menu to exist, since it uses mSearchView. The text listener sees the same empty
     * string and does nothing, so the explicit searchCards call is the search that runs.
     */
    private void reset() {
        mFilterPrefs.edit().clear().apply();
        mSearchQuery = "";
        mSearchView.setQuery(mSearchQuery, false);
        searchCards();
    }

    /**
     * Sorting is chosen in two steps, first the sort_by field and then the sort_mode. The choice
     * is stored only when the second dialog gets a pick, so dismissing that dialog keeps the old
     * order.
     */
    private void showSortDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.text_sort_by)
                .setSingleChoiceItems(R.array.sort_by, PrefsUtil.sortBy(mFilterPrefs),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, final int which) {
                        dialog.dismiss();
                        new AlertDialog.Builder(getActivity()).setTitle(R.string.text_sort_mode)
                                .setSingleChoiceItems(R.array.sort_mode, PrefsUtil.sortMode(mFilterPrefs),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int i) {
                                        PrefsUtil.sort(mFilterPrefs, which, i);
                                        dialog.dismiss();
                                        searchCards();
                                    }
                                })
                                .show();
                    }
                })
                .show();
    }

    /**
     * Does nothing until the menu has been created.
     */
    protected void updateListTypeIcon() {
        if (mMenuItemViewType != null)
            mMenuItemViewType.setIcon(mListType == 0 ? R.drawable.ic_view_list_24dp : R.drawable.ic_view_module_24dp);
    }

    protected void setListTypeView(int type) {
        mListType = type;

        // Captures the adapter position of the first visible child before the layout manager is
        // replaced, then scrolls back to it so switching mode keeps the reader's place.
        int firstVisible = 0;
        if (vRecycler.getAdapter() != null)
            firstVisible = vRecycler.getChildAdapterPosition(vRecycler.getChildAt(0));

        RecyclerView.LayoutManager layoutManager;
        // The linear list gets the divider, and the one-column grid has it removed.
        if (mListType == 0) {
            layoutManager = new LinearLayoutManager(getActivity());
            vRecycler.addItemDecoration(mItemDecoration);
        } else {
            layoutManager = new GridLayoutManager(getActivity(), 1);
            vRecycler.removeItemDecoration(mItemDecoration);
        }
        vRecycler.setAdapter(mAdapter);
        vRecycler.setLayoutManager(layoutManager);
        vRecycler.scrollToPosition(firstVisible);

        updateListTypeIcon();
    }

    private void changeListType() {
        // 1 - mListType toggles between 0 and 1. The new value is stored before the other
        // listening fragments are told, since their onListTypeChanged reads it back from the
        // preferences.
        setListTypeView(1 - mListType);
        PrefsUtil.cardListType(mPrefs, mListType);
        for (Fragment fragment : getFragmentManager().getFragments())
            if (fragment != this && fragment instanceof CardNumberListener)
                ((CardNumberListener) fragment).onListTypeChanged();
    }

    /**
     * Serves cards from a list instead of a cursor and passes a null cursor to the base adapter.
     */
    class MyArrayAdapter extends MyAdapter {
        List<Card> mCards;

        public MyArrayAdapter() {
            this(null);
        }

        public MyArrayAdapter(List<Card> cards) {
            super(null);
            mCards = cards;
        }

        public void setItems(List<Card> mCards) {
            this.mCards = mCards;
            notifyDataSetChanged();
        }

        @Override public int getItemCount() {
            int count = mCards == null ? 0 : mCards.size();
            // When ads are shown and there is at least one card, one extra slot is counted for the
            // ad: 5 cards give 6 items, and no cards give 0.
            if (count != 0 && isShowAds())
                count++;
            return count;
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) >= 0) {
                // With ads shown, card rows shift back by one, so position 3 shows card 2.
                position -= isShowAds() ? 1 : 0;
                ((CardHolder) holder).setCard(mCards.get(position));
            }
        }
    }

    /**
     * Pauses image loading while the list scrolls fast and resumes it when scrolling slows or
     * stops.
     */
    class MyOnScrollListener extends RecyclerView.OnScrollListener {
        boolean paused;

        public MyOnScrollListener() {
            // Starts with the loader resumed, which matches paused being false.
            ImageLoader.getInstance().resume();
        }

        @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // A move of 10 pixels or more per callback counts as fast: dy 25 pauses loading, and a
            // later dy 3 resumes it.
            if (Math.abs(dy) < 10)
                check(false);
            else
                check(true);
        }

        @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE)
                check(false);
        }

        /**
         * Only a change of state calls the loader, so repeated callbacks in the same state do
         * nothing.
         */
        private void check(boolean mustPause) {
            if (paused != mustPause) {
                if (paused)
                    ImageLoader.getInstance().resume();
                else
                    ImageLoader.getInstance().pause();
                paused = mustPause;
            }
        }
    }
}
