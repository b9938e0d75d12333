/*
 * Reconciles the experiments held as conditional user properties for one origin with a replacement
 * list supplied as maps. replaceExperiments turns each map into an Experiment. syncExperiments
 * then clears active properties whose names are absent from the new list and adds only the names
 * not already active. When adding would exceed the origin's property limit, the oldest active ones
 * are evicted first. An empty replacement list clears everything, and both public entry points
 * first check that the provider yields a connector, since every step calls through it.
 */
package app.experiments;

import android.content.Context;

import com.google.firebase.abt.AbtException;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import inject.Provider;

import connector.AnalyticsConnector;
import connector.AnalyticsConnector.ConditionalUserProperty;

/**
 * Replaces the experiments that are stored as conditional user properties in Analytics with a
 * new set.
 */
public class ExperimentSync {

    /**
     * Supplies the AnalyticsConnector; it is fetched again on every call and may yield null, which
     * checkAnalyticsAvailable turns into an AbtException.
     */
    private final Provider analytics;
    private final String originAppId;
    /**
     * Cached per-origin property limit; it stays null until getMaxEvents first asks the connector,
     * and is then reused for the life of this object.
     */
    private Integer maxEvents;

    public ExperimentSync(Context context, Provider analytics, String originAppId) {
        this.analytics = analytics;
        this.originAppId = originAppId;
        maxEvents = null;
    }

    private void addExperiment(final ConditionalUserProperty experiment) {
        ((AnalyticsConnector) this.analytics.get()).setConditionalUserProperty(experiment);
    }

    /**
     * Adds experiments in list order while keeping a FIFO of what is currently set. With a limit
     * of 3 and active A, B, C, adding D first clears A at the head, then sets D and appends it,
     * leaving B, C, D. The active list is read after syncExperiments cleared stale entries, so
     * only surviving ones can be evicted.
     */
    private void enqueueExperiments(final List experiments) {
        Deque oldExperiments = new ArrayDeque(getActiveExperiments());
        final int maxEvents = getMaxEvents();

        for (final Experiment experiment : (List<Experiment>) experiments) {
            // Evict the oldest experiments so the origin stays within its limit.
            while (oldExperiments.size() >= maxEvents) {
                clearExperiment(((ConditionalUserProperty) oldExperiments.pollFirst()).name);
            }

            final ConditionalUserProperty userPropertyFormat = experiment.toConditionalUserProperty(originAppId);
            addExperiment(userPropertyFormat);
            oldExperiments.offer(userPropertyFormat);
        }
    }

    private static List toExperiments(final List experimentMaps) {
        List experiments = new ArrayList();
        for (final Map experimentMap : (List<Map>) experimentMaps) {
            experiments.add(Experiment.fromMap(experimentMap));
        }

        return experiments;
    }

    private List getActiveExperiments() {
        return ((AnalyticsConnector) analytics.get()).getConditionalUserProperties(originAppId, "");
    }

    /**
     * Keeps only incoming experiments whose names are not already active, so an experiment that is
     * already set is left untouched rather than added again.
     */
    private ArrayList excludeNewExperiments(
            final List experiments, final Set activeExperimentNames) {
        ArrayList newExperiments = new ArrayList();
        for (final Experiment experiment : (List<Experiment>) experiments) {
            if (!activeExperimentNames.contains(experiment.getName())) {
                newExperiments.add(experiment);
            }
        }

        return newExperiments;
    }

    /**
     * Returns the active properties whose names are absent from the incoming set; these are the
     * ones to remove.
     */
    private ArrayList excludeStaleExperiments(
            final List experiments, final Set newExperimentNames) {
        ArrayList staleExperiments = new ArrayList();
        for (final ConditionalUserProperty experiment : (List<ConditionalUserProperty>) experiments) {
            if (!newExperimentNames.contains(experiment.name)) {
                staleExperiments.add(experiment);
            }
        }

        return staleExperiments;
    }

    private int getMaxEvents() {
        if (maxEvents == null) {
            maxEvents = ((AnalyticsConnector) analytics.get()).getMaxUserProperties(originAppId);
        }

        return maxEvents;
    }

    private void clearExperiment(final String experimentName) {
        ((AnalyticsConnector) analytics.get()).clearConditionalUserProperty(experimentName, null, null);
    }

    private void clearExperiments(final Collection experiments) {
        for (final ConditionalUserProperty experiment : (Collection<ConditionalUserProperty>) experiments) {
            clearExperiment(experiment.name);
        }
    }

    /**
     * Both name sets are built before anything changes, so clearing and adding are each worked out
     * from the same snapshot of active properties.
     */
    private void syncExperiments(final List experiments) throws AbtException {
        // Nothing to keep, so every active property is cleared and the limit is never queried.
        if (experiments.isEmpty()) {
            clearAllExperiments();
            return;
        }

        Set newExperimentNameSet = new HashSet();
        for (final Experiment experiment : (List<Experiment>) experiments) {
            newExperimentNameSet.add(experiment.getName());
        }

        final List oldExperiments = getActiveExperiments();
        Set oldExperimentNameSet = new HashSet();
        for (final ConditionalUserProperty experiment : (List<ConditionalUserProperty>) oldExperiments) {
            oldExperimentNameSet.add(experiment.name);
        }

        // Stale properties are cleared before new ones are added, so the freed slots are available
        // when enqueueExperiments checks the limit.
        clearExperiments(excludeStaleExperiments(oldExperiments, newExperimentNameSet));
        enqueueExperiments(excludeNewExperiments(experiments, oldExperimentNameSet));
    }

    private void checkAnalyticsAvailable() throws AbtException {
        if (this.analytics.get() == null) {
            throw new AbtException("The Analytics SDK is not available. Please check that the Analytics SDK is included in your app dependencies.");
        }
    }

    public void clearAllExperiments() throws AbtException {
        checkAnalyticsAvailable();
        clearExperiments(getActiveExperiments());
    }

    /**
     * Null is rejected only after the availability check, so a missing Analytics SDK is reported
     * first.
     */
    public void replaceExperiments(final List replacementExperiments) throws AbtException {
        checkAnalyticsAvailable();
        if (replacementExperiments == null) {
            throw new IllegalArgumentException("The replacementExperiments list is null.");
        }
        syncExperiments(toExperiments(replacementExperiments));
    }
}
