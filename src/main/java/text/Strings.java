/*
 * Concatenates with the second argument first: join("b", "a") gives "ab".
 */
package text;

public final class Strings {
    public static String join(CharSequence tail, String head) {
        return head + tail;
    }
}
