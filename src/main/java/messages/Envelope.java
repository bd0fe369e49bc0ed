/*
 * Serializable holder of one string body, which Java object streams can write and read.
 */
package messages;

import java.io.Serializable;

public class Envelope implements Serializable {
    public String body;
}
