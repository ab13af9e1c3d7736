package com.fenvonia.extra.event;

/**
 * Bus event without data: the course list reloads its first page.
 */
public class RefreshCourseEvent {
}
