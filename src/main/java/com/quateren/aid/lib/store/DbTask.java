package com.quateren.aid.lib.store;

/**
 * One piece of database work run by DbStore.
 */
interface DbTask {
    Object execute();
}
