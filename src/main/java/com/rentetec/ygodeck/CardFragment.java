/*
 * Shows one card across three tabs: detail, pack list and prices. Each tab page is a new fragment
 * given this fragment's own arguments, so every child reads the same "card" parcel.
 */
package com.rentetec.ygodeck;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentetec.ygodeck.model.Card;
import com.rentetec.ygodeck.util.Helper;

import org.parceler.Parcels;

public class CardFragment extends Fragment {
	@BindView(R.id.pager) ViewPager mPager;
	@BindView(R.id.tabs) TabLayout mTabs;
	
	Card mCard;
	SharedPreferences mPrefs;

	/**
	 * Their count sets the page count; any position past 1 falls to the price tab, so a fourth
	 * title would show a second price page.
	 */
	String[] mTabTitles = new String[]{"Detail","Pack","Prices"};
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_detail_tab, container, false);
		
		Parcelable parcelable = getArguments().getParcelable("card");
		mCard = Parcels.unwrap(parcelable);
		mPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		ButterKnife.bind(this, view);
		Helper.setTitle(this);

		mTabs.setupWithViewPager(mPager);
		// Pages are owned by the child fragment manager, which ties them to this fragment.
		mPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return getFragment(position);
			}

			@Override
			public int getCount() {
				return mTabTitles.length;
			}
			@Override
			public CharSequence getPageTitle(int position) {
				return mTabTitles[position];
			}
		});
		return view;
	}

	protected Fragment getFragment(int position) {
		Fragment fragment;
		switch (position) {
		case 0:
			fragment = new CardDetailFragment();
			break;
		case 1:
			fragment = new CardPackListFragment();
			break;
		default:
			fragment = new CardPriceFragment();
			break;
		}
		// Children reuse these arguments, so a "card_number" flag given here also reaches the
		// detail tab.
		fragment.setArguments(getArguments());
		return fragment;
	}
	
}
