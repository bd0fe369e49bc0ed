/*
 * Returns an already completed CompletableFuture holding the value, so get never blocks.
 */
package concurrent;

import java.util.concurrent.CompletableFuture;

public final class Futures {
    public static CompletableFuture<Object> immediate(Object value) {
        return CompletableFuture.completedFuture(value);
    }
}
