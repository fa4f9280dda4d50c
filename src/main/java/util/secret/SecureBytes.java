package util.secret;

import com.welrotec.idp.mobile.core.util.SecureByteArray;

import java.util.Arrays;

public class SecureBytes implements SecureByteArray
{
    protected byte[] data = null;

    protected SecureBytes()
    {
        super();
    }

    public SecureBytes(final byte[] value, final boolean secure)
    {
        ByteArrays.checkNotNull(value);

        // Copy the value bytes
        data = value.clone();

        // Wipe the original byte array, if we need to
        if (secure)
            ByteArrays.wipe(value);
    }

    public int length()
    {
        return data.length;
    }

    public void wipe()
    {
        // Wipe the bytes
        ByteArrays.wipe(data);
    }

    public SecureByteArray clone()
    {
        // Simply copy the contents
        return new SecureBytes(data, false);
    }

    public boolean equals(final Object obj)
    {
        // Check whether we are the same object
        if (this == obj)
            return true;

        // Check that we have a value
        if (obj == null)
            return false;

        // Check that we are the same class
        if (getClass() != obj.getClass())
            return false;

        // Retrieve our bytes
        byte[] ours = null;
        byte[] theirs = null;
        try
        {
            ours = toByteArray();
            final SecureBytes their = (SecureBytes)obj;
            theirs = their.toByteArray();

            // Check to see if the backing bytes are equal
            return Arrays.equals(ours, theirs);
        }
        finally
        {
            // Don't forget to wipe the retrieved secrets
            ByteArrays.wipeAll(ours, theirs);
        }
    }

    public byte[] toByteArray()
    {
        // Return a copy of the bytes
        final byte[] bytes = data.clone();

        return bytes;
    }

    public int hashCode()
    {
        // Retrieve our bytes
        byte[] bytes = null;
        try
        {
            bytes = toByteArray();
            return 31 + Arrays.hashCode(bytes);
        }
        finally
        {
            // Don't forget to wipe the retrieved secrets
            ByteArrays.wipe(bytes);
        }
    }


}
