/*
 * Receives Subscription objects through add.
 */
package modules;

import data.Subscription;

public interface Router {
    void add(Subscription subscription);
}
