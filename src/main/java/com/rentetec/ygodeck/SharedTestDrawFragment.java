/*
 * Simulates drawing cards from a deck. The main-deck copies of the argument cards are expanded
 * into a shuffled pile, each draw moves the last card of the pile into the shown list, and reset
 * rebuilds and reshuffles the pile. Both lists are saved across recreation, and updateUi keeps the
 * remaining count and the scroll position in step after each change.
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

import com.rentetec.ygodeck.db.DbAdapter;
import com.rentetec.ygodeck.model.Card;
import com.rentetec.ygodeck.util.Helper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.parceler.Parcels;

public class SharedTestDrawFragment extends SharedCardFragment implements View.OnClickListener {
  DbAdapter mDb;
  List<Card> mCards;
  List<Card> mCardDeck;
  MyArrayAdapter mAdapter;
  TextView remaining;
  RecyclerView.LayoutManager mLayoutManager;
  
  public static Fragment newInstance(List<Card> cards) {
    Bundle args = new Bundle();
    args.putInt("type", 4);
    args.putParcelable("cards", Parcels.wrap(cards));
    // This assignment compiles only because SharedTestDrawFragment is a CardListFragment through
    // SharedCardFragment.
    CardListFragment fragment = new SharedTestDrawFragment();
    fragment.setArguments(args);
    return fragment;
  }
  
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_test_draw, container, false);

    Helper.setTitle(this);
    
    mDb = new DbAdapter(getActivity());
  
    mAdapter = new MyArrayAdapter();
    vRecycler = (RecyclerView)view.findViewById(R.id.cardlist);
    vRecycler.setHasFixedSize(true);
    mLayoutManager = new LinearLayoutManager(getActivity());
    vRecycler.setLayoutManager(mLayoutManager);
    vRecycler.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
    vRecycler.setAdapter(mAdapter);
  
    remaining = (TextView) view.findViewById(R.id.remaining);
    
    view.findViewById(R.id.draw).setOnClickListener(this);
    view.findViewById(R.id.reset).setOnClickListener(this);
    view.findViewById(R.id.flagbar).setVisibility(View.GONE);
  
    if (savedInstanceState == null) {
      // mCards is still set when only the view is recreated with the same instance, so the same
      // draw is shown again instead of a new shuffle.
      if (mCards == null) {
        reset();
      } else {
        mAdapter.setItems(mCards);
        updateUi();
      }
    } else {
      // Restores both the drawn list and the pile from their saved wrappers instead of
      // reshuffling.
      mCards = Parcels.unwrap(savedInstanceState.getParcelable("cards"));
      mCardDeck = Parcels.unwrap(savedInstanceState.getParcelable("cards_deck"));
      mAdapter.setItems(mCards);
      updateUi();
    }
  
    return view;
  }
  
  /**
   * Overrides the inherited menu with nothing, so this screen adds no options menu.
   */
  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {}
  
  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putParcelable("cards", Parcels.wrap(mCards));
    outState.putParcelable("cards_deck", Parcels.wrap(mCardDeck));
  }
  
  @Override public void onClick(View v) {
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
    // 50 is only the initial capacity. The pile grows to the deck's actual size.
    mCardDeck = new ArrayList<>(50);
    List<Card> cards = Parcels.unwrap(getArguments().getParcelable("cards"));
    for (Card card : cards) {
      // Adds one entry per main-deck copy, so a card with mainDeck 3 appears three times and the
      // pile size equals the total main-deck count.
      for (int i = 0; i < card.mainDeck; i++) {
        mCardDeck.add(card);
      }
    }
    Collections.shuffle(mCardDeck);
    mCards = new ArrayList<>();
    // The adapter is given the new empty list, so cards drawn before the reset are no longer
    // shown.
    mAdapter.setItems(mCards);
    updateUi();
  }
  
  private void updateUi() {
    // Treats the last row as the one just drawn. After the first draw the count is 1, so row 0 is
    // announced and scrolled to.
    int last = mAdapter.getItemCount() - 1;
    if (last >= 0) {
      mAdapter.notifyItemInserted(last);
      mLayoutManager.scrollToPosition(last);
    }
    remaining.setText("" + mCardDeck.size());
  }
  
  private void draw() {
    // Drawing from an empty pile does nothing.
    if (mCardDeck.size() > 0) {
      // Takes the card from the end of the shuffled list, which is as random as the front and
      // avoids shifting the other elements.
      Card card = mCardDeck.remove(mCardDeck.size() - 1);
      mCards.add(card);
      updateUi();
    }
  }
}
