/*
 * Runs one HTTP request on a background thread and keeps its outcome for later reading. Callers
 * set the base URL, token, cookies and named parameters through the setters, then start the
 * thread. run waits two seconds and checks that the base URL is set and that each required
 * parameter key holds non-blank text. It then executes the request through HttpClient, copies the
 * response headers and body, and sets errorCode and errorMessage according to what failed. One
 * static CookieManager, installed as the system default handler by the first instance, is shared
 * by all instances, and every string is built at run time by three static decode helpers from
 * tables filled in the static initializer.
 */
package util.pin;

import com.welrotec.idp.mobile.core.IdpNetworkException;
import com.welrotec.idp.mobile.core.net.DskppTlsConfiguration;
import com.welrotec.idp.mobile.core.util.SecureString;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import util.keystore2.AuthException;
import util.core.sdk.http.HttpClient;
import util.secret.SecureText;
import util.strings.Checks;

class CookieFetcher extends Thread {
    /**
     * Shared by every instance; it stays null until the first constructor calls initCookieManager.
     */
    static CookieManager cookieManager = null;
    public static int xorKey;
    public static byte[] encodedStrings;
    private DskppTlsConfiguration tlsConfig = null;
    /**
     * The four parameter keys that isValid requires; keys[1] and keys[3] use the same decodeChars
     * arguments as addParam and addSecureParam, so those two setters fill required keys.
     */
    private String[] names;
    private SecureString baseUrl;
    private List<HttpCookie> cookies;
    private String token;
    private String response;
    /**
     * 0 after successful validation, 1 when validation fails, 2 for IdpNetworkException or
     * IOException, 3 for SecurityException or a checkSession match, 4 for a missing token or any
     * other exception.
     */
    private int errorCode;
    private String errorMessage;
    private Hashtable<String, String> headers;
    private String log;
    boolean debug;
    /**
     * Passed whole to HttpClient; putting a value under an existing key replaces the earlier
     * value, so each setter keeps only its latest value.
     */
    private Map<String, SecureString> params;
    private Runnable callback;

    static {
        // Both tables must be filled before any instance exists, because the constructor already
        // calls decodeChars and reflectedInt.
        initBytes();
        initSeeds();
    }

    public CookieFetcher(boolean debug, DskppTlsConfiguration configuration) {
        String[] keys = new String[4];
        keys[0] = decodeString("").intern();
        keys[1] = decodeChars((char) 0, 12, 0).intern();
        keys[2] = decodeString("").intern();
        keys[3] = decodeChars((char) 0x5011, 6, 12).intern();
        names = keys;
        baseUrl = null;
        cookies = null;
        token = null;
        response = "";
        errorCode = 0;
        // The offset into the character table depends on a value fetched reflectively at run time.
        // If reflectedInt returns 0, (0 + 20) >> 6 is 0, and the offset is 0x1003.
        int shift = (reflectedInt() + 20) >> 6;
        errorMessage = decodeChars((char) (shift + 0x1003), 2, 18).intern();
        headers = null;
        log = null;
        this.debug = debug;
        params = new HashMap<>();
        // Seeding these entries means later setters overwrite keys that already exist rather than
        // adding new ones.
        params.put(decodeString("").intern(), new SecureText(decodeString("").intern()));
        params.put(decodeString("").intern(), new SecureText(decodeString("").intern()));
        params.put(decodeChars((char) 0, 10, 20).intern(), new SecureText(decodeString("").intern()));
        tlsConfig = configuration;
        initCookieManager();
    }

    /**
     * Only the first call creates the manager. ACCEPT_ORIGINAL_SERVER keeps only cookies whose
     * domain matches the server that sent them, and setDefault makes this manager the JVM-wide
     * cookie handler.
     */
    private void initCookieManager() {
        if (cookieManager == null) {
            cookieManager = new CookieManager();
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
            CookieHandler.setDefault(cookieManager);
        }
    }

    private void clearCookies() {
        cookieManager.getCookieStore().removeAll();
    }

    /**
     * A null or empty list empties the shared store for every instance. Otherwise each cookie's
     * text and path are written under one single key, so with several cookies only the last
     * survives in params; the cookies are never added to the CookieManager store.
     */
    public void setCookies(List<HttpCookie> cookies) {
        this.cookies = cookies;
        if (cookies == null || cookies.size() <= 0) {

            clearCookies();
            this.cookies = null;
        } else {

            for (int i = 0; i < this.cookies.size(); i++) {
                HttpCookie cookie = this.cookies.get(i);
                Checks.requireType(false, selfClass(), decodeString("").intern() + cookie.toString() + decodeString("").intern() + cookie.getPath() + decodeString("").intern());
                params.put(decodeString("").intern(), new SecureText(cookie.toString() + decodeChars((char) 0, 1, 30).intern() + cookie.getPath() + decodeString("").intern()));
            }
        }

    }

    /**
     * Nothing is checked here; a null URL makes isValid fail later.
     */
    public void setBaseUrl(SecureString url) {
        Checks.requireType(false, selfClass(), decodeChars((char) 0xe27b, 8, 31).intern() + url);
        this.baseUrl = url;
    }

    public void addParam(String param) {
        Checks.requireType(false, selfClass(), decodeString("").intern() + param);
        // Null or empty input is ignored and the previous value stays in place; the same holds in
        // the other setters.
        if (param != null && param.length() > 0) {
            params.put(decodeChars((char) 0, 12, 0).intern(), new SecureText(param));
        }

    }

    public void addSecureParam(String param) {
        Checks.requireType(false, selfClass(), decodeChars((char) 0x9e77, 11, 39).intern() + param);
        if (param != null && param.length() > 0) {
            params.put(decodeChars((char) 0x5011, 6, 12).intern(), new SecureText(param));
        }

    }

    public void setToken(String token) {
        Checks.requireType(false, selfClass(), decodeChars((char) 4540, 9, 50).intern() + token);
        this.token = token;
    }

    /**
     * Stores the value in params under a decoded key and leaves the log field untouched.
     */
    public void appendLog(String value) {
        Class<?> type = selfClass();
        StringBuilder builder = new StringBuilder();
        // signum yields -1, 0 or 1, so the decoded label is 19, 18 or 17 chars long.
        int length = 18 - Long.signum(reflectedLong());
        int start = ((reflectedInt() + 20) >> 6) + 0x3b;
        Checks.requireType(false, type, builder.append(decodeChars((char) 1093, length, start).intern()).append(value).toString());
        if (value != null && value.length() > 0) {
            params.put(decodeString("").intern(), new SecureText(value));
        }

    }

    public void setParam(String value) {
        Checks.requireType(false, selfClass(), decodeChars((char) 0, 11, 76).intern() + value);
        if (value != null && value.length() > 0) {
            params.put(decodeChars((char) 0xbf71, 6, 87).intern(), new SecureText(value));
        }

    }

    /**
     * run executes on its own thread, so getters see the finished values when called from the
     * callback or after join.
     */
    public int getErrorCode() {
        Checks.requireType(false, selfClass(), decodeString("").intern() + errorCode);
        return errorCode;
    }

    public String getResponse() {
        Checks.requireType(false, selfClass(), decodeChars((char) 0xf310, 9, 93).intern() + response);
        return response;
    }

    /**
     * log starts null and only parseHeaders appends to it.
     */
    public String getLog() {
        Checks.requireType(false, selfClass(), decodeChars((char) 0x5710, 15, 102).intern());
        return log;
    }

    public Hashtable<String, String> getHeaders() {
        Checks.requireType(false, selfClass(), decodeString("").intern());
        return headers;
    }

    @Override
    public void run() {
        Checks.requireType(false, selfClass(), decodeString("").intern());
        try {
            // An interrupt cuts the delay short and is swallowed, and the request still goes
            // ahead.
            sleep(2000L);
        } catch (InterruptedException ignored) {

        }
        // isValid has already set errorCode and errorMessage, so the callback can read why the
        // request was skipped.
        if (!isValid()) {
            Checks.requireType(false, selfClass(), decodeString("").intern());
            if (callback != null) {
                Checks.requireType(false, selfClass(), decodeString("").intern());
                callback.run();
            }
            return;
        }

        HttpClient c = new HttpClient(params, tlsConfig);
        Checks.requireType(false, selfClass(), invokeStringMethod(Object.class, params));
        if (token != null) {
            SecureString responseData = null;
            try {
                // A malformed base URL raises MalformedURLException, an IOException, so it ends as
                // code 2.
                responseData = c.execute(new URL(baseUrl.toString()), token);
                Checks.requireType(false, selfClass(), token);
                parseHeaders(c);
                Checks.requireType(false, selfClass(), headers.toString());
                // Headers are copied before the body is decoded. An unknown charset name raises
                // UnsupportedEncodingException, which is also an IOException and gives code 2.
                response = new String(responseData.toByteArray(), decodeString("").intern());
                Checks.requireType(false, selfClass(), response);
                // This runs only after a successful request and can turn it into code 3.
                checkSession(response);

            } catch (IdpNetworkException e) {
                Checks.requireType(true, selfClass(), decodeChars((char) 0, 29, 117).intern() + e);
                errorCode = 2;
                errorMessage = invokeStringMethod(IdpNetworkException.class, e);
            } catch (IOException e) {
                Checks.requireType(true, selfClass(), decodeChars((char) 0, 29, 117).intern() + e);
                errorCode = 2;
                errorMessage = invokeStringMethod(IOException.class, e);
            } catch (SecurityException e) {
                Checks.requireType(true, selfClass(), decodeString("").intern() + e);
                errorCode = 3;
                errorMessage = invokeStringMethod(SecurityException.class, e);
            } catch (Exception e) {
                Checks.requireType(true, selfClass(), decodeChars((char) 1823, 30, 146).intern() + e);
                errorCode = 4;
                errorMessage = invokeStringMethod(Exception.class, e);
            } finally {
                // The raw body is wiped on every path; response already holds its own String copy.
                if (responseData != null) {
                    responseData.wipe();
                }
            }

        } else {
            // The exception ends the thread before the callback is reached, so callers waiting on
            // the callback are not notified.
            errorCode = 4;
            errorMessage = decodeString("").intern();
            throw new IllegalArgumentException(decodeString("").intern());
        }
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * Header names are lowercased with Locale.US, so lookups must use the lowercase form. A name
     * with several values keeps only the last in headers, while log records every pair. Pairs with
     * a null name or value are skipped, and headers is rebuilt on each call.
     */
    private void parseHeaders(HttpClient c) {
        Map<String, List<String>> headerFields = c.getHeaderFields();
        headers = new Hashtable<>();
        for (String key : headerFields.keySet()) {
            List<String> list = headerFields.get(key);
            for (int j = 0; j < list.size(); ++j) {
                String value = list.get(j);
                if ((key != null) && (value != null)) {
                    headers.put(key.toLowerCase(Locale.US), value);
                    log += decodeChars((char) 0, 8, 176).intern() + key + decodeChars((char) 0xe34b, 8, 184).intern() + value + decodeChars((char) 0xe2c4, 1, 192).intern();
                }
            }
        }
    }

    /**
     * Reads cookies for baseUrl from the shared store and returns them in a separate list, so
     * callers can change it without altering the store's result.
     */
    public ArrayList<HttpCookie> getCookies() throws URISyntaxException, AuthException {
        URI uri = new URI(baseUrl.toString());
        List<HttpCookie> cookies = cookieManager.getCookieStore().get(uri);
        ArrayList<HttpCookie> returnCookies = new ArrayList<>();
        for (int i = 0; i < cookies.size(); i++) {
            returnCookies.add(cookies.get(i));
        }

        return returnCookies;
    }


    /**
     * errorCode is set to 1 first, so every false return leaves 1; only a full pass resets it to
     * 0. The first blank required key stops the loop, and its name is added to the message.
     */
    private boolean isValid() {
        errorCode = 1;
        Checks.requireType(false, selfClass(), decodeString("").intern());
        if (baseUrl != null) {
            String str;
            String[] keys;
            keys = names;
            int count = keys.length;

            for (int index = 0; index < count; ++index) {
                str = keys[index];
                if (isBlank(params.get(str).toString())) {
                    errorMessage = decodeChars((char) 0, 20, 193).intern() + str;
                    return false;
                }
            }
            errorCode = 0;
            Checks.requireType(false, selfClass(), decodeChars((char) 0x6caa, 19, 213).intern());
            return true;
        } else {
            errorMessage = decodeString("").intern();
            return false;
        }
    }

    private boolean isBlank(String str) {
        // Whitespace-only text counts as blank; "  " trims to length 0.
        return str == null || str.trim().length() == 0;
    }

    private void checkSession(String content) {
        // Lowercasing the body makes both marker checks case-insensitive. A match sets code 3 and
        // nothing here ever clears it.
        if (content.toLowerCase(Locale.US).contains(decodeString("").intern()) || content.toLowerCase(Locale.US).contains(decodeString("").intern())) {
            Checks.requireType(true, selfClass(), decodeString("").intern() + content);
            errorCode = 3;
            errorMessage = decodeChars((char) 0x7894, 25, 232).intern();
        }

    }

    /**
     * Set this before start so the running thread sees it.
     */
    public void setCallback(Runnable runnable) {
        this.callback = runnable;
    }

    // Calls an encoded-name, no-argument method of Object on this instance and returns the resulting class.
    private Class<?> selfClass() {
        try {
            // The Class returned is passed as the second argument in every Checks.requireType
            // call.
            return (Class<?>) Object.class.getMethod(decodeBytes(encodedStrings[72], (byte) -encodedStrings[40], (byte) 54)).invoke(this);
        } catch (Throwable e) {
            // The reflective wrapper is removed, so the invoked method's own exception propagates
            // unchecked.
            throw rethrowCause(e);
        }
    }

    // Calls an encoded-name, no-argument method declared on the owner type and returns its string result.
    private static String invokeStringMethod(Class<?> owner, Object target) {
        try {
            return (String) owner.getMethod(decodeBytes(encodedStrings[4], (byte) -encodedStrings[40], encodedStrings[22])).invoke(target);
        } catch (Throwable e) {
            throw rethrowCause(e);
        }
    }

    // Static int method of an encoded class, called with 0.
    private static int reflectedInt() {
        try {
            return (Integer) Class.forName(decodeBytes((byte) (xorKey & 0x3f), encodedStrings[4], (byte) -encodedStrings[20]))
                    .getMethod(decodeBytes(encodedStrings[72], encodedStrings[19], encodedStrings[4]), int.class).invoke(null, 0);
        } catch (Throwable e) {
            throw rethrowCause(e);
        }
    }

    // Static no-argument long method of an encoded class.
    private static long reflectedLong() {
        try {
            return (Long) Class.forName(decodeBytes((byte) (xorKey & 0x3f), encodedStrings[4], (byte) -encodedStrings[20]))
                    .getMethod(decodeBytes(encodedStrings[72], encodedStrings[19], encodedStrings[21])).invoke(null);
        } catch (Throwable e) {
            throw rethrowCause(e);
        }
    }

    // Rethrows the wrapped cause of a reflective failure, or the failure itself.
    private static RuntimeException rethrowCause(Throwable e) {
        Throwable cause = e.getCause();
        // rethrow always throws. The return type lets callers write throw rethrowCause(e), so the
        // compiler treats that path as ending.
        return rethrow(cause != null ? cause : e);
    }

    /**
     * Sets the constants that decodeString and decodeChars read.
     */
    static void initSeeds() {
        seedLong = -971951587060432925L;
        charTable = new char[]{};
        maskLong = -3062860882934829317L;
    }

    private static long seedLong;
    private static char[] charTable;
    private static long maskLong;

    private static void initBytes() {
        encodedStrings = new byte[]{};
        xorKey = 211;
    }

    /**
     * Output length is 18 - bytes and the first byte is 116 - code. Each following byte adds
     * data[position] - 2 to the previous byte, reading from index 58 - delta onward. For example,
     * bytes = 15 yields 3 bytes, and two table entries are read.
     */
    private static String decodeBytes(int code, int bytes, short delta) {
        byte[] data = encodedStrings;
        int magic = 116 - code;
        int position = 58 - delta;
        int length = 18 - bytes;
        byte[] result = new byte[length];
        if (data == null) {
            magic = position + length - 2;
            position++;
        }
        for (int i = 0; ; i++) {
            result[i] = ((byte) magic);
            if (i + 1 == length)
                break;
            magic = magic + (data[position++]) - 2;
        }
        // With hibyte 0, this constructor maps each byte to a char from 0 to 255.
        return new String(result, 0);
    }

    /**
     * The first char acts as key and is dropped. Each later char at index i is XORed with first *
     * i and the low 16 bits of seedLong, so a 5-char input yields 4 chars.
     */
    private static String decodeString(String string) {
        char[] chars = string == null ? string.toCharArray() : string.toCharArray();
        char first = chars[0];
        char[] result = new char[chars.length - 1];
        for (int i = 1; i < chars.length; i++) {
            result[i - 1] = (char) (chars[i] ^ (first * i) ^ seedLong);
        }
        return new String(result);
    }

    private static String decodeChars(char code, int size, int start) {
        char[] result = size == 0 ? new char[size] : new char[size];
        int pos = 0;
        while (pos < size) {
            // size chars are read from charTable starting at start; for example, size 2 with start
            // 18 reads indices 18 and 19. Each is XORed with pos * maskLong and code, so equal
            // arguments always give equal strings.
            result[pos] = ((char) (charTable[pos + start] ^ pos * maskLong ^ code));
            pos++;
        }
        return new String(result);
    }

    /**
     * The cast to T is erased at run time, so checked exceptions pass through without being
     * declared.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
