// Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart, JitPack only, not served here): called members only; keeps the data it gets and draws nothing.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    private final float[] yVals;

    public BarEntry(float x, float y) { super(x, y); this.yVals = null; }

    /** A stacked bar: y is the sum of the values. */
    public BarEntry(float x, float[] vals) { super(x, sum(vals)); this.yVals = vals; }

    public float[] getYVals() { return yVals; }

    private static float sum(float[] vals) {
        float s = 0f;
        if (vals != null) for (float v : vals) s += v;
        return s;
    }
}
