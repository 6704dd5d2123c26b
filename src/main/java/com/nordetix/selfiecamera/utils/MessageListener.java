package com.nordetix.selfiecamera.utils;

/**
 * Receives the messages sent through MessageDeliverHelper; returning true consumes the message, so
 * listeners added later do not get it.
 */
public interface MessageListener {
    /**
     * Return false to pass the message on to the next listener.
     */
    boolean onMessage(PageMessage message);
}
