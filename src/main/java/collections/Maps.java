/*
 * Wraps a Tuple as an immutable one-entry map keyed by its first element.
 */
package collections;

import java.util.Collections;
import java.util.Map;

import lang.Tuple;

public final class Maps {
    public static <K, V> Map<K, V> mapOf(Tuple<K, V> tuple) {
        return Collections.singletonMap(tuple.first, tuple.second);
    }
}
