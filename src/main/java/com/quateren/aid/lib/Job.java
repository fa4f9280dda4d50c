package com.quateren.aid.lib;

/**
 * One API operation; API.runJob turns whatever it throws into an AIDException.
 */
abstract class Job {
    public abstract Object execute() throws Exception;
}
