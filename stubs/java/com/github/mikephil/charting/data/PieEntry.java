// Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart, JitPack only, not served here): called members only; keeps the data it gets and draws nothing.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    private final String label;

    public PieEntry(float value, String label) { super(0f, value); this.label = label; }

    public float getValue() { return getY(); }
}
