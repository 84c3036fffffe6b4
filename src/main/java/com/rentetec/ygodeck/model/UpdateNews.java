/*
 * Plain holder for one news entry, a date string and its detail text.
 */
package com.rentetec.ygodeck.model;

public class UpdateNews {
    public String date;
    public String detail;
}
