/*
 * Holds an identity function that returns its argument unchanged, null included.
 */
package app.extensions;

public abstract class ResultWrapper {
    public static final Object identity(Object it) {
        return it;
    }
}
