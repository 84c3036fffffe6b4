/*
 * Shows a sorted list of card listings and prices for the Card passed in the "card" argument,
 * fetched as JSON from the eBay Finding service. onCreate unwraps the card and attaches a
 * PriceAdapter. onCreateView finds the progress bar and then starts the request. The request's
 * success callback parses prices into the adapter, which merges and re-sorts them. A counter
 * shared by the request and its callbacks decides whether the progress bar shows, and tapping a
 * row opens that listing's link.
 */
package com.rentetec.ygodeck;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentetec.ygodeck.adapter.ListAdapter;
import com.rentetec.ygodeck.model.Card;
import com.rentetec.ygodeck.model.Price;
import com.rentetec.ygodeck.util.Helper;
import com.rentetec.ygodeck.util.OkHttpExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.parceler.Parcels;

public class CardPriceFragment extends ListFragment {

	/**
	 * A format string whose single %s is filled with the card's English name; the query asks for
	 * ten entries per page, sorted by price plus shipping, lowest first.
	 */
	static final String EBAY_URL = "http://svcs.ebay.com/services/search/FindingService/v1?OPERATION-NAME=findItemsAdvanced&SERVICE-VERSION=1.13.0&SECURITY-APPNAME=YOUR_EBAY_APP_ID&RESPONSE-DATA-FORMAT=JSON&REST-PAYLOAD=true&affiliate.trackingId=YOUR_TRACKING_ID&affiliate.networkId=9&paginationInput.entriesPerPage=10&categoryId=31393&sortOrder=PricePlusShippingLowest&keywords=yugioh %s";

	PriceAdapter mAdapter;
	Card mCard;
	ProgressBar mProgress;
	/**
	 * Number of pending loads; showLoading adds or removes one, and the bar stays visible while
	 * the count is above zero.
	 */
	int mProgressState;
	/**
	 * Set only after a successful response, so a failed request is sent again the next time the
	 * view is created.
	 */
	boolean ebayLoaded;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The fragment must be created with arguments that hold a Parcels-wrapped Card under the
		// key "card".
		mCard = Parcels.unwrap(getArguments().getParcelable("card"));
		mAdapter = new PriceAdapter();
		setListAdapter(mAdapter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_card_price, container, false);

		mProgress = (ProgressBar) v.findViewById(R.id.progress);

		// Runs after mProgress is assigned, because loadEbay calls showLoading, which uses it.
		loadEbay();

		return v;
	}

	private void loadEbay() {
		if (!ebayLoaded) {
			// Each run of whitespace becomes a comma, e.g. "Dark Magician" gives the keywords
			// "yugioh Dark,Magician".
			String url = String.format(CardPriceFragment.EBAY_URL, mCard.getNameEn().replaceAll("\\s+", ","));
			Request req = new Request.Builder().url(url).build();
			OkHttpExecutor.execute(req, new OkHttpExecutor() {

				@Override
				protected void onSuccess(Response response, String body) throws Exception {
					JSONObject json = new JSONObject(body);
					mAdapter.addItems(Price.ebay(json));
					showLoading(false);
					ebayLoaded = true;
				}

				@Override
				protected void onFailure(Response response, String body, Exception e) {
					showLoading(false);
				}
			});
			// Counts the request as pending; together with the -1 from either callback the counter
			// ends at zero whichever of the two calls runs first.
			showLoading(true);
		}
	}

	private void loadTcgPlayer() {
		List<Price> list = new ArrayList<>();
		list.add(new Price(1, "RYMP-EN068, Unlimited - Near Mint", 0.18d, "USD"));
		list.add(new Price(1, "RYMP-EN068, Unlimited - Near Mint", 0.23d, "USD"));
		list.add(new Price(1, "RYMP-EN068, 1st Edition - Near Mint", 0.33d, "USD"));
		list.add(new Price(1, "LCGX-EN191, 1st Edition - Near Mint", 0.36d, "USD"));
		list.add(new Price(1, "LCGX-EN191, 1st Edition - Near Mint", 0.45d, "USD"));
		list.add(new Price(1, "LCGX-EN191, 1st Edition - Near Mint", 0.49d, "USD"));
		list.add(new Price(1, "TAEV-EN013, Unlimited - Lightly Played", 14.23d, "USD"));
		mAdapter.addItems(list);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Opens the link of the tapped Price through Helper.
		Helper.viewUri(this, mAdapter.getItem(position).getLink());
	}

	private void showLoading(boolean show) {
		mProgressState += show ? 1 : -1;
		mProgress.setVisibility(mProgressState <= 0 ? View.GONE : View.VISIBLE);
	}

	class PriceAdapter extends ListAdapter<Price> implements Comparator<Price> {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a row only when no recycled view is offered; every text field of a recycled
			// row is overwritten below.
			if (convertView == null) {convertView = View.inflate(getActivity(), R.layout.view_item_price, null);}
			Price p = getItem(position);
			((TextView) convertView.findViewById(R.id.name)).setText(p.getTitle());
			((TextView) convertView.findViewById(R.id.store)).setText(p.getStore());
			((TextView) convertView.findViewById(R.id.price)).setText(p.getPrice());
			// The type field is cleared when there is no type, so a recycled row does not keep the
			// previous item's type.
			if (p.getType() != null) {
				((TextView) convertView.findViewById(R.id.type)).setText("(" + p.getType() + ")");
			} else {
				((TextView) convertView.findViewById(R.id.type)).setText("");
			}
			return convertView;
		}

		/**
		 * Appends the new prices to the list returned by getItems and re-sorts the whole list
		 * before refreshing, so every batch ends up in one ordered list.
		 */
		public void addItems(List<Price> items) {
			List<Price> prices = getItems();
			prices.addAll(items);
			Collections.sort(prices, this);
			notifyDataSetChanged();
		}

		@Override
		public int compare(Price lhs, Price rhs) {
			// Row order is whatever Price.compare defines.
			return lhs.compare(rhs);
		}
	}
}
