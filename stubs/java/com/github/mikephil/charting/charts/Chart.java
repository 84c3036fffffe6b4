// Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart, JitPack only, not served here): called members only; keeps the data it gets and draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;

public abstract class Chart<T extends ChartData<?>> extends View {
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private T data;
    private boolean touchEnabled = true;

    public Chart(Context context, AttributeSet attrs) { super(context, attrs); }

    public Legend getLegend() { return legend; }
    public Description getDescription() { return description; }
    public T getData() { return data; }
    public void setData(T data) { this.data = data; }
    public void setTouchEnabled(boolean enabled) { this.touchEnabled = enabled; }
}
