/*
 * Lists the packs that contain one card, each row with its rarity icon, and opens that pack's card
 * list on tap. The cursor and database are opened in onCreateView, closed in onStop and reopened
 * in onStart, so the list's data lives only while the fragment is started.
 */
package com.rentetec.ygodeck;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.support.v4.widget.ResourceCursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rentetec.ygodeck.db.DbAdapter;
import com.rentetec.ygodeck.model.Card;
import com.rentetec.ygodeck.util.Helper;

import org.parceler.Parcels;

public class CardPackListFragment extends ListFragment{
	Card mCard;
	DbAdapter mDb;
	Cursor mCursor;
	SharedPreferences mPrefs;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_card_pack_list, container,false);
		
		Parcelable parcelable = getArguments().getParcelable("card");
		mCard = Parcels.unwrap(parcelable);
		
		mDb = new DbAdapter(getActivity());
		mPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		mCursor = mDb.getCardPack(mCard);
		setListAdapter(new MyAdapter(mCursor));
		return view;
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The clicked row's cursor gives the pack name from column 1, and id is that row's id from
		// the adapter.
		Cursor cursor = (Cursor)l.getItemAtPosition(position);
		String pack = cursor.getString(1);
		Fragment fragment = CardListFragment.newInstance(3,pack, id);
		Helper.replaceFragment(this, fragment);
	}

	@Override
	public void onStart(){
		super.onStart();
		// A null cursor means onStop closed it; on the first start the cursor from onCreateView is
		// still open, so nothing is reopened.
		if(mCursor == null){
			mDb = new DbAdapter(getActivity());
			mCursor = mDb.getCardPack(mCard);
			((MyAdapter)getListAdapter()).changeCursor(mCursor);
		}
	}

	@Override
	public void onStop(){
		super.onStop();
		if(mCursor != null){
			// The database is closed along with the cursor, and the field is set to null so
			// onStart knows to query again.
			mCursor.close();
			mDb.close();
			mCursor = null;
		}
	}

	class MyAdapter extends ResourceCursorAdapter {
		public MyAdapter(Cursor cursor) {
			super(getContext(), R.layout.view_item_card_pack, cursor,FLAG_REGISTER_CONTENT_OBSERVER);
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor) {
			String pack = cursor.getString(1);
			// The rarity value indexes the card_rarity resource array to pick the icon.
			int rarity = cursor.getInt(2);
			Drawable rarityIcon = Helper.resArray2Drawable(getResources(), R.array.card_rarity, rarity);
			((ImageView)view.findViewById(R.id.rarity)).setImageDrawable(rarityIcon);
			((TextView)view.findViewById(R.id.pack)).setText(pack);
		}
	}
}
