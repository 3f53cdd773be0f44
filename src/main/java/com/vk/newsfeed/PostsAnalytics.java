/*
 * Singleton that writes each anomaly report as one INFO message on a logger named after this
 * class, so handlers attached to that logger, such as the tests', receive it.
 */
package com.vk.newsfeed;

import com.vk.dto.newsfeed.PageHistory;
import com.vk.dto.newsfeed.entries.NewsEntry;

import java.util.List;
import java.util.logging.Logger;

public final class PostsAnalytics {
    public static final PostsAnalytics instance = new PostsAnalytics();
    private static final Logger LOG = Logger.getLogger(PostsAnalytics.class.getName());

    private PostsAnalytics() {}

    public final void reportAdsAnomaly(List<? extends NewsEntry> shown, List<? extends NewsEntry> page,
            List<NewsEntry> newEntries, String startFrom, String nextFrom, long requestedAt, long createdAt,
            String source, int streak, List<PageHistory> pageHistory) {
        // Only list sizes go into the message, never the entries, and the tests compare this key
        // order and spacing verbatim.
        LOG.info("ads_anomaly source=" + source + " streak=" + streak + " shown=" + shown.size()
                + " page=" + page.size() + " new=" + newEntries.size() + " start_from=" + startFrom
                + " next_from=" + nextFrom + " requested_at=" + requestedAt + " created_at=" + createdAt
                + " pages=" + pageHistory.size());
    }
}
