/*
 * Callbacks fired when card numbers are updated and when the list type changes.
 */
package com.rentetec.ygodeck.listener;

public interface CardNumberListener {
    void onUpdated();

    void onListTypeChanged();
}
