// Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart, JitPack only, not served here): called members only; keeps the data it gets and draws nothing.
package com.github.mikephil.charting.data;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<E extends Entry> {
    private final List<E> entries;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();

    public DataSet(List<E> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
        colors.add(0xFF8CEAFF);
    }

    public List<E> getEntries() { return entries; }
    public int getEntryCount() { return entries.size(); }
    public int getColor() { return colors.get(0); }

    public void setColor(int color) { colors.clear(); colors.add(color); }

    /** The ints are colour resource ids, resolved through the context. */
    public void setColors(int[] colors, Context c) {
        this.colors.clear();
        for (int id : colors) this.colors.add(ContextCompat.getColor(c, id));
    }
}
