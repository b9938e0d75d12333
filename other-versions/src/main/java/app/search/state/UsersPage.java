/*
 * Holds one page of users with its cursor string; the constructor takes users first, and getUsers
 * returns a raw List.
 */
package app.search.state;

import java.util.List;

public final class UsersPage {
    private final String nextCursor;

    private final List<User> users;

    public final String getNextCursor() {
        return this.nextCursor;
    }

    public final List getUsers() {
        return this.users;
    }

    public UsersPage(List<User> users, String nextCursor) {
        super();
        this.users = users;
        this.nextCursor = nextCursor;
    }
}
