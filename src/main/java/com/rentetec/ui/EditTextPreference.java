/*
 * Extends the platform EditTextPreference so its summary is a format string filled with the
 * current text, and refreshed after the dialog is confirmed.
 */
package com.rentetec.ui;

import android.content.Context;
import android.util.AttributeSet;

public class EditTextPreference extends android.preference.EditTextPreference{
	public EditTextPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
    @Override
    protected void onDialogClosed(boolean positiveResult){
    	super.onDialogClosed(positiveResult);
    	// Refreshes the displayed summary once the new text is saved.
    	if(positiveResult){
    		notifyChanged();
    	}
    }
    
    @Override
    public CharSequence getSummary(){
    	CharSequence summary = super.getSummary();
        String val = getText();
        if(summary == null){
        	return null;
        } 
        return String.format(summary.toString(), val == null ? "" : val);
    }
}
