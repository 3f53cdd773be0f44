/*
 * A page of feed entries that is itself a mutable list and carries the paging cursors and the
 * request and creation times that anomaly reports log.
 */
package com.vtosters.lite.api.newsfeed;

import com.vk.dto.newsfeed.entries.NewsEntry;

import java.util.ArrayList;

public class NewsfeedGet$Response extends ArrayList<NewsEntry> {
    public final String startFrom;
    public final long requestedAt;
    public final long createdAt;
    private final String nextFrom;

    public NewsfeedGet$Response(String startFrom, String nextFrom, long requestedAt, long createdAt) {
        this.startFrom = startFrom;
        this.nextFrom = nextFrom;
        this.requestedAt = requestedAt;
        this.createdAt = createdAt;
    }

    public String getNextFrom() {
        return nextFrom;
    }
}
