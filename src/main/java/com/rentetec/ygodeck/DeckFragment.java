/*
 * Pager of deck screens whose titles come from R.array.navi_deck, set on attach: page 0 is a
 * DecksFragment and pages 1 to 3 are CardListFragments created with 16, 17 and 18.
 */
package com.rentetec.ygodeck;

import android.content.Context;
import android.support.v4.app.Fragment;

public class DeckFragment extends AbstractPagerFragment {

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		init(R.array.navi_deck);
	}

	@Override
	protected Fragment getItem(int position) {
		switch (position) {
			case 0:
				return new DecksFragment();
			case 1:
				return CardListFragment.newInstance(16);
			case 2:
				return CardListFragment.newInstance(17);
			default:
			// default sits before case 3, so any position outside 0 to 2 gets the same list as
			// position 3.
			case 3:
				return CardListFragment.newInstance(18);
		}
	}
}
