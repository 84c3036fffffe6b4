/*
 * Vertical stepper with a + button, a centered number and a - button, whose value is kept between
 * a minimum and a maximum. Every change goes through update, which clamps the value, shows it and
 * disables whichever button is at its limit. Only add also notifies the listener, passing the old
 * and new values.
 */
package com.rentetec.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentetec.ygodeck.R;

public class MyNumberPicker extends LinearLayout{
	int minValue;
	int maxValue;
	int value;
	
	Button add;
	Button sub;
	TextView text;
	
	public MyNumberPicker(Context context) {
		this(context, null);
	}
	
	public MyNumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		add = new Button(getContext());
		add.setText("+");
		add.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				add(1);
			}
		});
		
		text = new TextView(getContext());
		text.setGravity(Gravity.CENTER);
		
		sub = new Button(getContext());
		sub.setText("-");
		sub.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				add(-1);
			}
		});
		
		// Zero height with weights 2, 1, 2 splits the height five ways: each button gets two
		// fifths and the number one fifth.
		addView(add, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 2));
		addView(text, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		addView(sub, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 2));
		
		// Without these attributes the range is 0 to 3 and the value starts at 0.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyNumberPicker);
		minValue = ta.getInt(0, 0);
		maxValue = ta.getInt(1, 3);
		value = ta.getInt(2, 0);
		ta.recycle();
		
		update();
	}
	
	private void update(){
		// Max is checked before min, so if min exceeds max the value ends at min; with range 0 to
		// 3, setting 5 shows 3.
		if(value > maxValue){
			value = maxValue;
		}
		if(value < minValue){
			value = minValue;
		}
		text.setText(String.valueOf(value));
		add.setEnabled(value < maxValue);
		sub.setEnabled(value > minValue);
	}
	public void setMaxValue(int max){
		this.maxValue = max;
		update();
	}
	public void setMinValue(int min){
		this.minValue = min;
		update();
	}
	public void setValue(int value){
		this.value = value;
		update();
	}
	public int getValue(){
		return this.value;
	}
	
	public void add(int val){
		int old = value;
		value += val;
		update();
		if(listener != null){
			listener.onValueChange(this, old, value);
		}
	}
	
	OnValueChangeListener listener;
	
	public void setListener(OnValueChangeListener listener) {
		this.listener = listener;
	}

	public interface OnValueChangeListener{
		void onValueChange(MyNumberPicker picker, int oldVal, int newVal);
	}
	
}
