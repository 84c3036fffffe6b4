// Stand-in for com.shawnlin:number-picker (not served here): called members only; keeps its value and shows it as text, no wheel.
package com.shawnlin.numberpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NumberPicker extends LinearLayout {
    private final TextView text;
    private int value;

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        text = new TextView(context);
        addView(text);
        setValue(0);
    }

    public int getValue() { return value; }

    public void setValue(int value) {
        this.value = value;
        text.setText(String.valueOf(value));
    }
}
