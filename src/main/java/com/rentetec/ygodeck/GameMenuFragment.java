/*
 * Shows a game setup screen where the user picks two decks and a board layout from spinners, then
 * starts YgoGameActivity. The deck list is read once from DbAdapter when the view is created, and
 * one DecksAdapter feeds it to both deck spinners. The play and load buttons both route to play(),
 * which fetches each chosen deck's Player data and wraps both with Parceler. It passes them to
 * YgoGameActivity with the board layout position and a flag telling whether the load button was
 * pressed.
 */
package com.rentetec.ygodeck;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentetec.ygodeck.adapter.ListAdapter;
import com.rentetec.ygodeck.db.DbAdapter;
import com.rentetec.ygodeck.game.YgoGameActivity;
import com.rentetec.ygodeck.model.Deck;
import com.rentetec.ygodeck.model.Player;
import com.rentetec.ygodeck.util.Helper;

import java.util.List;

import org.parceler.Parcels;

public class GameMenuFragment extends Fragment {

    @BindView(R.id.deck1)
    Spinner vDeck1;
    @BindView(R.id.deck2)
    Spinner vDeck2;
    @BindView(R.id.board_layout)
    Spinner vBoardLayout;
    @BindView(R.id.load)
    Button vLoad;

    DbAdapter mDb;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_menu, container, false);

        setHasOptionsMenu(true);
        Helper.setTitle(this);
        // Binding has to happen before the spinners are used below, because until then the fields
        // are null.
        ButterKnife.bind(this, view);
        mDb = new DbAdapter(getContext());

        List<Deck> decks = mDb.getDecks();
        DecksAdapter adapter = new DecksAdapter();
        adapter.setItems(decks);
        vDeck1.setAdapter(adapter);
        // Because both spinners share one adapter they list the same decks, and the same deck can
        // be picked for both players, in which case it is fetched twice.
        vDeck2.setAdapter(adapter);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.deck_info, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.play, R.id.load})
    public void play(View view) {
        Deck d1 = (Deck) vDeck1.getSelectedItem();
        Deck d2 = (Deck) vDeck2.getSelectedItem();
        // If either spinner has no selection, for example because the deck list is empty, nothing
        // is started.
        if (d1 == null || d2 == null)
            return;

        Player p1 = mDb.getDeckForDuel(d1.id);
        Player p2 = mDb.getDeckForDuel(d2.id);
        int bl = vBoardLayout.getSelectedItemPosition();

        Intent i = new Intent(getContext(), YgoGameActivity.class);
        i.putExtra("p1", Parcels.wrap(p1));
        i.putExtra("p2", Parcels.wrap(p2));
        i.putExtra("board_layout", bl);
        // Only the load button makes this true; the play button sends false.
        i.putExtra("load", view.getId() == R.id.load);

        startActivity(i);
    }

    class DecksAdapter extends ListAdapter<Deck> {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A recycled row is reused as is, and only its text is replaced below.
            if (convertView == null)
                convertView = LayoutInflater.from(GameMenuFragment.this.getContext())
                        .inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);

            TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
            Deck deck = getItem(position);

            tv.setText(deck.name);
            return convertView;
        }
    }
}
