/*
 * Reads an image id and a size from the first two cursor columns, in that order.
 */
package com.rentetec.ygodeck.model;

import android.database.Cursor;

public class CardImage {

	public int id;
	public int size;

	public CardImage(Cursor c) {
		id = c.getInt(0);
		size = c.getInt(1);
	}

}
