package util.a.y.auth;

import com.welrotec.idp.mobile.core.IdpStorageException;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * A store of named entries, each entry a set of blob columns (see {@link BlobDatabaseHelper}).
 */
public interface BlobStore {

    /**
     * The columns of an entry: its name, the blobs every entry holds and the optional ones. A
     * {@link BioAuthInput} enrollment holds its version (1), encrypted PIN (2), salt (3), IV (4),
     * wrapped key (5), storage id (6) and cipher init data (7).
     */
    enum Columns {
        ENTRY_NAME,
        REQUIRED_BLOB_1,
        REQUIRED_BLOB_2,
        REQUIRED_BLOB_3,
        REQUIRED_BLOB_4,
        REQUIRED_BLOB_5,
        REQUIRED_BLOB_6,
        REQUIRED_BLOB_7,
        OPTIONAL_BLOB_1,
        OPTIONAL_BLOB_2,
        OPTIONAL_BLOB_3,
        OPTIONAL_BLOB_4;

        public String columnName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    Set<String> listTables() throws IdpStorageException;

    Map<String, byte[]> loadEntries(String userName) throws IdpStorageException;

    byte[] getBlob(String userName, String key) throws IdpStorageException;

    void putEntries(String userName, Map<String, byte[]> entries) throws IdpStorageException;

    boolean removeEntry(String key) throws IdpStorageException;

    boolean hasEntry(String userName) throws IdpStorageException;
}
