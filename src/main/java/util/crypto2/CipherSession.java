package util.crypto2;

import java.util.ArrayList;

public interface CipherSession {

    boolean isReady() throws CryptoException;

    void reset() throws CryptoException;

    void init(CipherBase c) throws CryptoException;

    ArrayList<byte[]> drain() throws CryptoException;

    void update(byte[] a, byte[] b, int c, int d) throws CryptoException;

    void flush() throws CryptoException;

    void apply(byte[] a, byte[] b) throws CryptoException;

    boolean isFinished() throws CryptoException;

    byte[] process(byte[] a) throws CryptoException;

    void close() throws CryptoException;

    void write(byte[] b) throws CryptoException;

    boolean matches(byte[] a, byte[] b) throws CryptoException;
}
