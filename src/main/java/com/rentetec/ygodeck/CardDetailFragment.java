/*
 * Shows one card's image, names, stats, ban status and text, and lets the user set how many copies
 * are in the main deck, side deck, trunk and wishlist. newDetail loads the picker values from the
 * card. A press on any picker only marks the counts changed, and onPause saves them to the
 * database and requests a sync.
 */
package com.rentetec.ygodeck;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rentetec.ui.MyNumberPicker;
import com.rentetec.ygodeck.db.DbAdapter;
import com.rentetec.ygodeck.model.Card;
import com.rentetec.ygodeck.network.SyncHelper;
import com.rentetec.ygodeck.util.Helper;
import com.rentetec.ygodeck.util.PrefsUtil;

import org.parceler.Parcels;

public class CardDetailFragment extends Fragment implements MyNumberPicker.OnValueChangeListener {

	@BindView(R.id.name) TextView mName;
	@BindView(R.id.name2) TextView mName2;
	@BindView(R.id.attribute) TextView mAttribute;
	@BindView(R.id.attack) TextView mAttack;
	@BindView(R.id.serial) TextView mSerial;
	@BindView(R.id.detail) TextView mDetail;
	@BindView(R.id.ban_tcg) TextView mBanTcg;
	@BindView(R.id.ban_ocg) TextView mBanOcg;
	@BindView(R.id.icon) ImageView mCardImage;
	@BindView(R.id.trunk)MyNumberPicker vPickerTrunk;
	@BindView(R.id.main_deck)MyNumberPicker vPickerMain;
	@BindView(R.id.side_deck)MyNumberPicker vPickerSide;
	@BindView(R.id.wishlist)MyNumberPicker vPickerWish;
	@BindView(R.id.card_number_container) View vCardNumber;
	
	DbAdapter mDb;
	SharedPreferences mPrefs;
	Card mCard;
	boolean mCanModifyCardNumber;
	boolean mCardNumberChanged;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_card_detail, container, false);
		ButterKnife.bind(this, view);
		Helper.setTitle(this);
		Parcelable parcelable = getArguments().getParcelable("card");
		mCard = Parcels.unwrap(parcelable);
		// The pickers are shown unless the caller passes false under "card_number".
		mCanModifyCardNumber = getArguments().getBoolean("card_number", true);
		mDb = new DbAdapter(getActivity());
		mPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// Listeners are set before newDetail, but setValue never calls them, so loading the card
		// does not mark the counts changed; only + and - presses do.
		vPickerWish.setListener(this);
		vPickerTrunk.setListener(this);
		vPickerMain.setListener(this);
		vPickerSide.setListener(this);

		newDetail();
		return view;
	}
	
	@Override
	public void onPause(){
		super.onPause();
		//カード枚数を更新
		if(mCardNumberChanged){
			updateCardNumber(
					vPickerMain.getValue(), vPickerSide.getValue(),
					vPickerTrunk.getValue(), vPickerWish.getValue()
					);
			// The flag is cleared even when updateCardNumber refuses the counts, so a refused
			// change is not retried on a later pause unless a picker changes again.
			mCardNumberChanged = false;
		}
	}

	public void newDetail(){
		String cardUri = mCard.getImageUri(getActivity(), 1, PrefsUtil.imageQuality(mPrefs));
		ImageLoader.getInstance().displayImage(cardUri, mCardImage);
		//1)詳細情報を更新
		mDb.getCardDetail(mCard);
		//2)基本的なテキストビューの設定
		Helper.setBasicCardInfo(mCard, mName, mName2, mAttribute, mAttack, mSerial);
		//3)規制アイコンの設定
		Helper.setBanIcon(mBanTcg, mBanOcg, mCard);
		//4）詳細テキストの設定
		mDetail.setText(Html.fromHtml(mCard.detail));
		//5)カード枚数情報
		vPickerWish.setValue(mCard.wish);
		vPickerTrunk.setValue(mCard.trunk);
		vPickerMain.setValue(mCard.getDeckValue());
		vPickerSide.setValue(mCard.sideDeck);
		
		//6)枚数情報の変更権限
		vCardNumber.setVisibility(mCanModifyCardNumber ? View.VISIBLE : View.GONE);
	}
	private void showAds(){
	}



	@Override
	public void onValueChange(MyNumberPicker np, int oldVal, int newVal) {
		mCardNumberChanged = true;
	}
	@OnClick({R.id.wikia, R.id.card_related, R.id.preview}) public void onClick(View v) {
		switch (v.getId()) {
			case R.id.preview:
				Intent intent = new Intent(getContext(), PreviewActivity.class);
				intent.putExtra("card", Parcels.wrap(mCard));
				startActivity(intent);
				break;
			case R.id.wikia:
				showWikiaDialog();
				break;
			case R.id.card_related:{
				// The title is the tapped button's label plus the card name, e.g. label Related
				// and card X gives "Related - X".
				String title = ((TextView)v).getText().toString() + " - " + mCard.getName();
				Fragment fragment = CardListFragment.newInstance(7, title, mCard.id);
				Helper.replaceFragment(this, fragment);
				break;
			}
		}
	}
	
	static String WIKIA = "http://yugioh.wikia.com/wiki/";
	static String[] WIKIA_LABELS = new String[]{"", "Card_Errata:","Card_Rulings:", "Card_Tips:"};
	private void showWikiaDialog() {
		new AlertDialog.Builder(getActivity()).setItems(R.array.wikia, new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	    		// The chosen item index picks the prefix placed between the wiki base and the
	    		// card's wiki page name, so R.array.wikia must not list more items than
	    		// WIKIA_LABELS has entries.
	    		Helper.viewUri(CardDetailFragment.this, WIKIA + WIKIA_LABELS[which] + mCard.wikia);
	        }
	    }).show();
	}
	
	private void updateCardNumber(int deck, int side, int trunk, int wish){
		// Main plus side above 3 is refused with a toast and nothing is saved, trunk and wishlist
		// included; e.g. main 2 and side 2 gives 4 and is refused.
		if((deck+side) > 3){
			Toast.makeText(getContext(), R.string.alert_card_total_limit, Toast.LENGTH_SHORT).show();
			return;
		}
		// Each database write runs only when the matching setter on the card returns true.
		if(mCard.setDeckValue(deck, side)){
			mDb.updateDeckCard(mCard);
		}
		if(mCard.setTrunkValue(trunk)){
			mDb.updateTrunk(mCard);
		}
		if(mCard.setWishValue(wish)){
			mDb.updateWish(mCard);
		}
		// A sync is requested after every accepted save, whether or not a setter reported a
		// change.
		SyncHelper.requestSync(getContext());
	}
}
