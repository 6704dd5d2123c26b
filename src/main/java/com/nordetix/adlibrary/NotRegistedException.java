/*
 * Checked exception carrying only a detail message, with no other state.
 */
package com.nordetix.adlibrary;

public class NotRegistedException extends Exception {

    public NotRegistedException(String detailMessage) {
        super(detailMessage);
    }


}
