/*
 * Implements the secure storage manager as a lazily created singleton that opens property storages
 * and first moves data out of older storage layouts. Whether a storage exists, or is destroyed, is
 * decided by creating cipher sessions for the tag with and without decoded name suffixes and
 * asking each whether it is ready. getPropertyStorage runs migratePropertyStorage when
 * propertyExists reports a storage. Migration either re-keys the old CacheStorage through
 * moveStorage and copies every property, or calls synchronizeStorage, which tries key-derivation
 * variants one after another through collectKeys. Lower-layer failures become
 * IdpSecureStorageException: codes 3237 and 3238 are kept, and other codes become 3217 or no code.
 */
package util.fingerprint.keys;

import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintSource;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.core.util.SecureByteArray;
import com.welrotec.idp.mobile.securestorage.IdpSecureStorageException;
import com.welrotec.idp.mobile.securestorage.PropertyStorage;
import com.welrotec.idp.mobile.securestorage.SecureStorageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import util.secret.ByteArrays;
import util.sdk.core.cipher.CharCipher;
import util.crypto2.CipherSession;
import util.crypto2.CryptoException;
import util.crypto2.Mode;
import util.crypto2.SessionFactory;
import util.crypto.spi.BytesProvider;
import util.crypto.codec.FingerprintUtils;

public class StorageManager implements SecureStorageManager {

   /**
    * Shared zero-length array, also used by decodeName as its data table.
    */
   public static final byte[] EMPTY_BYTES;

   public static final int FLAG_NONE;

   /**
    * Seed for decodeString; it is set by initSeed inside the static initializer before any string
    * is decoded.
    */
   private static long cipherSeed;

   /**
    * Created on first use in getInstance and kept for the life of the class.
    */
   private static StorageManager instance;

   /**
    * When non-null, migratePropertyStorage reads from this storage instead of building a
    * FallbackKeyLoader.
    */
   private CacheStorage cachedStorage;

   static {
      EMPTY_BYTES = new byte[]{};
      FLAG_NONE = 67;
      // The seed has to be in place first, because every later decodeString call depends on it.
      initSeed();
      instance = null;
   }

   private StorageManager() {
   }

   /**
    * Synchronized on the class so that two threads calling at the same time can't each create an
    * instance.
    */
   public static synchronized StorageManager getInstance() {

      if (instance == null) {
         instance = new StorageManager();
      }
      return instance;
   }

   @Override
   public PropertyStorage getPropertyStorage(String providerType,
                                             DeviceFingerprintSource deviceFingerprintSource
   ) throws IdpSecureStorageException {

      // Both arguments are checked before any session is created.
      ByteArrays.checkNotNull(providerType, deviceFingerprintSource);
      // Migration runs before the new storage is built, so the returned storage already holds the
      // moved properties.
      if (propertyExists(providerType)) {
         // storage in an older layout is moved over before it is opened
         migratePropertyStorage(providerType, deviceFingerprintSource);
      }
      // Each call builds a new CacheStorage under the suffixed name; the cachedStorage field is
      // not used here.
      PropertyStorage sm = new CacheStorage(providerType
            + decodeString("").intern(),
         deviceFingerprintSource);
      return sm;
   }

   @Override
   public PropertyStorage getPropertyStorage(String providerType) throws IdpSecureStorageException {
      // Passing the default fingerprint source means this overload goes through the same migration
      // path.
      PropertyStorage cachedStorage = getPropertyStorage(providerType, DeviceFingerprintSource.DEFAULT);

      return cachedStorage;
   }

   @Override
   public boolean hasPropertyStorage(String tag) throws IdpSecureStorageException {

      ByteArrays.checkArguments(tag);

      try {

         // Three names are checked: two suffixed forms and the bare tag.
         CipherSession session2 = SessionFactory.createSession(Mode.DEFAULT, tag +
            decodeString("").intern());
         CipherSession session5 = SessionFactory.createSession(Mode.DEFAULT, tag +
            decodeString("").intern());
         CipherSession session6 = SessionFactory.createSession(Mode.DEFAULT, tag);
         // Returns false only when none of the three sessions is ready.
         if (!session2.isReady() && !session5.isReady() && !session6.isReady()) {
            return false;
         } else {
            return true;
         }

      } catch (CryptoException cex) {
         // Codes 3237 and 3238 are passed on unchanged, and any other code becomes 3217; the
         // message comes from the exception through invokeEncodedMethod.
         if (3237 == cex.getErrorCode()) {
            throw new IdpSecureStorageException(3237, invokeEncodedMethod(CryptoException.class, cex));
         }
         else if (3238 == cex.getErrorCode()) {
            throw new IdpSecureStorageException(3238, invokeEncodedMethod(CryptoException.class, cex));
         }
         else {
            throw new IdpSecureStorageException(3217, invokeEncodedMethod(CryptoException.class, cex));
         }
      }
   }

   @Override
   public void destroyPropertyStorage(String tag) throws IdpSecureStorageException {

      ByteArrays.checkArguments(tag);

      try {

         CipherSession session2 = SessionFactory.createSession(Mode.DEFAULT, tag + decodeString("").intern());
         CipherSession session5 = SessionFactory.createSession(Mode.DEFAULT, tag +
            decodeString("").intern());
         CipherSession session6 = SessionFactory.createSession(Mode.DEFAULT, tag);
         // Each ready session is flushed on its own and sessions that aren't ready are skipped; a
         // failure partway leaves the earlier flushes done.
         if (session2.isReady()) {
            session2.flush();
         }
         if (session5.isReady()) {
            session5.flush();
         }
         if (session6.isReady()) {
            session6.flush();
         }

      } catch (CryptoException cex) {
         if (3237 == cex.getErrorCode()) {
            throw new IdpSecureStorageException(3237, invokeEncodedMethod(CryptoException.class, cex));
         }
         else if (3238 == cex.getErrorCode()) {
            throw new IdpSecureStorageException(3238, invokeEncodedMethod(CryptoException.class, cex));
         }
         else {
            throw new IdpSecureStorageException(3217, invokeEncodedMethod(CryptoException.class, cex));
         }
      }
   }

   public void migratePropertyStorage(
      String providerType,
      DeviceFingerprintSource deviceFingerprintSource
   ) throws IdpSecureStorageException {

      try {
         // The check is repeated because this method is public and can be called without
         // getPropertyStorage.
         boolean migrateOldStorage = propertyExists(providerType);
         if (migrateOldStorage) {
            // The target uses the same suffixed name that getPropertyStorage opens.
            CacheStorage targetStorage = new CacheStorage(providerType
                  + decodeString("").intern(),
               deviceFingerprintSource);

            CipherSession session2 = SessionFactory.createSession(Mode.DEFAULT, providerType);

            // A ready session under the bare name selects the re-key and copy path.
            if (session2.isReady()) {
               CacheStorage cacheStorage = cachedStorage != null ? cachedStorage : new FallbackKeyLoader(providerType, deviceFingerprintSource);

               // The source must be switched to a readable key before copying, or
               // copyAllProperties could not read it.
               moveStorage(cacheStorage);

               copyAllProperties(cacheStorage, targetStorage);

               // The bare-name data is flushed only after every property has been copied.
               session2.flush();
            } else if (SessionFactory.createSession(Mode.DEFAULT, providerType
                  + decodeString("").intern()).isReady()) {
               synchronizeStorage(providerType, deviceFingerprintSource);
            }
         }
      } catch (CryptoException cex) {
         if (3237 == cex.getErrorCode()) {
            throw new IdpSecureStorageException(3237, invokeEncodedMethod(CryptoException.class, cex));
         }
         else if (3238 == cex.getErrorCode()) {
            throw new IdpSecureStorageException(3238, invokeEncodedMethod(CryptoException.class, cex));
         }
         else {
            // For codes other than 3237 and 3238 the original exception is kept as the cause.
            throw new IdpSecureStorageException(3217, cex, invokeEncodedMethod(CryptoException.class, cex));
         }
      }
      catch (PasswordManagerException | DeviceFingerprintException | IdpSecureStorageException idpException) {
         int idpCode = idpException.getCode();

         if (3237 == idpCode) {
            throw new IdpSecureStorageException(3237, invokeEncodedMethod(IdpException.class, idpException));
         }
         else if (3238 == idpCode) {
            throw new IdpSecureStorageException(3238, invokeEncodedMethod(IdpException.class, idpException));
         }
         else {
            throw new IdpSecureStorageException(3217, idpException, invokeEncodedMethod(IdpException.class, idpException));
         }
      }
   }

   public void synchronizeStorage(String providerType,
                                  DeviceFingerprintSource deviceFingerprintSource
   ) throws IdpSecureStorageException {

      // Decoded once and reused for every legacy loader name below.
      String tagSuffix = decodeString("").intern();

      if (!propertyExists(providerType)) {
         return;
      }

      // The default variant (not single, param 0) is used to take the first count of keys.
      BytesProvider callBackDefault = createCallback(deviceFingerprintSource, false, 0);

      try {

         KeyLoader keyLoader = new KeyLoader(providerType + tagSuffix, deviceFingerprintSource);
         keyLoader.setKeyProvider(callBackDefault);
         keyLoader.open();

         String newProviderType = providerType
            + decodeString("").intern();
         CacheStorage cacheStorage = new CacheStorage(newProviderType, deviceFingerprintSource);
         cacheStorage.open();

         // This list is the count before any move and is compared with what is left at the end.
         List<byte[]> allKeysSet = keyLoader.listKeys();

         keyLoader.listKeys();
         // Closed before collectKeys opens its own loaders on the same name.
         keyLoader.close();

         // each key variant is tried in turn until no key is left behind
         BytesProvider callBackBackupParam2 = createCallback(deviceFingerprintSource, true, 2);
         // Variants are tried in the order (true,2), (true,1), (false,0), (true,3), (true,4), and
         // each runs only if keys remain. For example, with five keys where the first variant
         // moves three, the second variant is tried on the last two.
         List<byte[]> allKeysSetTemp = collectKeys(providerType + tagSuffix, cacheStorage, deviceFingerprintSource, callBackBackupParam2);
         if (allKeysSetTemp.size() != 0) {

            BytesProvider callBackNativeSecretLongDefWrite = createCallback(deviceFingerprintSource, true, 1);
            allKeysSetTemp = collectKeys(providerType + tagSuffix, cacheStorage, deviceFingerprintSource, callBackNativeSecretLongDefWrite);
            if (allKeysSetTemp.size() != 0) {

               BytesProvider callBackOldDefault = createCallback(deviceFingerprintSource, false, 0);
               allKeysSetTemp = collectKeys(providerType + tagSuffix, cacheStorage, deviceFingerprintSource, callBackOldDefault);
               if (allKeysSetTemp.size() != 0) {
                  BytesProvider callBackNativeSecretLong2TPMMissing = createCallback(deviceFingerprintSource, true, 3);
                  allKeysSetTemp = collectKeys(providerType + tagSuffix, cacheStorage, deviceFingerprintSource, callBackNativeSecretLong2TPMMissing);

                  if (allKeysSetTemp.size() != 0) {
                     BytesProvider callBackNativeSecretLong2SetupStage = createCallback(deviceFingerprintSource, true, 4);
                     allKeysSetTemp = collectKeys(providerType + tagSuffix, cacheStorage, deviceFingerprintSource, callBackNativeSecretLong2SetupStage);
                  }
               }
            }
         }

         // Closed once after every pass has written into it.
         cacheStorage.close();

         if (allKeysSet.size() > 0) {
            // no key at all could be moved
            if (allKeysSet.size() == allKeysSetTemp.size()) {
               throw new IdpSecureStorageException(decodeString("").intern());
            }
         }

         // Some keys moved. For example, with four at the start and one left, one line is written
         // and the legacy store is deleted; with none left only the deletion happens.
         if (allKeysSet.size() > 0 && allKeysSet.size() > allKeysSetTemp.size()) {

            // Reopened because it was closed before the passes; it still has the default provider
            // set earlier.
            keyLoader.open();

            for (byte[] key : allKeysSetTemp) {

               byte[] decKey = keyLoader.decryptKey(key);
               // Each line written holds the decrypted key, a decoded string and the stored key
               // form.
               FingerprintUtils.writeFile(decodeString("").intern(),
                  new String(decKey) + decodeString("").intern() + new String(key));
            }

            keyLoader.getStore().delete();
         }

      } catch (PasswordManagerException ex) {
         // Codes 3237 and 3238 are kept; any other code yields an exception with no code.
         int pmCode = ex.getCode();

         if (3237 == pmCode) {
            throw new IdpSecureStorageException(3237, invokeEncodedMethod(PasswordManagerException.class, ex));
         } else if (3238 == pmCode) {
            throw new IdpSecureStorageException(3238, invokeEncodedMethod(PasswordManagerException.class, ex));
         } else {
            throw new IdpSecureStorageException(invokeEncodedMethod(PasswordManagerException.class, ex));
         }
      } catch (DeviceFingerprintException | CryptoException e) {
         // Fingerprint and cipher failures are reduced to a message with no code.
         throw new IdpSecureStorageException(invokeEncodedMethod(Exception.class, e));
      }
   }

   /**
    * Moves every key of the given storage that can be read with the given key provider
    * into the cache storage and returns the keys that are left.
    */
   private static List<byte[]> collectKeys(String providerType,
                                           CacheStorage cacheStorage, DeviceFingerprintSource deviceFingerprintSource,
                                           BytesProvider callBackBackup
   ) throws IdpSecureStorageException, CryptoException, PasswordManagerException, DeviceFingerprintException {
      // A fresh loader is opened on every call so that the given key provider applies to it.
      KeyLoader keyLoader = new KeyLoader(providerType, deviceFingerprintSource);

      keyLoader.setKeyProvider(callBackBackup);
      keyLoader.open();

      new ArrayList<byte[]>();
      for (byte[] key : keyLoader.listKeys()) {

         // Keys that this provider can't read are skipped and stay in the store.
         if (keyLoader.isReadable(key)) {
            copyProperty(keyLoader, cacheStorage, key);
         }
      }
      // Listing again gives only what is left, because copyProperty removes each key it moves.
      List<byte[]> remainingKeys = keyLoader.listKeys();
      keyLoader.close();
      return remainingKeys;
   }

   private static void copyProperty(KeyLoader keyLoader, CacheStorage cacheStorage, byte[] key) throws IdpSecureStorageException, CryptoException {

      KeyLoader oldPrefs = keyLoader;
      CacheStorage cacheStorage2 = cacheStorage;

      // The stored key is decoded into the property name used by both storages.
      byte[] decKey = oldPrefs.decodeKey(key);
      SecureByteArray value = oldPrefs.readProperty(decKey);

      // A property already in the target wins, and the legacy value is dropped.
      if (!cacheStorage2.hasProperty(decKey)) {
         cacheStorage2.writeProperty(decKey,
            value,
            true);
      }
      // Removed from the source either way, so it is not counted as remaining.
      oldPrefs.removeKey(decKey);
   }

   /**
    * Derivation is lazy: each toBytes call derives the key from the captured source and flags when
    * the loader asks for it.
    */
   static BytesProvider createCallback(final DeviceFingerprintSource deviceFingerprintSource, final boolean single, final int param) {
      return new BytesProvider() {
         @Override
         public byte[] toBytes() {
            return CacheStorage.deriveKey(deviceFingerprintSource, single, param);
         }
      };
   }

   /**
    * Switches the storage to the next key variant as long as it still can't be read.
    */
   private void moveStorage(final CacheStorage cacheStorage) throws DeviceFingerprintException {

      // Variants are tried in the order 2, 3, 1, 4, and each is switched in only while the current
      // key still fails. For example, if the first key fails and variant 2 loads, variant 2 stays
      // set. The last variant is set without being checked.
      if (verifyStorage(cacheStorage)) {
         cacheStorage.setKeyProvider(new BytesProvider() {
            @Override
            public byte[] toBytes() {
               return cacheStorage.deriveKey(true, 2);
            }
         });

         if (verifyStorage(cacheStorage)) {
            cacheStorage.setKeyProvider(new BytesProvider() {
               @Override
               public byte[] toBytes() {
                  return cacheStorage.deriveKey(true, 3);
               }
            });

            if (verifyStorage(cacheStorage)) {
               cacheStorage.setKeyProvider(new BytesProvider() {
                  @Override
                  public byte[] toBytes() {
                     return cacheStorage.deriveKey(true, 1);
                  }
               });

               if (verifyStorage(cacheStorage)) {
                  cacheStorage.setKeyProvider(new BytesProvider() {
                     @Override
                     public byte[] toBytes() {
                        return cacheStorage.deriveKey(true, 4);
                     }
                  });
               }
            }
         }
      }
   }

   /**
    * Returns true when the storage can't be read with its current key.
    */
   private boolean verifyStorage(CacheStorage cacheStorage) {

      try {
         // Opening and loading the whole store is what tests whether the current key works.
         cacheStorage.open();
         cacheStorage.getStore().load();

      } catch (CryptoException cex) {
         // These two codes, or a message equal to the decoded string below, count as the key not
         // fitting.
         if (3237 == cex.getErrorCode() || 3238 == cex.getErrorCode()) {
            return true;
         }
         if (decodeString("").intern().equals(invokeEncodedMethod(CryptoException.class, cex))) {
            return true;
         }
      } catch (PasswordManagerException | IdpSecureStorageException | DeviceFingerprintException e) {
         // any other failure leaves the key as it is
      } finally {
         // Close errors are ignored so that they don't change the result.
         try {
            cacheStorage.close();
         } catch (Exception ex) {
         }
      }
      // Reached on success and on any failure not matched above.
      return false;
   }

   private void copyAllProperties(CacheStorage from, CacheStorage to)
      throws PasswordManagerException, DeviceFingerprintException, IdpSecureStorageException {

      from.open();
      to.open();
      // Every key is handled one by one; a key already in the target keeps its target value.
      Set<byte[]> allKeys = from.getAllKeys();

      if (!allKeys.isEmpty()) {

         for (byte[] key : allKeys) {

            if (!to.hasProperty(key)) {

               to.writeProperty(key,
                  from.readProperty(key),
                  true);
            }
            // The key is removed from the source even when the target already had it.
            from.removeKey(key);
         }
      }

      from.close();
      to.close();
   }

   public boolean propertyExists(String providerType) throws IdpSecureStorageException {

      try {

         // Only the suffixed name and the bare name are checked here, fewer than in
         // hasPropertyStorage.
         CipherSession keystoreProtected3 = SessionFactory.createSession(Mode.DEFAULT, providerType +
            decodeString("").intern());
         CipherSession propCheck = SessionFactory.createSession(Mode.DEFAULT, providerType);

         boolean result = keystoreProtected3.isReady() || propCheck.isReady();
         if (!result) {
            return false;
         } else {
            return true;
         }
      } catch (CryptoException cex) {
         if (3237 == cex.getErrorCode()) {
            throw new IdpSecureStorageException(3237, invokeEncodedMethod(CryptoException.class, cex));
         }
         else if (3238 == cex.getErrorCode()) {
            throw new IdpSecureStorageException(3238, invokeEncodedMethod(CryptoException.class, cex));
         }
         else {
            throw new IdpSecureStorageException(3217, cex, invokeEncodedMethod(CryptoException.class, cex));
         }
      }
   }

   private static String decodeString(String s) {
      // The first four decoded chars act as a key: each later char is XORed with chars[index % 4]
      // and with (index - 4) * cipherSeed cut to 16 bits. For example, index 6 uses chars[2] and 2
      // * cipherSeed. Only the chars after those four are returned.
      char[] chars = s != null ? s.toCharArray() : null;
      chars = CharCipher.decode(cipherSeed, chars);
      int index = 4;

      while (index < chars.length) {
         chars[index] = (char) (int) (chars[index] ^ chars[index % 4] ^ (index - 4) * cipherSeed);
         index++;
      }

      return new String(chars, 4, chars.length - 4);
   }

   private static String decodeName(int first, int second, short third) {
      // Length is 10 - first * 4 and the table start is 4 - second * 3. Each byte is the previous
      // byte plus the next table entry minus 7, starting from 103 - third * 2.
      int length = 10 - first * 4;
      int dataIndex = 4 - second * 3;
      byte[] data = EMPTY_BYTES;
      int value = 103 - third * 2;
      byte[] result = new byte[length];
      int last = length - 1;
      int position;
      if (data == null) {
         position = 0;
         dataIndex++;
         value = last + value - 7;
      } else {
         position = 0;
      }
      while (true) {
         result[position] = (byte) value;
         if (position == last) {
            return new String(result, 0);
         }
         byte next = data[dataIndex];
         position++;
         dataIndex++;
         value = value + next - 7;
      }
   }

   /**
    * Calls the no-argument method whose name is stored encoded and returns its result.
    */
   private static String invokeEncodedMethod(Class<?> type, Object target) {
      try {
         // Null parameter types and arguments select and call a no-argument method, and its result
         // is cast to String.
         return (String) type.getMethod(decodeName(0, 0, (short) 0), (Class<?>[]) null).invoke(target, (Object[]) null);
      } catch (Throwable e) {
         // For a wrapped failure the cause is thrown, so callers see the target's own exception
         // instead of the reflection wrapper.
         Throwable cause = e.getCause();
         if (cause != null) {
            throw rethrow(cause);
         }
         throw rethrow(e);
      }
   }

   /**
    * Package-visible, so the seed can be reset from inside the package.
    */
   static void initSeed() {
      cipherSeed = 8004833677996685641L;
   }

   /**
    * The unchecked cast lets a checked throwable escape without being declared. The return type
    * lets callers write throw rethrow(...), but the method never returns.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
