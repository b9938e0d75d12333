/*
 * Models search failures as nested subclasses of one abstract base, each holding the throwable
 * behind it. The NoException and NoInternet failures create their own exception, the first-step
 * and second-step failures take a specific exception type, and GenericFailure wraps any throwable.
 * The first-step variant also records the follow type in use.
 */
package app.search.state;

import fr.rallato.scfinder.search.usecase.model.NoException;
import fr.rallato.scfinder.search.usecase.model.NoFirstStepUserException;
import fr.rallato.scfinder.search.usecase.model.NoInternetException;
import fr.rallato.scfinder.search.usecase.model.NoSecondStepUserException;

import strategy.StrategyFollowType;
import support.ConstructorMarker;

public abstract class SearchFailure {

    private final Throwable throwable;

    /**
     * Subclasses pass a null marker; it only selects this overload, which forwards to the private
     * constructor that stores the throwable.
     */
    public SearchFailure(Throwable throwable, ConstructorMarker marker) {
        this(throwable);
    }

    private SearchFailure(Throwable throwable) {
        super();
        this.throwable = throwable;
    }

    public final Throwable getThrowable() {
        return this.throwable;
    }

    public static final class NoExceptionFailure extends SearchFailure {
        public NoExceptionFailure() {
            // Each instance builds a fresh NoException, so two such failures hold different
            // throwable objects.
            super((new NoException()), (ConstructorMarker)null);
        }
    }

    public static final class NoFirstStepUserFailure extends SearchFailure {

        private final StrategyFollowType firstStepFollowType;

        public final StrategyFollowType getFirstStepFollowType() {
            return this.firstStepFollowType;
        }

        public NoFirstStepUserFailure(NoFirstStepUserException exception, StrategyFollowType firstStepFollowType) {
            super((Throwable)exception, (ConstructorMarker)null);
            // Stored next to the exception so a handler can tell which follow type the first step
            // used.
            this.firstStepFollowType = firstStepFollowType;
        }
    }

    public static final class NoInternetFailure extends SearchFailure {
        public NoInternetFailure() {
            super((new NoInternetException()), (ConstructorMarker)null);
        }
    }

    public static final class NoSecondStepUserFailure extends SearchFailure {
        public NoSecondStepUserFailure(NoSecondStepUserException exception) {
            super((Throwable)exception, (ConstructorMarker)null);
        }
    }

    public static final class GenericFailure extends SearchFailure {
        public GenericFailure(Throwable exception) {
            super(exception, (ConstructorMarker)null);
        }
    }

}
