/*
 * Supplies an InputStream for content that is also Sourced and Identified.
 */
package util.encoding.bigint;

import java.io.InputStream;

public interface Streamable
        extends Sourced,
        Identified
{
    public InputStream openStream();
}
