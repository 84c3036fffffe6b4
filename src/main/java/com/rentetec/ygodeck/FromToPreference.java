/*
 * A dialog preference that edits two numbers, from and to, and persists them packed into one int,
 * with from in the high 16 bits and to in the low 16 bits. Pressing OK reads both fields; any
 * other close, including the Reset button, zeroes both. The summary shows only the parts above
 * zero.
 */
package com.rentetec.ygodeck;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

public class FromToPreference extends DialogPreference {
    int fromValue;
    int toValue;
    EditText from;
    EditText to;

    public FromToPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDialogLayoutResource(R.layout.view_from_to);
        setPositiveButtonText(android.R.string.ok);
        setNegativeButtonText("Reset");
        setDialogIcon(null);
    }

    @Override
    protected View onCreateDialogView() {
        View view = super.onCreateDialogView();
        from = (EditText) view.findViewById(R.id.from);
        to = (EditText) view.findViewById(R.id.to);
        return view;
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        // Zero or negative values show as an empty field, since parseValue returns "" for them.
        from.setText(parseValue(fromValue));
        to.setText(parseValue(toValue));
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            fromValue = parseEditText(from);
            // to is clamped to 0..65535 so it fits the low half; entering 70000 stores 65535.
            toValue = Math.max(0, Math.min(0xffff, parseEditText(to)));
        } else {
            setValue(0);
        }

        // Both branches persist, so a reset writes 0.
        persistInt(getValue());
        notifyChanged();
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        if (restorePersistedValue) {
            // Without a stored value this reads 0, which unpacks to from 0 and to 0.
            setValue(this.getPersistedInt(0));
        } else {
            int value = (Integer) defaultValue;
            setValue(value);
            persistInt(value);
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray typedArray, int index) {
        return typedArray.getInteger(index, 0);
    }

    @Override
    public CharSequence getSummary() {
        String summary = "";

        if (fromValue > 0) {
            summary += "From " + fromValue + " ";
        }

        if (toValue > 0) {
            summary += "To " + toValue;
        }

        return summary;
    }

    private void setValue(int value) {
        // For 196618 this gives from 3 and to 10; getValue packs them back as (3 << 16) | 10.
        fromValue = value >> 16; // hi-16 bits
        toValue = value & 0xffff; // lo-16 bits
    }

    private int getValue() {
        return (fromValue << 16) | toValue;
    }

    private int parseEditText(EditText text) {
        int i = 0;

        try {
            // Empty or non-numeric text yields 0.
            i = Integer.parseInt(text.getText().toString());
        } catch (Exception e) {
            // ignore
        }

        return i;
    }

    private String parseValue(int value) {
        return value <= 0 ? "" : String.valueOf(value);
    }
}
