/*
 * Lists archetypes from the database; a chosen row opens a card list of type 6, titled by its
 * column 1 and keyed by column 0.
 */
package com.rentetec.ygodeck;

import android.database.Cursor;
import android.support.v4.app.Fragment;

import com.rentetec.ygodeck.db.DbAdapter;

public class ArchetypesFragment extends AbstrackListFragment{
	protected Cursor getCursor() {
		return new DbAdapter(getActivity()).getArchetypes();
	}
	@Override
	protected Fragment getFragment(Cursor c) {
		return CardListFragment.newInstance(6, c.getString(1), c.getLong(0));
	}
}
