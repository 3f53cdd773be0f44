/*
 * Checks a newly fetched feed page for runs of consecutive ad entries. hasAdsAnomaly joins the
 * tail of the already-shown entries with the response entries not yet shown and measures the
 * longest ad run with maxAdStreak. Runs of two or more are reported to PostsAnalytics with a
 * source label, and the method returns whether the run reaches four. The class keeps no state and
 * is used through its single instance.
 */
package com.vk.newsfeed;

import com.vk.dto.newsfeed.PageHistory;
import com.vk.dto.newsfeed.entries.NewsEntry;
import com.vtosters.lite.api.newsfeed.NewsfeedGet$Response;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AdsAnomalyDetector {
    public static final AdsAnomalyDetector instance;

    static {
        instance = new AdsAnomalyDetector();
    }

    private AdsAnomalyDetector() {}

    // Longest run of ad entries; only the listed post types reset the run.
    private final int maxAdStreak(List<? extends NewsEntry> entries) {
        int maxStreak = 0;
        int currentStreak = 0;
        for (NewsEntry entry : entries) {
            // Entries of other types neither extend nor reset the run, so types [12, 5, 11] give
            // streaks 1, 1, 2 and a maximum of 2.
            currentStreak = AdsAnomalyDetector.instance.isAdEntry(entry) ? currentStreak + 1
                    : (AdsAnomalyDetector.instance.isStreakBreakerEntry(entry) ? 0 : currentStreak);
            maxStreak = Math.max(currentStreak, maxStreak);
        }

        return maxStreak;
    }

    private final boolean isAdEntry(NewsEntry it) {

        // A null entry is not an ad, so the lastOrNull and firstOrNull checks on empty lists yield
        // false.
        return it != null
                && (it.getType() == 12 || it.getType() == 11);
    }

    private final boolean isStreakBreakerEntry(NewsEntry it) {
        if (it == null) {
            return false;
        }
        int type = it.getType();
        return type == 0 || type == 1 || type == 2 || type == 7;
    }

    public final boolean hasAdsAnomaly(List<? extends NewsEntry> filteredEntries, NewsfeedGet$Response rawResponse, List<PageHistory> pageHistory) {
        ArrayList<NewsEntry> newEntries = new ArrayList<>(rawResponse.size());

        int responseSize = rawResponse.size();
        int i = 0;
        while (i < responseSize) {
            // Response entries already present in filteredEntries, as decided by contains, are
            // skipped so they are not counted twice.
            if (!filteredEntries.contains(rawResponse.get(i))) {
                newEntries.add(rawResponse.get(i));
            }

            i++;
        }

        List<NewsEntry> entries;

        if (!filteredEntries.isEmpty()) {
            // At most the last five shown entries are kept so a run crossing the page boundary is
            // found; eight filtered entries give start 3.
            int start = Math.max(0, filteredEntries.size() - 5);
            int filteredSize = filteredEntries.size();

            entries = new ArrayList<>(filteredSize - start + newEntries.size());
            entries.addAll(filteredEntries.subList(start, filteredSize));
            entries.addAll(newEntries);
        } else {
            entries = newEntries;
        }

        int maxStreak = instance.maxAdStreak(entries);
        if (maxStreak >= 2) {
            String source;

            // The label is "merge" when the last shown entry and the first response entry are both
            // ads, "server" when the response alone holds a run of two, and "filter" otherwise.
            if (instance.isAdEntry(CollectionsKt.lastOrNull(filteredEntries))
                    && instance.isAdEntry(CollectionsKt.firstOrNull(rawResponse))) {
                source = "merge";
            } else if (instance.maxAdStreak(rawResponse) >= 2) {
                source = "server";
            } else {
                source = "filter";
            }
            PostsAnalytics.instance.reportAdsAnomaly(filteredEntries, rawResponse, newEntries,
                    rawResponse.startFrom, rawResponse.getNextFrom(), rawResponse.requestedAt, rawResponse.createdAt,
                    source, maxStreak, pageHistory);
        }

        // Runs of two or three are reported but do not flag an anomaly.
        return maxStreak >= 4;
    }
}
