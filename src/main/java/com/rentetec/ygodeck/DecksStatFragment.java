/*
 * Draws a horizontal stacked bar chart with one bar per deck, split into its loss, draw and win
 * counts. onCreateView styles the chart with white text and then calls setChartData, which reads
 * all decks from the database on the calling thread and hands a single data set to the chart.
 */
package com.rentetec.ygodeck;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ValueFormatter;
import com.rentetec.ygodeck.db.DbAdapter;
import com.rentetec.ygodeck.model.Deck;
import com.rentetec.ygodeck.util.Helper;

import java.util.ArrayList;
import java.util.List;

public class DecksStatFragment extends Fragment {

    DbAdapter mDb;
    HorizontalBarChart mChart;
    /**
     * Used by both the right axis and the bar values; the cast drops the fraction, so 3.7 shows as
     * "3".
     */
    ValueFormatter valueFormatter = new ValueFormatter() {
        @Override
        public String getFormattedValue(float value) {
            return String.valueOf((int) value);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chart, container, false);
        setHasOptionsMenu(true);
        Helper.setTitle(this);

        // database
        mDb = new DbAdapter(getActivity());

        // chart
        mChart = (HorizontalBarChart) view.findViewById(R.id.chart);
        mChart.setDescription("");

        Legend legend = mChart.getLegend();
        legend.setTextColor(Color.WHITE);

        XAxis x = mChart.getXAxis();
        x.setTextColor(Color.WHITE);
        x.setDrawGridLines(false);

        YAxis y = mChart.getAxisLeft();
        y.setTextColor(Color.WHITE);
        y.setDrawGridLines(false);
        // The left axis has no labels, so counts are read from the right axis only.
        y.setDrawLabels(false);

        y = mChart.getAxisRight();
        y.setTextColor(Color.WHITE);
        y.setValueFormatter(valueFormatter);
        y.setDrawGridLines(false);

        // data
        setChartData();

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    private void setChartData() {
        List<Deck> decks = mDb.getDecks();

        // empty
        if (decks.isEmpty()) {
            // With no decks, the chart is given no data at all.
            return;
        }

        List<String> names = new ArrayList<>(decks.size());
        List<BarEntry> entries = new ArrayList<>(decks.size());

        for (int i = 0; i < decks.size(); i++) {
            Deck deck = decks.get(i);
            // The stack order is lose, draw, win, matching the stack labels below and the order in
            // which the chart_color colors are applied.
            float[] vals = new float[]{deck.lose, deck.draw, deck.win};
            // The x index i ties each bar to the name at the same position in names.
            entries.add(new BarEntry(vals, i));
            names.add(deck.name);
        }

        BarDataSet dataSet = new BarDataSet(entries, "");
        dataSet.setColors(getResources().getIntArray(R.array.chart_color));
        dataSet.setStackLabels(new String[]{"Lose", "Draw", "Win"});
        BarData data = new BarData(names, dataSet);
        data.setValueFormatter(valueFormatter);
        data.setDrawValues(false);

        mChart.setData(data);
    }

}
