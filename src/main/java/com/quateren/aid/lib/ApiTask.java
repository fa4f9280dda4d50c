package com.quateren.aid.lib;

/**
 * A job whose work is done in perform().
 */
abstract class ApiTask extends Job {
    public abstract Object perform() throws Exception;

    @Override
    public Object execute() throws Exception {
        return perform();
    }
}
