package com.nordetix.selfiecamera.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide message bus between pages: listeners are told of each message, in the order they were
 * added, on the sender's thread, until one of them consumes it.
 */
public class MessageDeliverHelper {
    private static final MessageDeliverHelper INSTANCE = new MessageDeliverHelper();
    private final List<MessageListener> listeners = new ArrayList<>();

    public enum MessageTag {
        GALLERY_SELECTED, UPDATE_PHOTO_SET, SELECTED_PIC_CLEAR, DOWNLOAD_FILTER_CNANGE
    }

    public static MessageDeliverHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void addMessageListener(MessageListener listener) {
        // A listener added twice is told twice, and each remove drops only one entry.
        listeners.add(listener);
    }

    public synchronized void removeMessageListener(MessageListener listener) {
        listeners.remove(listener);
    }

    public void sendMessage(PageMessage message) {
        List<MessageListener> current;
        synchronized (this) {
            // Copied under the lock so listeners can add or remove themselves while being told,
            // and delivery runs without holding it.
            current = new ArrayList<>(listeners);
        }
        for (MessageListener listener : current) {
            if (listener.onMessage(message)) {
                // Consumed, so the listeners after this one don't get it.
                break;
            }
        }
    }
}
