/*
 * Encodes payload bytes as Base64 text on a single line with no line breaks.
 */
package payload;

import android.util.Base64;

public final class Payloads {
    public static String encode(Payload payload) {
        return Base64.encodeToString(payload.data, Base64.NO_WRAP);
    }
}
