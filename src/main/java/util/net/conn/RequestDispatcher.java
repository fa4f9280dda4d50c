/*
 * Sends requests and fetches for a RequestService, either synchronously or on the environment's
 * executor. The request path, doRequest, checks its arguments and signs headers for the request
 * endpoint, placing the payload according to the HTTP method. It then runs the request through
 * RequestExecutor and returns a Packet. The fetch path, doFetch, records the content and attaches
 * a content digest, then may send the request a second time if the environment asks for a retry.
 * The async entry points reject a null handler at once, then run the same sync paths on the
 * executor and report results or failures to the handler.
 */
package util.net.conn;

import java.util.List;
import util.net.client.api.ConnectionException;
import util.net.client.api.RequestService;
import util.net.client.codec.CharShuffler;
import util.keystore2.ErrorReporter;
import util.crypto.core.common.ArrayChecks;
import util.net.handler.ConnectionHandler;
import util.net.handler.DataHandler;
import util.messaging.RequestSigner;
import util.net.client.model.Listener;
import util.net.client.model.response.ErrorResponse;
import util.net.client.model.response.Packet;
import util.pinning.CertificatePinner;
import util.net.client.pinning.http.HttpMethod;

public final class RequestDispatcher implements RequestService {
    // Offset subtracted from every character by decode().
    private static final int CHAR_OFFSET = 14;

    /**
     * Supplies the hostname, token, app name and device id used when signing, and is handed to
     * every RequestBuilder; it is set only in the constructor.
     */
    private CertificatePinner config;
    /**
     * Supplies state checks, listener context lookup, content tracking, the retry decision, the
     * digester and the executor that async calls run on; it is set only in the constructor.
     */
    private ConnectionManager environment;

    public RequestDispatcher(CertificatePinner config, ConnectionManager environment) {
        super();
        this.config = config;
        this.environment = environment;
    }

    private Packet doRequest(HttpMethod method, byte[] content, byte[] payload, List<String> parameters, Listener listener) throws ConnectionException {
        ErrorReporter.trace(decode(110, 3, "", false, 15).intern(), decode(111, 5, "", false, 26).intern());
        // A null method or empty content fails here, and an empty payload fails in the inner
        // branch; both fail before checkState or any network work.
        if (method != null && !ArrayChecks.isEmpty(content)) {
            if (!ArrayChecks.isEmpty(payload)) {
                // Runs before the builder is made, so any exception it raises leaves the method
                // with nothing sent.
                this.environment.checkState();
                RequestBuilder builder = new RequestBuilder(Endpoint.REQUEST, this.config);
                if (listener != null) {
                    // The listener is optional; when present, its key is resolved by the
                    // environment into the builder's context.
                    builder.setContext(this.environment.resolve(listener.getKey()));
                }

                RequestSigner signer = new RequestSigner(ConnectionManager.getVersion(), Endpoint.REQUEST.getPath(), method.getName(), this.config.getHostname(), builder.getHeaders());
                signer.setToken(this.config.getToken());
                // The method decides which slot the payload fills: DEFAULT uses the first argument
                // and ALTERNATE uses the second. With any other method, setPayload is never called
                // and only the parameters are added.
                if (method.equals(HttpMethod.DEFAULT)) {
                    signer.setPayload(payload, (byte[])null, content);
                }

                if (method.equals(HttpMethod.ALTERNATE)) {
                    signer.setPayload((byte[])null, payload, content);
                }

                signer.addParameters(this.config.getAppName(), this.config.getDeviceId(), parameters);
                builder.setHeaders(signer.build());
                return (Packet)RequestExecutor.execute(this.environment, builder);
            } else {
                throw new IllegalArgumentException(decode(108, 41, "", true, 48).intern());
            }
        } else {
            throw new IllegalArgumentException(decode(108, 41, "", true, 48).intern());
        }
    }

    /**
     * Rejects empty content before any state check. It tracks the content with the environment and
     * then signs the same builder once per send, so it sends at most twice. It returns the
     * response from the last send.
     */
    private ErrorResponse doFetch(byte[] content, Listener listener) throws ConnectionException {
        ErrorReporter.trace(decode(110, 3, "", false, 15).intern(), decode(112, 12, "", false, 28).intern());
        if (ArrayChecks.isEmpty(content)) {
            throw new IllegalArgumentException(decode(108, 41, "", true, 48).intern());
        } else {
            this.environment.checkState();
            this.environment.track(content);
            RequestBuilder builder = new RequestBuilder(Endpoint.FETCH, this.config, content);
            if (listener != null) {
                builder.setContext(this.environment.resolve(listener.getKey()));
            }

            this.attachDigest(content, builder);
            ErrorResponse firstResponse = (ErrorResponse)RequestExecutor.execute(this.environment, builder);
            // The environment judges the first response, with the content and listener, to decide
            // whether one more send is made.
            boolean retry = this.environment.shouldRetry(firstResponse, content, listener);
            ErrorResponse response = firstResponse;
            if (retry) {
                // Signs again before the second send, starting from the builder's current headers,
                // so the retry carries a newly built digest signature.
                this.attachDigest(content, builder);
                response = (ErrorResponse)RequestExecutor.execute(this.environment, builder);
            }

            return response;
        }
    }

    // Shifts each character, then optionally rotates and reverses the result.
    private static String decode(int shift, int rotation, String source, boolean reverse, int length) {
        char[] sourceChars;
        if (source != null) {
            sourceChars = source.toCharArray();
        } else {
            sourceChars = null;
        }

        // The output has exactly length characters, so source must hold at least that many.
        char[] result = new char[length];

        int index;
        // Output character i is source[i] + shift - 14, truncated to 16 bits.
        for(index = 0; index < length; ++index) {
            result[index] = (char)((char)(sourceChars[index] + shift) - CHAR_OFFSET);
        }

        char[] copy;
        // Rotates left by rotation places: with length 5 and rotation 2, [a,b,c,d,e] becomes
        // [c,d,e,a,b], since copy[0..2) lands at result[3..5) and copy[2..5) at result[0..3).
        if (rotation > 0) {
            copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            index = length - rotation;
            System.arraycopy(copy, 0, result, index, rotation);
            System.arraycopy(copy, rotation, result, 0, index);
        }

        // Reversal runs after rotation, so the example above ends as [b,a,e,d,c].
        if (reverse) {
            copy = new char[length];

            for(int position = 0; position < length; ++position) {
                copy[position] = result[length - position - 1];
            }

            result = copy;
        }

        return new String(result);
    }

    /**
     * Signs for the fetch endpoint with a fixed method name, the hostname and the builder's
     * current headers. It adds the content and the environment digester's digest of it, and the
     * built headers replace the builder's.
     */
    private void attachDigest(byte[] content, RequestBuilder builder) throws ConnectionException {
        RequestSigner signer = new RequestSigner(ConnectionManager.getVersion(), Endpoint.FETCH.getPath(), decode(91, 1, "", true, 5).intern(), this.config.getHostname(), builder.getHeaders());
        signer.setDigest(content, this.environment.getDigester().digest(content));
        builder.setHeaders(signer.build());
    }

    @Override
    public void submitRequest(HttpMethod method, byte[] content, byte[] payload, List<String> parameters, DataHandler handler) {
        // Passes no listener; the work runs on the executor through dispatchRequest.
        this.dispatchRequest(method, content, payload, parameters, handler, (Listener)null);
    }

    @Override
    public Packet requestSync(HttpMethod method, byte[] content, byte[] payload, List<String> parameters) throws ConnectionException {
        // Runs on the caller's thread, so argument and connection exceptions reach the caller
        // directly.
        return this.doRequest(method, content, payload, parameters, (Listener)null);
    }

    @Override
    public void fetchAsync(byte[] content, ConnectionHandler handler) {
        this.fetchWithListener(content, handler, (Listener)null);
    }

    @Override
    public ErrorResponse fetchResult(byte[] content) throws ConnectionException {
        return this.doFetch(content, (Listener)null);
    }

    @Override
    public void dispatchRequest(final HttpMethod method, final byte[] content, final byte[] payload, final List<String> parameters, final DataHandler handler, final Listener listener) {
        // Only a null handler is rejected on the calling thread. Method, content and payload are
        // checked later on the executor thread, so those failures reach the handler through
        // onDataError.
        if (handler == null) {
            throw new IllegalArgumentException(decode(111, 10, "", true, 16).intern());
        } else {
            this.environment.getExecutor().execute(new Runnable() {
                // Filled by the static initializer and read by decodeBytes.
                public static byte[] decodeTable = null;
                private static char keyDelta;
                private static char keyAlpha;
                private static char keyGamma;
                private static char keyBeta;

                static {
                    loadTable();
                    // The four keys are passed unchanged to CharShuffler.transform by decipher.
                    keyDelta = '\u3d45';
                    keyAlpha = '\ud1ab';
                    keyGamma = '\u6f83';
                    keyBeta = '\u30c0';
                }

                // Deciphers the characters pairwise; the first result character holds the length.
                private static String decipher(String source) {
                    char[] chars;
                    if (source != null) {
                        chars = source.toCharArray();
                    } else {
                        chars = null;
                    }

                    char[] result = new char[chars.length];
                    char[] pair = new char[2];
                    // Works on pairs, so the source length must be even. The shuffler rewrites
                    // each pair in place before it is copied into result.
                    for(int index = 0; index < chars.length; index += 2) {
                        pair[0] = chars[index];
                        pair[1] = chars[index + 1];
                        CharShuffler.transform(pair, keyAlpha, keyBeta, keyGamma, keyDelta);
                        result[index] = pair[0];
                        result[index + 1] = pair[1];
                    }

                    // The first deciphered character gives how many characters after it form the
                    // returned string.
                    char length = result[0];
                    return new String(result, 1, length);
                }

                @Override
                public void run() {
                    try {
                        try {
                            ErrorReporter.trace(decipher("").intern(), decipher("").intern());
                            // Runs the same path as requestSync, with the listener, and hands any
                            // Packet to onPacket.
                            Packet packet = RequestDispatcher.this.doRequest(method, content, payload, parameters, listener);
                            handler.onPacket(packet);
                        } catch (ConnectionException error) {
                            String message;
                            try {
                                // The message is read reflectively, through a method whose name
                                // comes from decodeBytes. If reflection fails, the underlying
                                // cause is rethrown, or else the failure itself.
                                message = (String)ConnectionException.class.getMethod(decodeBytes(0, 0, 0)).invoke(error);
                            } catch (Throwable failure) {
                                Throwable cause = failure.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw failure;
                            }
                            // The handler gets a new ConnectionException made from the message and
                            // an empty argument array, not the caught exception object.
                            handler.onDataError(new ConnectionException(message, new Object[0]));
                        } catch (IllegalArgumentException error) {
                            String message;
                            try {
                                message = (String)IllegalArgumentException.class.getMethod(decodeBytes(0, 0, 0)).invoke(error);
                            } catch (Throwable failure) {
                                Throwable cause = failure.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw failure;
                            }
                            handler.onDataError(new ConnectionException(message, new Object[0]));
                        }
                    } catch (Throwable undeclared) {
                        // Any throwable escaping the catches is rethrown unchecked, so it leaves
                        // run on the executor thread instead of reaching the handler.
                        throw sneakyThrow(undeclared);
                    }
                }

                // Builds a string from a running sum over decodeTable.
                private static String decodeBytes(int first, int second, int third) {
                    // With all-zero arguments this starts at value 103, length 10 and table index
                    // 4.
                    int value = first * 3 + 103;
                    int length = second * 4 + 10;
                    int index = 4 - third * 3;
                    byte[] table = decodeTable;
                    byte[] result = new byte[length];
                    int position = -1;
                    int last = length - 1;
                    if (table == null) {
                        value = index + value - 7;
                        index++;
                    }

                    while (true) {
                        position++;
                        // Each output byte is the running value; the next value adds table[index]
                        // - 7.
                        result[position] = (byte)value;
                        if (position == last) {
                            // The hibyte constructor with 0 maps each byte b to the character b &
                            // 0xff.
                            return new String(result, 0);
                        }
                        value = value + table[index] - 7;
                        index++;
                    }
                }

                private static void loadTable() {
                    // Called once, from the static initializer.
                    decodeTable = new byte[]{};
                }

                // Rethrows a checked throwable without declaring it.
                @SuppressWarnings("unchecked")
                private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                    // The cast to T is erased, so checked throwables pass through unwrapped. The
                    // RuntimeException return type lets callers write throw sneakyThrow(...).
                    throw (T)thrown;
                }
            });
        }
    }

    @Override
    public Packet requestWithBuffer(HttpMethod method, byte[] content, byte[] payload, List<String> parameters, Listener listener) throws ConnectionException {
        // The same as requestSync, but with a listener whose key selects the request context.
        return this.doRequest(method, content, payload, parameters, listener);
    }

    @Override
    public void fetchWithListener(byte[] content, ConnectionHandler handler, Listener listener) {
        // A null handler is rejected on the calling thread; content checks happen later inside
        // doFetch, on the executor thread.
        if (handler == null) {
            throw new IllegalArgumentException(decode(111, 10, "", true, 16).intern());
        } else {
            // RequestTask calls back into fetchResultWith on the executor thread.
            this.environment.getExecutor().execute(new RequestTask(this, content, listener, handler));
        }
    }

    @Override
    public ErrorResponse fetchResultWith(byte[] content, Listener listener) throws ConnectionException {
        // The sync fetch with a listener; it is also the call RequestTask makes.
        return this.doFetch(content, listener);
    }
}
