/*
 * Immutable memory region: a base address and size as longs, a name, and a uuid string that
 * Json.encode leaves out when it is null.
 */
package report;

public final class Region {
    public final long baseAddress;
    public final long size;
    public final String name;
    public final String uuid;

    public Region(long baseAddress, long size, String name, String uuid) {
        this.baseAddress = baseAddress;
        this.size = size;
        this.name = name;
        this.uuid = uuid;
    }
}
