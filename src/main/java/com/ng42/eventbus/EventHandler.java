/*
 * Declares a handler that reports which event types it accepts and handles events.
 */
package com.ng42.eventbus;

public interface EventHandler {

    boolean canHandle(String eventType);

    void handle(Event event);

    String getType();
}
