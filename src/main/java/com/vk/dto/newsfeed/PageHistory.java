/*
 * Empty type whose instances are only counted in anomaly reports.
 */
package com.vk.dto.newsfeed;

public class PageHistory {
}
