/*
 * Prints whether AdsAnomalyDetector flags an anomaly for entry types given as arguments: arguments
 * before "/" fill the shown list and those after it fill the response page.
 */
package com.vk.newsfeed;

import com.vk.dto.newsfeed.entries.NewsEntry;
import com.vtosters.lite.api.newsfeed.NewsfeedGet$Response;

import java.util.ArrayList;
import java.util.List;

public final class Example {
    public static void main(String[] args) {
        List<NewsEntry> shown = new ArrayList<>();
        NewsfeedGet$Response page = new NewsfeedGet$Response("1", "2", 1000, 2000);
        List<NewsEntry> into = shown;
        for (String arg : args) {
            if (arg.equals("/")) {
                into = page;
            } else {
                // A non-numeric argument other than "/" throws NumberFormatException and ends the
                // run.
                into.add(new NewsEntry(Integer.parseInt(arg)));
            }
        }
        System.out.println("anomaly: " + AdsAnomalyDetector.instance.hasAdsAnomaly(shown, page, new ArrayList<>()));
    }
}
