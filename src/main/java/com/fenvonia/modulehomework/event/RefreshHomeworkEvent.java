/*
 * Event with no data that asks listeners to reload the homework list.
 */
package com.fenvonia.modulehomework.event;

/**
 * 作业列表刷新
 */

public class RefreshHomeworkEvent {
    public RefreshHomeworkEvent() {
        super();
    }
}
