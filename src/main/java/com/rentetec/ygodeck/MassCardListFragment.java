/*
 * Bulk card entry built on the card list. Typing in the serial field stores the text as the search
 * query and starts a search with a 500 ms delay. Tapping a card row, when its size did not change,
 * raises that card's trunk count by one and writes only that field to the database in the
 * background. Every such tap sets `mNeedSync`, and `onPause` turns the flag into a single sync
 * request per visit instead of one per tap. On resume the soft keyboard is requested for the
 * serial field so typing can start at once.
 */
package com.rentetec.ygodeck;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.rentetec.ygodeck.model.Card;
import com.rentetec.ygodeck.network.SyncHelper;
import com.rentetec.ygodeck.util.Helper;
import com.rentetec.ygodeck.util.MyAsyncTask;
import com.rentetec.ygodeck.util.PrefsUtil;

public class MassCardListFragment extends CardListFragment {

    @BindView(R.id.serial)
    EditText vSerial;

    /**
     * Set by each trunk increment in `onCardClicked`, and cleared in `onPause` once a sync has
     * been requested.
     */
    boolean mNeedSync;


    public static Fragment newInstance(Resources res) {

        Fragment fragment = new MassCardListFragment();
        // Uses the parent's `args` helper with list type 9, the localized mass-input title and an
        // id of 0.
        Bundle args = args(9, res.getString(R.string.mass_input_title), 0L);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_mass_cards, container, false);
        ButterKnife.bind(this, view);
        Helper.setTitle(this);

        mAdapter = new MyAdapter(null);

        mItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);

        vRecycler.setHasFixedSize(true);
        setListTypeView(PrefsUtil.cardListType(mPrefs));

        mAdapter.changeCursor(mCursor);
        return view;
    }

    /**
     * Left empty so this screen contributes no options menu items.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    @Override
    public void onResume() {
        super.onResume();

        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // `SHOW_IMPLICIT` is only a request, and the system may decline to show the keyboard.
        imm.showSoftInput(vSerial, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Clearing the flag after the request means a later pause with no new taps does not sync
        // again.
        if (mNeedSync) {
            SyncHelper.requestSync(getContext());
            mNeedSync = false;
        }
    }

    @OnTextChanged(R.id.serial)
    public void onSerialTextChanged(CharSequence serial) {
        mSearchQuery = serial.toString();
        // The search runs with a 500 ms delay, passed as the argument.
        searchCards(500L);
    }

    @OnClick(R.id.reset)
    public void resetSerial() {
        // Setting empty text fires the serial watcher, so a reset also runs `onSerialTextChanged`
        // with an empty query.
        vSerial.setText("");
    }

    @Override
    protected void onCardClicked(final CardHolder holder, final Card card, boolean sizeChanged) {

        // A tap that changed the card's size goes to the parent's handling; any other tap only
        // increments the trunk count.
        if (sizeChanged)
            super.onCardClicked(holder, card, sizeChanged);
        else {
            // The count is updated in memory and on screen before the database write finishes; for
            // example, trunk 2 shows 3 immediately.
            card.setTrunkValue(card.trunk + 1);
            holder.updateCardNumberUi();
            mNeedSync = true;

            // just update trunk field
            new MyAsyncTask<Void>(vProgress) {

                @Override
                protected Void doInBackground(Void... voids) {
                    // Only the trunk column is written, off the main thread; `vProgress` is handed
                    // to `MyAsyncTask` for the duration.
                    db.updateTrunk(card);
                    return null;
                }
            }.execute();
        }
    }
}
