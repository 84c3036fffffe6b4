/*
 * A multi-select list preference whose negative button reads "Reset". Confirming the dialog saves
 * normally, while closing it any other way sets the value to an empty string. `notifyChanged` runs
 * in both cases so the displayed state refreshes.
 */
package com.rentetec.ygodeck;

import android.content.Context;
import android.util.AttributeSet;

import com.rentetec.ui.MultiSelectListPreference;

public class MultiPreference extends MultiSelectListPreference {
    public MultiPreference(Context context, AttributeSet attr) {
        super(context, attr);
        setNegativeButtonText("Reset");
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {

        if (positiveResult)
            super.onDialogClosed(positiveResult);
        else
            setValue("");

        notifyChanged();
    }
}
