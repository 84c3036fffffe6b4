/*
 * Base fragment that shows one tab per title in a string array and fills each tab page from the
 * subclass's getItem. Subclasses must call init before the view is created, since the adapter's
 * count and titles read mTabTitles.
 */
package com.rentetec.ygodeck;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentetec.ygodeck.util.Helper;

public abstract class AbstractPagerFragment extends Fragment{
	String[] mTabTitles;
	ViewPager mPager;
	protected void init(int tabResId){
		mTabTitles = getResources().getStringArray(tabResId);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_deck, container,false);
		Helper.setTitle(this);
		mPager = (ViewPager) view.findViewById(R.id.pager);
		// Pages are held by the child fragment manager, so they belong to this fragment.
		mPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return AbstractPagerFragment.this.getItem(position);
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
		TabLayout tab = (TabLayout)view.findViewById(R.id.tab);
		// Once linked to the pager, the tabs take their labels from getPageTitle.
		tab.setupWithViewPager(mPager);
		return view;
	}
	protected abstract Fragment getItem(int position);
}
