/*
 * When ads are on and the list has rows, position 0 becomes an extra row of view type -1 and every
 * cursor row shifts down by one. For example, 3 rows with ads give a count of 4, and position 2
 * binds cursor row 1.
 */
package com.rentetec.ygodeck.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;

public abstract class AdsCursorRecyclerViewAdapter
		extends
		CursorRecyclerViewAdapter<RecyclerView.ViewHolder> {
	Context mContext;
	boolean mShowAds;

	public AdsCursorRecyclerViewAdapter(Context context, Cursor cursor) {
		super(context, cursor);
		mContext = context;
	}

	@Override
	public int getItemCount() {
		int total = super.getItemCount();
		return (total == 0 || !mShowAds) ? total : total + 1;
	}

	@Override
	public int getItemViewType(int position) {
		return (mShowAds && position == 0) ? -1 : 0;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		if (getItemViewType(position) >= 0)
			super.onBindViewHolder(viewHolder, position - (mShowAds ? 1 : 0));
	}

	/**
	 * Only sets the flag; count, type and binding read it on their next call.
	 */
	public void showAds(boolean b) {
		mShowAds = b;
	}
	
	public boolean isShowAds() {
		return mShowAds;
	}
}
