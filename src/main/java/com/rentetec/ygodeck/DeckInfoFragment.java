/*
 * Shows and edits the deck chosen in preferences: its name, note, shared flag and a pie chart of
 * losses, draws and wins. The Deck is read from the database when the view is created. Edits to
 * the note, the checkbox or the counters change only the in-memory Deck and set hasChange. Saving
 * writes the Deck back, requests a sync and shows a toast. It runs from the save menu item, or
 * from onPause when hasChange is set. Each change to the counters redraws the chart from the
 * Deck's fields.
 */
package com.rentetec.ygodeck;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.LargeValueFormatter;
import com.github.mikephil.charting.utils.ValueFormatter;
import com.google.gson.Gson;
import com.rentetec.ygodeck.db.DbAdapter;
import com.rentetec.ygodeck.model.Deck;
import com.rentetec.ygodeck.network.SyncHelper;
import com.rentetec.ygodeck.util.Helper;
import com.rentetec.ygodeck.util.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class DeckInfoFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, TextWatcher {

	PieChart mChart;
	CheckBox mShared;
	TextView mNote;
	DbAdapter mDb;
	Gson gson;
	Deck mDeck;
	/**
	 * Set by any text or checkbox change and by the statistic dialogs; cleared by save and at the
	 * end of onCreateView.
	 */
	boolean hasChange;

	/**
	 * Returns an empty label for any value that is not positive, so zero-sized slices show no
	 * number.
	 */
	ValueFormatter valueFormatter = new LargeValueFormatter() {
		@Override
		public String getFormattedValue(float value) {
			return value > 0 ? super.getFormattedValue(value) : "";
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_deck_info, container, false);
		setHasOptionsMenu(true);

		Helper.setTitle(this);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

		gson = new Gson();
		mDb = new DbAdapter(getActivity());
		// Loads the deck whose id is stored in preferences.
		mDeck = mDb.getDeck(PrefsUtil.deck(prefs));

		mChart = (PieChart) v.findViewById(R.id.chart);
		mChart.setDescription("");
		mChart.getLegend().setEnabled(false);

		mNote = (TextView) v.findViewById(R.id.note);
		mNote.setText(mDeck.note);
		// The listener is added after setText, so filling in the stored note does not mark a
		// change.
		mNote.addTextChangedListener(this);

		mShared = (CheckBox) v.findViewById(R.id.share);
		// This listener is set before setChecked, so restoring a shared deck fires
		// onCheckedChanged and sets hasChange; the reset after the chart update undoes that.
		mShared.setOnCheckedChangeListener(this);
		mShared.setChecked(mDeck.shared);

		TextView name = (TextView) v.findViewById(R.id.name);
		name.setText(mDeck.name);

		v.findViewById(R.id.add).setOnClickListener(this);
		v.findViewById(R.id.reset).setOnClickListener(this);

		updateStatisticChart();
		// Clears the flag raised while the widgets were filled with stored values, so just opening
		// the screen causes no save.
		hasChange = false;

		return v;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Saves pending edits when the fragment leaves the foreground.
		if (hasChange) save();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.add:
				showAddStatisticDialog();
				break;
			case R.id.reset:
				showResetStatisticDialog();
				break;
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.deck_info, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		switch (item.getItemId()) {
			case R.id.action_save:
				save();
				handled = true;
				break;
		}
		// Items other than save go to the superclass.
		return handled || super.onOptionsItemSelected(item);
	}


	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		hasChange = true;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		hasChange = true;
	}

	private void save() {
		// Widget state is copied into the Deck first; the dialogs already changed the counts in
		// place, so one updateDeck stores everything.
		mDeck.note = mNote.getText().toString();
		mDeck.shared = mShared.isChecked();
		mDb.updateDeck(mDeck);
		// Requests a sync after each local update.
		SyncHelper.requestSync(getContext());
		Toast.makeText(getContext(), R.string.text_note_saved, Toast.LENGTH_SHORT).show();
		hasChange = false;
	}

	private void showAddStatisticDialog() {
		new AlertDialog.Builder(getActivity())
				.setTitle(R.string.statistic_add)
				.setItems(R.array.play_result, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is the index in R.array.play_result: 0 adds a win, 1 a loss and 2
						// a draw; any other index changes no count but still redraws and marks a
						// change.
						switch (which) {
							case 0:
								mDeck.win++;
								break;
							case 1:
								mDeck.lose++;
								break;
							case 2:
								mDeck.draw++;
								break;
						}
						updateStatisticChart();
						dialog.dismiss();
						hasChange = true;
					}
				})
				.create()
				.show();
	}

	private void showResetStatisticDialog() {
		new AlertDialog.Builder(getActivity())
				.setTitle(R.string.statistic_reset)
				.setMessage(R.string.statistic_reset_msg)
				.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Runs only on the positive button; the negative button has no listener
						// and just closes the dialog.
						mDeck.setStatistic(0, 0, 0);
						updateStatisticChart();
						hasChange = true;
					}
				})
				.setNegativeButton(android.R.string.no, null)
				.create()
				.show();

	}

	private void updateStatisticChart() {
		List<Entry> data = new ArrayList<>();
		// Slice order is loss, draw, win at x-indexes 0 to 2, matching the order of the label
		// array below and of the colors read from R.array.chart_color.
		data.add(new Entry(mDeck.lose, 0));
		data.add(new Entry(mDeck.draw, 1));
		data.add(new Entry(mDeck.win, 2));

		PieDataSet dataSet = new PieDataSet(data, "");
		dataSet.setColors(getResources().getIntArray(R.array.chart_color));
		// Labels are blank for zero counts: with win 3, lose 0 and draw 1 the labels are "",
		// "Draw" and "Win", and the loss slice's value also prints as "".
		PieData pieData = new PieData(new String[]{
				mDeck.lose > 0 ? "Lose" : "",
				mDeck.draw > 0 ? "Draw" : "",
				mDeck.win > 0 ? "Win" : "",
		}, dataSet);
		pieData.setValueFormatter(valueFormatter);

		mChart.setData(pieData);
		// invalidate makes the chart redraw with the new data.
		mChart.invalidate();
	}
}
