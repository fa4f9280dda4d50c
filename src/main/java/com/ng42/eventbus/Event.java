package com.ng42.eventbus;

/**
 * An event handed to an EventHandler.
 */
public class Event {
}
