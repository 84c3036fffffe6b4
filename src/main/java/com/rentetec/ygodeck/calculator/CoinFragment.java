/*
 * Animates a coin toss. Each toss starts a background task that publishes ten alternating faces 75
 * ms apart, and the UI thread swaps the image for each one. The toss button is disabled from start
 * to finish so tosses do not overlap. One toss runs as soon as the view is created.
 */
package com.rentetec.ygodeck.calculator;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rentetec.ygodeck.R;

import java.util.Random;

public class CoinFragment extends Fragment {

	ImageView coinView;
	View tossView;

	Random random = new Random();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater
				.inflate(R.layout.fragment_coin, container, false);
		coinView = (ImageView) v.findViewById(R.id.icon);
		tossView = v.findViewById(R.id.toss);
		tossView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toss();
			}
		});
		toss();
		return v;
	}

	public void toss() {
		new TossTask().execute();
	}

	private class TossTask extends AsyncTask<Void, Integer, Void> {

		final int[] COINS = { R.drawable.coin1, R.drawable.coin2 };
		final int TOSS_NUMBER = 10;
		final int DELAY_TIME = 75;

		@Override
		protected synchronized Void doInBackground(Void... params) {
			int startIndex = random.nextInt(COINS.length);
			// The random start decides the result: starting at face 0, the last frame is i = 9,
			// which shows face 1, so the final face is always the opposite of the first.
			for (int i = startIndex; i < startIndex + TOSS_NUMBER; i++) {
				publishProgress(i % COINS.length);
				try {
					wait(DELAY_TIME);
				} catch (InterruptedException e) {
				}
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			coinView.setImageResource(COINS[values[0]]);
		}

		@Override
		protected void onPreExecute() {
			tossView.setEnabled(false);
		}

		@Override
		protected void onPostExecute(Void result) {
			tossView.setEnabled(true);
		}

	}

}
