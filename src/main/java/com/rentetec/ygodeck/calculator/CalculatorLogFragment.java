/*
 * Lists the calculator log passed in the "logs" argument. The string is split on '|' (escaped,
 * because split takes a regex), and each entry picks its layout by its first character. '1' and
 * '2' mark life point changes for that player, and anything else, such as 'T', is a turn row.
 */
package com.rentetec.ygodeck.calculator;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.rentetec.ygodeck.R;

public class CalculatorLogFragment extends ListFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater
				.inflate(R.layout.fragment_calc_log, container, false);

		String logs = getArguments().getString("logs");
		setListAdapter(new CounterLogAdapter(logs));
		return v;
	}

	class CounterLogAdapter extends ArrayAdapter<String> {

		/**
		 * Indexed by view type, so it must stay in step with getItemViewType and the type count of
		 * 3.
		 */
		final int[] layout = {
				R.layout.view_counter_turn,
				R.layout.view_counter_lp1,
				R.layout.view_counter_lp2
		};

		public CounterLogAdapter(String logs) {
			super(CalculatorLogFragment.this.getActivity(),
					android.R.layout.simple_list_item_1, logs.split("\\|"));
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int viewType = getItemViewType(position);
			// ListView only hands back recycled views of the same type, so a reused view already
			// has the right layout.
			if (convertView == null) {
				convertView = View.inflate(getContext(), layout[viewType], null);
			}

			// A turn entry "T,2,8000,6500" fills turn 2 and both totals, while "1,8000-1500=6500"
			// shows "8000-1500=6500" in the detail text.
			String[] item = getItem(position).split(",");
			switch (viewType) {
			case 0:
				((TextView) convertView.findViewById(R.id.turn))
						.setText("Turn " + item[1]);
				((TextView) convertView.findViewById(R.id.lp1)).setText(item[2]);
				((TextView) convertView.findViewById(R.id.lp2)).setText(item[3]);
				break;
			default:
				((TextView) convertView.findViewById(R.id.detail))
						.setText(item[1]);
				break;
			}

			return convertView;
		}

		@Override
		public int getViewTypeCount() {
			return 3;
		}

		@Override
		public int getItemViewType(int position) {
			String item = getItem(position);
			switch (item.charAt(0)) {
			case '1':
				return 1;
			case '2':
				return 2;
			default:
				return 0;
			}
		}

	}
}
