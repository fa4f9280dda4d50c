package util.database;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import util.crypto2.CryptoException;

/**
 * SecureDatabase of one store: the table named by the session, the file by the store alias.
 * The table's columns are SecureDatabase's (getColumnSql); rows are read whole.
 */
public class FingerprintSession extends SecureDatabase {

    public FingerprintSession(String sessionName, String storeAlias) {
        super(sessionName, storeAlias);
    }

    /**
     * Opens the database of the store
     */
    public void open() throws CryptoException {
        openWritable();
    }

    /**
     * @return the entries (blob values) stored in the table, in row order
     */
    public List<byte[]> readList() {
        List<byte[]> entries = new ArrayList<byte[]>();
        Cursor cursor = getDatabase().query(getTableName(), null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                for (int column = 0; column < cursor.getColumnCount(); column++) {
                    if (cursor.getType(column) == Cursor.FIELD_TYPE_BLOB) {
                        entries.add(cursor.getBlob(column));
                    }
                }
            }
        } finally {
            cursor.close();
        }
        return entries;
    }

    /**
     * @return the entry stored with the given one in its row, or null when no row holds it
     */
    public byte[] process(byte[] entry) {
        Cursor cursor = getDatabase().query(getTableName(), null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                byte[] found = null;
                boolean matches = false;
                for (int column = 0; column < cursor.getColumnCount(); column++) {
                    if (cursor.getType(column) != Cursor.FIELD_TYPE_BLOB) {
                        continue;
                    }
                    byte[] value = cursor.getBlob(column);
                    if (!matches && Arrays.equals(value, entry)) {
                        matches = true;
                    } else if (found == null) {
                        found = value;
                    }
                }
                if (matches) {
                    return found;
                }
            }
        } finally {
            cursor.close();
        }
        return null;
    }
}
