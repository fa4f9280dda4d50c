/*
 * Runs one asynchronous fetch for RequestDispatcher on the environment's executor. It calls the
 * dispatcher's fetchResultWith with the stored content and listener and passes the ErrorResponse
 * to the handler's onResult. A ConnectionException or IllegalArgumentException has its message
 * read reflectively and rewrapped as a new ConnectionException for onFailure. Any other throwable
 * is rethrown unchecked out of run.
 */
package util.net.conn;

import util.net.client.api.ConnectionException;
import util.keystore2.ErrorReporter;
import util.net.handler.ConnectionHandler;
import util.net.client.model.Listener;
import util.net.client.model.response.ErrorResponse;

class RequestTask implements Runnable {
    public static byte[] decodeTable = null;
    /**
     * Only the low 16 bits matter, because decode narrows its long result to char.
     */
    private static final long XOR_KEY = 1804554480481484107L;

    /**
     * All four fields are set once by the constructor, with the values fetchWithListener passes
     * in.
     */
    final RequestDispatcher dispatcher;
    final byte[] bytes;
    final Listener listener;
    final ConnectionHandler handler;

    static {
        loadTable();
    }

    RequestTask(RequestDispatcher dispatcher, byte[] bytes, Listener listener, ConnectionHandler handler) {
        this.dispatcher = dispatcher;
        this.bytes = bytes;
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            try {
                ErrorReporter.trace(decode("").intern(), decode("").intern());
                // Empty content and connection errors both arrive here as exceptions and go to
                // onFailure, not to the caller that queued the task.
                ErrorResponse response = this.dispatcher.fetchResultWith(this.bytes, this.listener);
                this.handler.onResult(response);
            } catch (ConnectionException error) {
                String message;
                try {
                    // If the reflective call fails, its cause is rethrown when present, or else
                    // the failure itself, and the outer catch then rethrows it unchecked.
                    message = (String)ConnectionException.class.getMethod(decodeBytes((byte)0, (byte)0, (short)0)).invoke(error);
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                // The handler receives a new exception made from the message alone, not the caught
                // exception object.
                this.handler.onFailure(new ConnectionException(message, new Object[0]));
            } catch (IllegalArgumentException error) {
                String message;
                try {
                    message = (String)IllegalArgumentException.class.getMethod(decodeBytes((byte)0, (byte)0, (short)0)).invoke(error);
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                this.handler.onFailure(new ConnectionException(message, new Object[0]));
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // XORs each character with its position times the first character and a fixed key.
    private static String decode(String source) {
        char[] chars;
        if (source != null) {
            chars = source.toCharArray();
        } else {
            chars = null;
        }

        // The first character is the seed and is not copied, so the output is one character
        // shorter than the source.
        char seed = chars[0];
        char[] result = new char[chars.length + -1];

        for(int index = 1; index < chars.length; ++index) {
            // Output character index - 1 is source[index] XOR (index * seed) XOR the key,
            // truncated to 16 bits.
            result[index + -1] = (char)((int)(chars[index] ^ index * seed ^ XOR_KEY));
        }

        return new String(result);
    }

    // Builds a string from a running difference over decodeTable.
    private static String decodeBytes(byte first, byte second, short third) {
        byte[] table = decodeTable;
        // With all-zero arguments this starts at value 103, table index 4 and length 10.
        int value = 103 - third * 4;
        int index = second * 3 + 4;
        int length = 10 - first * 3;
        byte[] result = new byte[length];
        int last = length - 1;
        int position = 0;
        int current;
        int delta;
        done: {
            // With no table, writing starts at position 0 from last, using the index as the first
            // delta.
            if (table == null) {
                delta = index;
                current = last;
            } else {
                // The first byte is the start value itself. Each later byte subtracts the next
                // table entry and 7, mirroring the running sum in the dispatcher's version.
                result[position] = (byte)value;
                if (position == last) {
                    break done;
                }
                position++;
                delta = table[index];
                current = value;
            }
            while (true) {
                index++;
                current = current - delta - 7;
                result[position] = (byte)current;
                if (position == last) {
                    break;
                }
                position++;
                delta = table[index];
            }
        }
        return new String(result, 0);
    }

    private static void loadTable() {
        // Called once, from the static initializer.
        decodeTable = new byte[]{};
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so any throwable, checked ones included, is rethrown unchanged.
        throw (T)thrown;
    }
}
