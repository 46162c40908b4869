/*
 * Contract for sending a transport message with its event context and reporting the outcome to a
 * completion listener.
 */
package app.events;

import callbacks.CompletionListener;
import transport.Event;
import transport.TransportMessage;

public interface EventSender {
    void send(TransportMessage event, Event context, CompletionListener callback);
}
