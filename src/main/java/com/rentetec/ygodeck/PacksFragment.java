/*
 * Lists card packs from the database and opens a card list for the chosen row. The pack's column 1
 * becomes the title and column 0 the id, with list type 3.
 */
package com.rentetec.ygodeck;

import android.database.Cursor;
import android.support.v4.app.Fragment;

import com.rentetec.ygodeck.db.DbAdapter;

public class PacksFragment extends AbstrackListFragment {

    @Override
    protected Cursor getCursor() {
        return new DbAdapter(getActivity()).getPacks();
    }

    @Override
    protected Fragment getFragment(Cursor c) {
        return CardListFragment.newInstance(3, c.getString(1), c.getLong(0));
    }
}
