/*
 * Shows a deck that another user shared, as pager pages: info, main, extra and side card lists,
 * with a test-draw page for any other position. Deck and card list come from the fragment
 * arguments in onCreate, and processCards then reloads each card from the local database, keeping
 * the per-deck counts from the shared copy. The options menu copies the deck into local storage or
 * toggles its favorite state on the server. refreshMenu reads mItemFavorite, so it depends on
 * onCreateOptionsMenu having run first.
 */
package com.rentetec.ygodeck;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.rentetec.ygodeck.db.DbAdapter;
import com.rentetec.ygodeck.google.GoogleSignIn;
import com.rentetec.ygodeck.model.Card;
import com.rentetec.ygodeck.model.SharedDeck;
import com.rentetec.ygodeck.network.SyncHelper;
import com.rentetec.ygodeck.util.OkHttpExecutor;
import com.rentetec.ygodeck.util.PrefsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.parceler.Parcels;

public class SharedDeckFragment extends AbstractPagerFragment {

    SharedDeck mDeck;
    List<Card> mCards;

    MenuItem mItemFavorite;

    List<Card> mainCards;
    List<Card> extraCards;
    List<Card> sideCards;

    SharedPreferences mPrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The arguments must hold both the "deck" and "cards" parcels; the casts assume the
        // wrapped types match.
        mDeck = (SharedDeck) Parcels.unwrap(getArguments().getParcelable("deck"));
        mCards = (List<Card>) Parcels.unwrap(getArguments().getParcelable("cards"));

        // Fills mainCards, extraCards and sideCards, which getItem passes to the child pages.
        processCards();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        init(R.array.navi_deck_shared);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.shared_deck, menu);
        // refreshMenu dereferences this field, so the favorite icon can only be tinted once the
        // menu exists.
        mItemFavorite = menu.findItem(R.id.action_favorite);

        refreshMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_copy:
                copyDeck();
                break;
            case R.id.action_favorite:
                favorite();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void refreshMenu() {
        Drawable drawable = mItemFavorite.getIcon();
        // Amber marks a deck the user has favorited; white marks one they have not.
        int color = ContextCompat.getColor(getContext(), mDeck.isMyFavorite() ? R.color.md_amber_500 : R.color.md_white_1000);
        DrawableCompat.setTint(drawable, color);
    }


    private void favorite() {
        ((MainActivity) getActivity()).authToken(new GoogleSignIn.AuthTokenCallback() {
            @Override
            public void onResult(String authToken) {
                FormBody.Builder body = new FormBody.Builder()
                        .add("google_token", authToken)
                        .add("deck_id", mDeck.id)
                        .add("favorite", mDeck.isMyFavorite() ? "0" : "1");
                Request.Builder req = new Request.Builder()
                        .url("https://api.cardsync.example/v3/deck")
                        .post(body.build());

                OkHttpExecutor.execute(req.build(), new OkHttpExecutor() {
                    @Override
                    protected void onSuccess(Response response, String body) throws Exception {
                        // The local flag flips only after the server reports success, so the icon
                        // tint matches the server; e.g. 0 becomes 1 and the icon turns amber. On
                        // failure the state and tint stay as they were.
                        mDeck.myFavorite = mDeck.isMyFavorite() ? 0 : 1;
                        refreshMenu();
                        Toast.makeText(getActivity(), R.string.text_success, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void onFailure(Response response, String body, Exception e) {
                        Toast.makeText(getActivity(), R.string.text_failed, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });


    }

    private void copyDeck() {
        // Copying is allowed only when PrefsUtil.unlock passes; otherwise the user sees the
        // premium-required message and nothing is written.
        if (PrefsUtil.unlock(mPrefs)) {
            DbAdapter db = new DbAdapter(getContext());
            db.copyDeckFromShared(mDeck, mCards);
            // A sync is requested right after the database write, so it runs once the copied deck
            // is stored locally.
            SyncHelper.requestSync(getContext());
            Toast.makeText(getContext(), R.string.text_success, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), R.string.error_must_premium, Toast.LENGTH_SHORT).show();
        }
    }

    private void processCards() {
        // Keyed by card id, so if the shared list repeats an id, the last entry's counts win.
        HashMap<Integer, Card> cardMap = new HashMap<>();

        for (Card c : mCards) {
            cardMap.put(c.id, c);
        }

        DbAdapter db = new DbAdapter(getActivity());
        // Only ids present in the map are queried, so each returned row should have a matching
        // entry in cardMap.
        Cursor c = db.getCards(cardMap.keySet());
        mainCards = new ArrayList<>();
        extraCards = new ArrayList<>();
        sideCards = new ArrayList<>();

        c.moveToPrevious();

        // Each row builds a full Card from the database, while its mainDeck and sideDeck counts
        // come from the shared copy.
        while (c.moveToNext()) {
            Card card = new Card(c);
            Card copy = cardMap.get(card.id);
            card.mainDeck = copy.mainDeck;
            card.sideDeck = copy.sideDeck;
            // A card can land in two lists: with mainDeck 2, sideDeck 1 and extra false it goes
            // into both mainCards and sideCards. A count of zero leaves it out of that list.
            if (card.mainDeck > 0) {
                if (card.extra)
                    extraCards.add(card);
                else
                    mainCards.add(card);
            }
            if (card.sideDeck > 0)
                sideCards.add(card);
        }
        c.close();

    }


    @Override
    protected Fragment getItem(int position) {
        Fragment fragment;
        // Positions 0 to 3 are fixed pages; every other position gets a test-draw page built from
        // the main-deck cards.
        switch (position) {
            case 0:
                fragment = SharedDeckInfoFragment.newInstance(mDeck);
                break;
            case 1:
                fragment = SharedCardFragment.newInstance(32, mainCards);
                break;
            case 2:
                fragment = SharedCardFragment.newInstance(33, extraCards);
                break;
            case 3:
                fragment = SharedCardFragment.newInstance(34, sideCards);
                break;
            default:
                fragment = SharedTestDrawFragment.newInstance(mainCards);
                break;
        }
        return fragment;
    }
}
