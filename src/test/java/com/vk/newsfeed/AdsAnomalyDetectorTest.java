/*
 * Checks AdsAnomalyDetector's result and the report lines sent to the PostsAnalytics logger, which
 * a static handler captures into events. The cases expect a run of types 11 and 12 spanning the
 * end of shown and the page to be flagged at four entries but not at three.
 */
package com.vk.newsfeed;

import static org.junit.Assert.*;

import com.vk.dto.newsfeed.PageHistory;
import com.vk.dto.newsfeed.entries.NewsEntry;
import com.vtosters.lite.api.newsfeed.NewsfeedGet$Response;

import java.util.*;
import java.util.logging.*;

import org.junit.Test;

public class AdsAnomalyDetectorTest {
    private static final Logger LOG = Logger.getLogger(PostsAnalytics.class.getName());
    /**
     * Shared by all tests and cleared by detect, so each check sees only its own call's reports.
     */
    private static final List<String> events = new ArrayList<>();

    static {
        LOG.addHandler(new Handler() {
            public void publish(LogRecord record) {
                events.add(record.getMessage());
            }

            public void flush() {}

            public void close() {}
        });
    }

    private static List<NewsEntry> entries(Integer... types) {
        List<NewsEntry> list = new ArrayList<>();
        for (Integer type : types) {
            list.add(type == null ? null : new NewsEntry(type));
        }
        return list;
    }

    /**
     * The fixed cursors s and n and the times 1 and 2 make the expected message text predictable.
     */
    private boolean detect(List<NewsEntry> shown, List<NewsEntry> page) {
        events.clear();
        NewsfeedGet$Response response = new NewsfeedGet$Response("s", "n", 1, 2);
        response.addAll(page);
        return AdsAnomalyDetector.instance.hasAdsAnomaly(shown, response, Arrays.asList(new PageHistory()));
    }

    @Test
    public void fourAdsAcrossThePageAreAnAnomalyAndReported() {
        assertTrue(detect(entries(0, 12, 11), entries(12, 11, 0)));
        assertEquals(Arrays.asList("ads_anomaly source=merge streak=4 shown=3 page=3 new=3"
                + " start_from=s next_from=n requested_at=1 created_at=2 pages=1"), events);
        assertFalse(detect(entries(0, 12), entries(11, 12, 0)));
    }

    @Test
    public void sources() {
        // A run of two is reported as source=server but not flagged. A page that reuses a shown
        // entry object reports source=filter, and shown 12, 0 followed by page 11 logs nothing.
        assertFalse(detect(entries(0), entries(12, 11, 0)));
        assertTrue(events.get(0).contains("source=server streak=2 "));
        List<NewsEntry> shown = entries(0);
        detect(shown, Arrays.asList(new NewsEntry(12), shown.get(0), new NewsEntry(11)));
        assertTrue(events.get(0).contains("source=filter streak=2 "));
        detect(entries(12, 0), entries(11));
        assertTrue(events.isEmpty());
    }

    @Test
    public void onlyListedTypesEndARun() {
        // A type 3 entry and a null entry do not break the run, while types 0, 1, 2 and 7 do,
        // which holds that run at two.
        assertTrue(detect(entries(12), entries(3, 11, null, 12, 11)));
        for (int type : new int[] {0, 1, 2, 7}) {
            assertFalse(detect(entries(12, 11), entries(type, 12, 11)));
        }
    }

    @Test
    public void onlyTheLastFiveShownCount() {
        // The 11 is fifth from the end of shown and joins 12, 11, 12 for four; one more shown
        // entry pushes it out.
        assertTrue(detect(entries(11, 3, 3, 3, 3), entries(12, 11, 12)));
        assertFalse(detect(entries(11, 3, 3, 3, 3, 3), entries(12, 11, 12)));
    }

    @Test
    public void emptyShownList() {
        assertTrue(detect(entries(), entries(12, 11, 12, 11)));
    }
}
