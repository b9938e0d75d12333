/*
 * Maps a throwable from the search use case to a SearchFailure.
 */
package app.mapping;

import fr.rallato.scfinder.search.usecase.model.NoFirstStepUserException;
import fr.rallato.scfinder.search.usecase.model.NoSecondStepUserException;

import app.search.state.SearchFailure;

import internal.Intrinsics;

public abstract class ErrorMapperKt {
    public static final SearchFailure toDomainError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        // Checks run in order: the first-step exception also carries its follow type, the
        // second-step exception is wrapped alone, and any throwable matching neither check becomes
        // GenericFailure.
        if (throwable instanceof NoFirstStepUserException) {
            return new SearchFailure.NoFirstStepUserFailure((NoFirstStepUserException) throwable, ((NoFirstStepUserException) throwable).getFirstUserFollowType());
        }
        if (throwable instanceof NoSecondStepUserException) {
            return new SearchFailure.NoSecondStepUserFailure((NoSecondStepUserException) throwable);
        }
        return new SearchFailure.GenericFailure(throwable);
    }
}
