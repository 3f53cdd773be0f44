/*
 * Immutable feed entry holding only an integer type, fixed at construction.
 */
package com.vk.dto.newsfeed.entries;

public class NewsEntry {
    private final int type;

    public NewsEntry(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
