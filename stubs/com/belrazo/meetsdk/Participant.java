/*
 * Stand-in for the meet SDK's participant type (vendor meet SDK, can't be had).
 */
package com.belrazo.meetsdk;

public interface Participant {
}
