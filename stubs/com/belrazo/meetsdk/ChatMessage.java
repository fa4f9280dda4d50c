/*
 * Stand-in for the meet SDK's chat message type (vendor meet SDK, can't be had).
 */
package com.belrazo.meetsdk;

public interface ChatMessage {
    long getCreatedTime();

    String getMessage();

    Participant getSender();
}
