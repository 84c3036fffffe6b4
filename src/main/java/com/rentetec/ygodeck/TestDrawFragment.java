/*
 * Simulates drawing cards from a deck: reset loads the deck's cards from the database, adds one
 * entry per main-deck count, shuffles, and empties the drawn list, and each draw moves the last
 * card of the shuffled deck onto the drawn list. The drawn list is the adapter's own backing list,
 * so updateUi only notifies, scrolls to the newest row and refreshes the remaining count. Both
 * lists go into the instance state bundle as parcels and come back on recreation, so a shuffle
 * survives rotation.
 */
package com.rentetec.ygodeck;

import android.database.Cursor;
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

import com.rentetec.ygodeck.db.DbAdapter;
import com.rentetec.ygodeck.model.Card;
import com.rentetec.ygodeck.util.Helper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.parceler.Parcels;

public class TestDrawFragment extends CardListFragment implements View.OnClickListener {

	DbAdapter mDb;

	RecyclerView.LayoutManager mLayoutManager;

	MyArrayAdapter mAdapter;

	TextView remaining;

	List<Card> mCards;

	List<Card> cardDeck;

	public static Fragment newInstance() {
		Bundle args = new Bundle();
		args.putInt("type", 4);
		Fragment fragment = new TestDrawFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_test_draw, container, false);
		Helper.setTitle(this);

		// Drawn cards are a fixed hand, so their counts cannot be edited here.
		mCanModifyCardNumber = false;
		mDb = new DbAdapter(getActivity());
		mAdapter = new MyArrayAdapter();

		vRecycler = (RecyclerView) v.findViewById(R.id.cardlist);
		vRecycler.setHasFixedSize(true);
		mLayoutManager = new LinearLayoutManager(getActivity());
		vRecycler.setLayoutManager(mLayoutManager);
		vRecycler.addItemDecoration(new DividerItemDecoration(getActivity(),
				DividerItemDecoration.VERTICAL));
		vRecycler.setAdapter(mAdapter);

		remaining = (TextView) v.findViewById(R.id.remaining);

		v.findViewById(R.id.draw).setOnClickListener(this);
		v.findViewById(R.id.reset).setOnClickListener(this);
		v.findViewById(R.id.flagbar).setVisibility(View.GONE);

		if (savedInstanceState == null) {
			// The fragment object can outlive its view, for example when it comes back from the
			// back stack; the existing draw is then shown again instead of being reshuffled.
			if (mCards == null) {
				reset();
			} else {
				mAdapter.setItems(mCards);
				updateUi();
			}
		} else {
			mCards = (List<Card>) Parcels.unwrap(savedInstanceState
					.getParcelable("cards"));
			cardDeck = (List<Card>) Parcels.unwrap(savedInstanceState
					.getParcelable("cards_deck"));
			mAdapter.setItems(mCards);
			updateUi();
		}

		return v;
	}

	@Override
	protected void updateTotal() {
		// ignore
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("cards", Parcels.wrap(mCards));
		outState.putParcelable("cards_deck", Parcels.wrap(cardDeck));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reset:
			reset();
			break;
		case R.id.draw:
			draw();
			break;
		}
	}

	private void reset() {
		Cursor c = mDb.getCards("", mType, mCustomId);
		c.moveToPrevious();
		// L is only the initial capacity, so a deck with more cards still fits.
		final int L = 50;
		cardDeck = new ArrayList<>(L);
		while (c.moveToNext()) {
			Card _c = new Card(c);
			// The same Card object is added mainDeck times, so a card with count 3 fills three
			// slots and a count of 0 adds nothing.
			for (int i = 0; i < _c.mainDeck; i++)
				cardDeck.add(_c);
		}
		c.close();
		Collections.shuffle(cardDeck);

		mCards = new ArrayList<>();
		// The adapter must point at the new list because draw appends to mCards directly.
		mAdapter.setItems(mCards);

		updateUi();
	}

	private void updateUi() {
		// The last row is the card just drawn, so it is announced as inserted and scrolled into
		// view.
		int lastPos = mAdapter.getItemCount() - 1;
		mAdapter.notifyItemInserted(lastPos);
		mLayoutManager.scrollToPosition(lastPos);

		remaining.setText(cardDeck.size() + "");
	}

	private void draw() {
		if (cardDeck.size() > 0) {
			// After the shuffle, taking from the end is taking the top of a random order; 40 cards
			// leave 39 after one draw, and an empty deck makes the click do nothing.
			Card c = cardDeck.remove(cardDeck.size() - 1);
			mCards.add(c);
			updateUi();
		}
	}

	@Override
	public void searchCards(long delay) {
	}

}
