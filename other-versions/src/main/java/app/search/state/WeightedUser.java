/*
 * Immutable pairing of a User with an integer weight, with copy helpers and value equality over
 * both fields.
 */
package app.search.state;

import java.util.Objects;

public final class WeightedUser {

    private final User user;

    private final int weight;

    public final User getUser() {
        return this.user;
    }

    public final int getWeight() {
        return this.weight;
    }

    public WeightedUser(User user, int weight) {
        super();
        this.user = user;
        this.weight = weight;
    }

    // Copies the weighted user; each set mask bit keeps the matching current value
    public static WeightedUser copyWithDefaults(WeightedUser weightedUser, User user, int weight, int mask, Object ignored) {
        // Bit 1 keeps the current user and bit 2 the current weight; mask 1 with weight 7 yields
        // the same user weighted 7.
        return weightedUser.copy((mask & 1) != 0 ? weightedUser.user : user, (mask & 2) != 0 ? weightedUser.weight : weight);
    }

    public final WeightedUser copy(User user, int weight) {
        return new WeightedUser(user, weight);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WeightedUser)) {
            return false;
        }
        WeightedUser weightedUser = (WeightedUser) other;
        // Objects.equals accepts a null user on either side.
        if (!Objects.equals(this.user, weightedUser.user)) {
            return false;
        }
        return this.weight == weightedUser.weight;
    }

    @Override
    public int hashCode() {
        // Calls user.hashCode() directly, so hashing needs a non-null user; a user hash of 10 with
        // weight 3 gives 313.
        return this.user.hashCode() * 31 + this.weight;
    }

    @Override
    public String toString() {
        return "WeightedUser(user=" + this.user + ", weight=" + this.weight + ")";
    }
}
