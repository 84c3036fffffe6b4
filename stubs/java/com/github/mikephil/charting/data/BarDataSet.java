// Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart, JitPack only, not served here): called members only; keeps the data it gets and draws nothing.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    private String[] stackLabels = new String[0];

    public BarDataSet(List<BarEntry> yVals, String label) { super(yVals, label); }

    public String[] getStackLabels() { return stackLabels; }
    public void setStackLabels(String[] labels) { this.stackLabels = labels; }
}
