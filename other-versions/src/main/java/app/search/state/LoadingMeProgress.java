/*
 * Immutable snapshot of a loading run's progress: a counter pair for the current step, a counter
 * pair for the whole run, and the weighted results gathered so far. Changes are made by building a
 * new instance through copy or copyWithDefaults, never by mutating one. equals and hashCode cover
 * all five fields and accept a null results list.
 */
package app.search.state;

import java.util.List;
import java.util.Objects;

import support.ConstructorMarker;

public final class LoadingMeProgress {
    /**
     * The step pair and the global pair are stored as given; nothing checks that a current value
     * stays between zero and its max.
     */
    private final int stepCurrentProgress;
    private final int stepMaxProgress;
    private final int globalCurrentProgress;
    private final int globalMaxProgress;

    /**
     * May be null, either passed in directly or left null by the mask constructor; equals,
     * hashCode and toString all handle that case.
     */
    private final List<WeightedUser> resultsList;

    public final int getStepCurrentProgress() {
        return this.stepCurrentProgress;
    }

    public final int getStepMaxProgress() {
        return this.stepMaxProgress;
    }

    public final int getGlobalCurrentProgress() {
        return this.globalCurrentProgress;
    }

    public final int getGlobalMaxProgress() {
        return this.globalMaxProgress;
    }

    public final List<WeightedUser> getResultsList() {
        return this.resultsList;
    }

    public LoadingMeProgress(int stepCurrentProgress,
                             int stepMaxProgress,
                             int globalCurrentProgress,
                             int globalMaxProgress,
                             List<WeightedUser> resultsList) {
        this.stepCurrentProgress = stepCurrentProgress;
        this.stepMaxProgress = stepMaxProgress;
        this.globalCurrentProgress = globalCurrentProgress;
        this.globalMaxProgress = globalMaxProgress;
        this.resultsList = resultsList;
    }

    // Default-argument constructor: mask bit 16 leaves resultsList as null
    public LoadingMeProgress(int stepCurrentProgress, int stepMaxProgress, int globalCurrentProgress, int globalMaxProgress, List<WeightedUser> resultsList, int mask, ConstructorMarker marker) {
        // Only bit 16 is read and the four counters always pass through, so mask 16 with counters
        // 1, 5, 3, 10 yields those counters and a null list.
        this(stepCurrentProgress, stepMaxProgress, globalCurrentProgress, globalMaxProgress, (mask & 16) != 0 ? null : resultsList);
    }

    // Copies the progress; each set mask bit keeps the matching current value
    public static LoadingMeProgress copyWithDefaults(LoadingMeProgress progress, int stepCurrentProgress, int stepMaxProgress, int globalCurrentProgress, int globalMaxProgress, List<WeightedUser> resultsList, int mask, Object ignored) {
        // Bits 1, 2, 4, 8 and 16 match the five fields in order; mask 3 keeps the step counters of
        // progress and takes the global counters and list from the arguments, while mask 0 uses
        // every argument.
        return progress.copy((mask & 1) != 0 ? progress.stepCurrentProgress : stepCurrentProgress,
                (mask & 2) != 0 ? progress.stepMaxProgress : stepMaxProgress,
                (mask & 4) != 0 ? progress.globalCurrentProgress : globalCurrentProgress,
                (mask & 8) != 0 ? progress.globalMaxProgress : globalMaxProgress,
                (mask & 16) != 0 ? progress.resultsList : resultsList);
    }

    public final LoadingMeProgress copy(int stepCurrentProgress, int stepMaxProgress, int globalCurrentProgress, int globalMaxProgress, List<WeightedUser> resultsList) {
        return new LoadingMeProgress(stepCurrentProgress, stepMaxProgress, globalCurrentProgress, globalMaxProgress, resultsList);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoadingMeProgress)) {
            return false;
        }
        LoadingMeProgress progress = (LoadingMeProgress) other;
        if (this.stepCurrentProgress != progress.stepCurrentProgress) {
            return false;
        }
        if (this.stepMaxProgress != progress.stepMaxProgress) {
            return false;
        }
        if (this.globalCurrentProgress != progress.globalCurrentProgress) {
            return false;
        }
        if (this.globalMaxProgress != progress.globalMaxProgress) {
            return false;
        }
        // Objects.equals makes two null lists equal and a null list unequal to any non-null one.
        return Objects.equals(this.resultsList, progress.resultsList);
    }

    @Override
    public int hashCode() {
        // Folds the counters with multiplier 31: counters 1, 2, 3, 4 reach 31810, and the final
        // multiply gives 986110 before the list hash is added.
        int result = (((this.stepCurrentProgress * 31 + this.stepMaxProgress) * 31 + this.globalCurrentProgress) * 31 + this.globalMaxProgress) * 31;
        // A null list adds 0, matching equals, which treats two null lists as equal.
        return result + (this.resultsList == null ? 0 : this.resultsList.hashCode());
    }

    @Override
    public String toString() {
        return "LoadingMeProgress(stepCurrentProgress=" + this.stepCurrentProgress + ", stepMaxProgress=" + this.stepMaxProgress
                + ", globalCurrentProgress=" + this.globalCurrentProgress + ", globalMaxProgress=" + this.globalMaxProgress
                + ", resultsList=" + this.resultsList + ")";
    }
}
