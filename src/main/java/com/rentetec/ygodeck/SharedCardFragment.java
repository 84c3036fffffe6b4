/*
 * Read-only card list for a shared deck. The cards arrive as a Parcels-wrapped list in the
 * arguments rather than from the database, card counts cannot be modified, and an array adapter
 * shows them. Color totals and the overall total are computed once from that list when the view is
 * created. The parent's `searchCards` and `updateTotal` are overridden as no-ops, so the list and
 * the totals stay as built here. Card details go into the parent fragment's detail container.
 */
package com.rentetec.ygodeck;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentetec.ygodeck.model.Card;
import com.rentetec.ygodeck.util.Helper;
import com.rentetec.ygodeck.util.PrefsUtil;

import java.util.List;

import org.parceler.Parcels;

public class SharedCardFragment extends CardListFragment {

    List<Card> mCards;
    RecyclerView.LayoutManager mLayoutManager;

    public static Fragment newInstance(int type, List<Card> cards) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putParcelable("cards", Parcels.wrap(cards));

        Fragment fragment = new SharedCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cards_one_pane, container, false);
        ButterKnife.bind(this, view);
        Helper.setTitle(this);

        // The list is unwrapped again on each view creation, from the arguments set in
        // `newInstance`.
        mCards = Parcels.unwrap(getArguments().getParcelable("cards"));

        mCanModifyCardNumber = false;
        // The parent fragment must already have a view containing `detail_container`; otherwise
        // `getView()` returns null and this line throws.
        vDetail = ((Fragment) getParentFragment()).getView().findViewById(R.id.detail_container);

        // show the color totals that fit the deck type
        int deckIndex = Card.deckIndex(mType);
        for (TextView text : vColorTotals) {
            // A tag marks a total view. Deck index 0 shows untagged views, 1 shows tagged views,
            // and 2 shows all. Views are only ever made visible here, never hidden.
            boolean hasValue = text.getTag() != null;

            if (
                    ((deckIndex == 0 && !hasValue) || (deckIndex == 1 && hasValue))
                            || deckIndex == 2)
                text.setVisibility(View.VISIBLE);
        }

        vProgress = view.findViewById(R.id.progress);
        vRecycler = (RecyclerView) view.findViewById(R.id.cardlist);
        vRecycler.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(getActivity());
        vRecycler.setLayoutManager(mLayoutManager);

        mItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        // The decoration and the array adapter are set before `setListTypeView` applies the saved
        // list layout.
        mAdapter = new MyArrayAdapter(mCards);
        vRecycler.setAdapter(mAdapter);

        setListTypeView(PrefsUtil.cardListType(mPrefs));
        updateTotal(view);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.shared_deck_card, menu);
        // The menu item is kept so `updateListTypeIcon` can switch its icon to match the list
        // type.
        mMenuItemViewType = menu.findItem(R.id.action_list_type);
        updateListTypeIcon();
    }

    private void updateTotal(View view) {

        // Ten slots are indexed by `card.color`, so colors must lie in 0..9, and `vColorTotals`
        // needs at least ten views.
        int[] colors = new int[10];
        int total = 0;

        for (Card card : mCards) {

            // For example, in a side-deck type, a card with `sideDeck` 2 and color 3 adds 2 to
            // `colors[3]` and 2 to the total.
            int v = Card.isSideDeck(mType) ? card.sideDeck : card.mainDeck;

            colors[card.color] += v;
            total += v;
        }

        for (int i = 0; i < colors.length; i++)
            vColorTotals.get(i).setText(Helper.cardValue(colors[i]));

        vCardTotal.setText(Helper.cardValue(total));
    }

    /**
     * Left empty because the list comes fixed from the arguments and is never searched.
     */
    @Override
    public void searchCards(long delay) {
    }

    @Override
    protected void updateTotal() {
    }
}
