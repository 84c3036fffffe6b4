/*
 * Reads cursor columns by name. An absent column gives 0 or an empty string, and a null string
 * value also gives an empty string.
 */
package com.rentetec.ygodeck.model;

import android.database.Cursor;

public class AbstractModel {

	protected int getInt(Cursor c, String col) {
		int i = c.getColumnIndex(col);
		return i == -1 ? 0 : c.getInt(i);
	}

	protected String getString(Cursor c, String col) {
		int i = c.getColumnIndex(col);
		if (i == -1 || c.isNull(i)) {
			return "";
		}
		return c.getString(i);
	}

}
