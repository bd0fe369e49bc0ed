/*
 * Immutable subscription whose topic is copied from a mutable Builder at construction.
 */
package data;

public final class Subscription {
    public final String topic;

    public Subscription(Builder builder) {
        this.topic = builder.topic;
    }

    public static class Builder {
        public String topic;
    }
}
