/*
 * Builds a friend from the first four cursor columns, in the order id, status, name, email; online
 * is not read from the cursor and keeps its default, false.
 */
package com.rentetec.ygodeck.model;

import android.database.Cursor;

public class Friend {
    public static int STATUS_REQUEST_IN = -1;
    public static int STATUS_REQUEST_OUT = 1;
    public static int STATUS_DENY = -2;
    public static int STATUS_FRIEND = 2;

    public long id;
    public int status;
    public String name;
    public String email;
    public boolean online;

    public Friend(Cursor c) {
        int i = 0;
        id = c.getLong(i++);
        status = c.getInt(i++);
        name = c.getString(i++);
        email = c.getString(i++);
    }
}
