package util.crypto.codec;

import java.util.ArrayList;
import java.util.Arrays;

import util.crypto.core.CipherParameters;
import util.crypto2.CipherSession;
import util.crypto2.CryptoException;

/**
 * The base of the codec sessions made by {@link FingerprintFactory}: runs the
 * {@link CipherSession} calls through the encode/encrypt and decode/decrypt steps of the subclass.
 * Data written is sealed and kept until drained; processed data is opened.
 */
abstract class CipherBase implements CipherSession {

    protected boolean started;
    protected String name;
    private final ArrayList<byte[]> pending = new ArrayList<byte[]>();

    protected CipherBase(String name) {
        this.name = name;
    }

    protected boolean isStarted() {
        return started;
    }

    public abstract void start(CipherParameters params) throws CryptoException;

    public abstract boolean verify(byte[] a, byte[] b) throws CryptoException;

    protected String getName() {
        return name;
    }

    /** The longest data write takes: any length unless the session says otherwise. */
    protected int getMaxLength() {
        return Integer.MAX_VALUE;
    }

    protected void setName(String name) {
        this.name = name;
    }

    protected abstract byte[] encode(byte[] data) throws CryptoException;

    protected abstract byte[] decode(byte[] data) throws CryptoException;

    protected abstract byte[] encrypt(byte[] data) throws CryptoException;

    protected abstract byte[] decrypt(byte[] data) throws CryptoException;

    @Override
    public abstract void reset();

    @Override
    public boolean isReady() {
        return started;
    }

    @Override
    public void init(util.crypto2.CipherBase c) throws CryptoException {
        start(new CipherParameters(c));
    }

    @Override
    public ArrayList<byte[]> drain() {
        ArrayList<byte[]> out = new ArrayList<byte[]>(pending);
        pending.clear();
        return out;
    }

    @Override
    public void update(byte[] in, byte[] out, int offset, int length) throws CryptoException {
        byte[] sealed = encrypt(encode(Arrays.copyOfRange(in, offset, offset + length)));
        System.arraycopy(sealed, 0, out, 0, Math.min(sealed.length, out.length));
    }

    @Override
    public void flush() {
        pending.clear();
    }

    @Override
    public void apply(byte[] a, byte[] b) throws CryptoException {
        if (verify(a, b)) {
            write(b);
        }
    }

    @Override
    public boolean isFinished() {
        return started;
    }

    @Override
    public byte[] process(byte[] data) throws CryptoException {
        return decrypt(decode(data));
    }

    @Override
    public void close() {
        reset();
        pending.clear();
        started = false;
    }

    @Override
    public void write(byte[] data) throws CryptoException {
        if (data.length <= getMaxLength()) {
            pending.add(encrypt(encode(data)));
        }
    }

    @Override
    public boolean matches(byte[] a, byte[] b) throws CryptoException {
        return verify(a, b);
    }
}
