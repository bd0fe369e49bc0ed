/*
 * Enum of three codes that fromInt looks up by ordinal.
 */
package mapping;

public enum Codes {
    DEFAULT,
    LOW,
    HIGH;

    public static Codes fromInt(int code) {
        Codes[] codes = values();
        // The valid range follows values(), now 0 to 2; for example, 2 gives HIGH and 3 throws.
        if (code < 0 || code >= codes.length) {
            throw new IllegalArgumentException("Unknown type code: " + code);
        }
        return codes[code];
    }
}
