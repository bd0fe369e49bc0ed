/*
 * Writes one value onto an OutputStream and may fail with IOException.
 */
package encoding;

import java.io.IOException;
import java.io.OutputStream;

public interface Encoder {
    void encode(Object value, OutputStream out) throws IOException;
}
