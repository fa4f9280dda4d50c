package com.ng42;

/**
 * An interface which indicate whether the context is alive or not.
 */
public interface ContextStateListener {
    /**
     * Return current state of the context
     *
     * @return true if the context is working properly, false otherwise.
     */
    boolean isAlive();
}
