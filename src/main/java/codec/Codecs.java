/*
 * Shared Encoder that serializes one value per call onto a stream the caller owns.
 */
package codec;

import java.io.ObjectOutputStream;

import encoding.Encoder;

public final class Codecs {
    // Writes the value with Java serialization.
    public static final Encoder INSTANCE = (value, out) -> {
        ObjectOutputStream stream = new ObjectOutputStream(out);
        stream.writeObject(value);
        // Flushes without closing, so out stays open for the caller.
        stream.flush();
    };
}
