// Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart, JitPack only, not served here): called members only; keeps the data it gets and draws nothing.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends DataSet<?>> {
    private final List<T> dataSets;
    private ValueFormatter valueFormatter;
    private int valueTextColor = 0xFF000000;
    private boolean drawValues = true;

    @SafeVarargs
    public ChartData(T... dataSets) { this.dataSets = new ArrayList<>(Arrays.asList(dataSets)); }

    public T getDataSetByIndex(int index) { return dataSets.get(index); }

    public void setValueFormatter(ValueFormatter f) { this.valueFormatter = f; }
    public ValueFormatter getValueFormatter() { return valueFormatter; }
    public void setValueTextColor(int color) { this.valueTextColor = color; }
    public void setDrawValues(boolean enabled) { this.drawValues = enabled; }
}
