/*
 * Immutable stored record with a name, a Codes type and raw bytes, created only through its
 * Builder.
 */
package store;

import mapping.Codes;

public final class Entry {
    public final String name;
    public final Codes type;
    public final byte[] data;

    private Entry(String name, Codes type, byte[] data) {
        this.name = name;
        this.type = type;
        this.data = data;
    }

    public static class Builder {
        private String name;
        public Codes type;
        public byte[] data;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * Fields never set stay null, and the data array is passed by reference rather than
         * copied.
         */
        public Entry build() {
            return new Entry(name, type, data);
        }
    }
}
