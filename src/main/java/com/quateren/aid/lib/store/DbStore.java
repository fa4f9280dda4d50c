package com.quateren.aid.lib.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quateren.aid.lib.Account;
import com.quateren.aid.lib.AidParser;

/**
 * Keeps accounts in the SQLite table "accounts": the id and the formatted AID.
 */
public final class DbStore implements Store {
    static final String[] COLUMNS = {"id", "aid"};
    private static final String DB_NAME = "quateren_aid.db";

    final SQLiteDatabase database;

    public DbStore(Context context) {
        database = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE accounts (id TEXT PRIMARY KEY, aid TEXT NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    public final Account load(String id) {
        return (Account) new SingleAccountLoader(this, id).execute();
    }

    public final void save(Account account) {
        ContentValues values = new ContentValues();
        values.put(COLUMNS[0], account.getId());
        values.put(COLUMNS[1], AidParser.format(account));
        database.insertWithOnConflict("accounts", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public final Account[] loadAll() {
        return (Account[]) new AllAccountLoader(this).execute();
    }

    public final void remove(String id) {
        database.delete("accounts", "id=?", new String[] {id});
    }
}
