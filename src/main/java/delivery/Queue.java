/*
 * Thread-safe unbounded FIFO of Request.Item, a plain ConcurrentLinkedQueue.
 */
package delivery;

import java.util.concurrent.ConcurrentLinkedQueue;

import media.Request;

public class Queue extends ConcurrentLinkedQueue<Request.Item> {
}
