/*
 * Immutable snapshot of one loading step: the follow type and user being processed, the step and
 * global progress counters, and the weighted results so far. New states come from copy or
 * copyWithDefaults, which build fresh instances. equals compares all seven fields, the follow type
 * by identity and the user and list by Objects.equals, while hashCode needs the follow type and
 * user to be non-null.
 */
package app.search.state;

import java.util.List;
import java.util.Objects;

import strategy.StrategyFollowType;

public final class LoadingStepProgress {

    /**
     * Compared with != in equals, which is exact for enum constants such as FOLLOWINGS and
     * FOLLOWERS.
     */
    private final StrategyFollowType currentStrategyFollowType;

    /**
     * equals accepts a null user, but hashCode calls currentUser.hashCode() directly, so hashing
     * needs it non-null.
     */
    private final User currentUser;

    private final int stepCurrentProgress;

    private final int stepMaxProgress;

    private final int globalCurrentProgress;

    private final int globalMaxProgress;

    private final List<WeightedUser> resultsList;

    public final StrategyFollowType getCurrentStrategyFollowType() {
        return this.currentStrategyFollowType;
    }

    public final User getCurrentUser() {
        return this.currentUser;
    }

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

    /**
     * Takes the fields in the same order as copy and as the mask bits of copyWithDefaults.
     */
    public LoadingStepProgress(StrategyFollowType currentStrategyFollowType,
                               User currentUser,
                               int stepCurrentProgress,
                               int stepMaxProgress,
                               int globalCurrentProgress,
                               int globalMaxProgress,
                               List<WeightedUser> resultsList) {
        super();
        this.currentStrategyFollowType = currentStrategyFollowType;
        this.currentUser = currentUser;
        this.stepCurrentProgress = stepCurrentProgress;
        this.stepMaxProgress = stepMaxProgress;
        this.globalCurrentProgress = globalCurrentProgress;
        this.globalMaxProgress = globalMaxProgress;
        this.resultsList = resultsList;
    }

    // Copies the progress; each set mask bit keeps the matching current value
    public static LoadingStepProgress copyWithDefaults(LoadingStepProgress progress, StrategyFollowType currentStrategyFollowType, User currentUser, int stepCurrentProgress, int stepMaxProgress, int globalCurrentProgress, int globalMaxProgress, List<WeightedUser> resultsList, int mask, Object ignored) {
        // Bits 1 through 64 map to the seven fields in declaration order; mask 127 keeps every
        // field and gives an instance equal to progress, while mask 60 (4+8+16+32) keeps all four
        // counters and replaces the follow type, user and list.
        return progress.copy((mask & 1) != 0 ? progress.currentStrategyFollowType : currentStrategyFollowType,
                (mask & 2) != 0 ? progress.currentUser : currentUser,
                (mask & 4) != 0 ? progress.stepCurrentProgress : stepCurrentProgress,
                (mask & 8) != 0 ? progress.stepMaxProgress : stepMaxProgress,
                (mask & 16) != 0 ? progress.globalCurrentProgress : globalCurrentProgress,
                (mask & 32) != 0 ? progress.globalMaxProgress : globalMaxProgress,
                (mask & 64) != 0 ? progress.resultsList : resultsList);
    }

    public final LoadingStepProgress copy(StrategyFollowType currentStrategyFollowType, User currentUser, int stepCurrentProgress, int stepMaxProgress, int globalCurrentProgress, int globalMaxProgress, List<WeightedUser> resultsList) {
        return new LoadingStepProgress(currentStrategyFollowType, currentUser, stepCurrentProgress, stepMaxProgress, globalCurrentProgress, globalMaxProgress, resultsList);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoadingStepProgress)) {
            return false;
        }
        LoadingStepProgress progress = (LoadingStepProgress) other;
        if (this.currentStrategyFollowType != progress.currentStrategyFollowType) {
            return false;
        }
        if (!Objects.equals(this.currentUser, progress.currentUser)) {
            return false;
        }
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
        // Objects.equals lets two null lists compare equal.
        return Objects.equals(this.resultsList, progress.resultsList);
    }

    @Override
    public int hashCode() {
        // Requires a non-null follow type and user; each running total is multiplied by 31 before
        // the next field is added.
        int result = (((((this.currentStrategyFollowType.hashCode() * 31 + this.currentUser.hashCode()) * 31 + this.stepCurrentProgress) * 31
                + this.stepMaxProgress) * 31 + this.globalCurrentProgress) * 31 + this.globalMaxProgress) * 31;
        // Only the results list is null-checked, and null contributes 0.
        return result + (this.resultsList == null ? 0 : this.resultsList.hashCode());
    }

    @Override
    public String toString() {
        return "LoadingStepProgress(currentStrategyFollowType=" + this.currentStrategyFollowType + ", currentUser=" + this.currentUser
                + ", stepCurrentProgress=" + this.stepCurrentProgress + ", stepMaxProgress=" + this.stepMaxProgress
                + ", globalCurrentProgress=" + this.globalCurrentProgress + ", globalMaxProgress=" + this.globalMaxProgress
                + ", resultsList=" + this.resultsList + ")";
    }
}
