/*
 * Declares a follow toggle and an id lookup, both returned as Task values.
 */
package app.follow;

import async.Task;

public interface Followable {

    Task follow(boolean follow);

    Task getId();

}
