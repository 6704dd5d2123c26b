package com.nordetix.selfiecamera.utils;

/**
 * A message of MessageDeliverHelper: what happened (tag) and what it is about (content).
 */
public class PageMessage {
    /**
     * Both fields are final, so a message cannot change after it is built.
     */
    public final MessageDeliverHelper.MessageTag tag;
    public final Object content;

    public PageMessage(MessageDeliverHelper.MessageTag tag, Object content) {
        this.tag = tag;
        this.content = content;
    }
}
