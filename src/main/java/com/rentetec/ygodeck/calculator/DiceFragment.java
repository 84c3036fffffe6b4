/*
 * Animates a die roll. Each roll starts a background task that publishes twelve faces in sequence,
 * 75 ms apart, and the UI thread shows each one. The roll button stays disabled until the task
 * finishes so rolls do not overlap. One roll runs as soon as the view is created.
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

public class DiceFragment extends Fragment {

	ImageView diceView;
	View rollView;

	Random random = new Random();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater
				.inflate(R.layout.fragment_dice, container, false);
		diceView = (ImageView) v.findViewById(R.id.icon);
		rollView = v.findViewById(R.id.roll);
		rollView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				roll();
			}
		});
		roll();
		return v;
	}

	public void roll() {
		new RollTask().execute();
	}

	private class RollTask extends AsyncTask<Void, Integer, Void> {

		final int[] DICES = { R.drawable.dice1, R.drawable.dice2,
				R.drawable.dice3, R.drawable.dice4, R.drawable.dice5,
				R.drawable.dice6 };
		final int ROLL_NUMBER = 12;
		final int DELAY_TIME = 75;

		@Override
		protected synchronized Void doInBackground(Void... params) {
			int startIndex = random.nextInt(DICES.length);
			// Faces cycle from a random start: starting at index 2, the last frame is i = 13,
			// giving index 1. The final face is always the one before the start, so it is as
			// random as the start itself.
			for (int i = startIndex; i < startIndex + ROLL_NUMBER; i++) {
				publishProgress(i % DICES.length);
				try {
					wait(DELAY_TIME);
				} catch (InterruptedException e) {
				}
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			diceView.setImageResource(DICES[values[0]]);
		}

		@Override
		protected void onPreExecute() {
			rollView.setEnabled(false);
		}

		@Override
		protected void onPostExecute(Void result) {
			rollView.setEnabled(true);
		}

	}

}
