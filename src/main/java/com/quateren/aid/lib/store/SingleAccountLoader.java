/*
 * Looks up the accounts row whose id equals accountKey and parses its stored AID string, read from
 * the column named by DbStore.COLUMNS[1], into an Account with AidParser.parse.
 */
package com.quateren.aid.lib.store;

import android.database.Cursor;

import com.quateren.aid.lib.Account;
import com.quateren.aid.lib.AidParser;

final class SingleAccountLoader implements DbTask {
  private DbStore store;
  private String accountKey;

  SingleAccountLoader(DbStore store,
                      String accountKey) {
    this.store = store;
    this.accountKey = accountKey;
  }

  @Override
  public final Object execute() {
    Cursor c = null;
    Account acc = null;

    try {
      c = store.database.query("accounts",
                          DbStore.COLUMNS,
                          "id=?",
                          new String[] { accountKey }, null,
                          null, null);
      // With no match, moveToFirst is false and null is returned; if several rows match, only the
      // first is parsed.
      if(c.moveToFirst()) {
        acc = AidParser.parse(c.
                              getString(c.
                                        getColumnIndexOrThrow(
                                            DbStore.COLUMNS[1])));
      }
    } finally {
      // The cursor is closed even when parse throws.
      if (c != null) {
        c.close();
      }
    }
    return acc;
  }
}
