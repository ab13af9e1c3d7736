package com.fenvonia.extra.event;

/**
 * Bus event: whether there are new courses (the course tab's badge).
 */
public class NewTeachingEvent {
    public boolean hasNew;

    public NewTeachingEvent(boolean hasNew) {
        this.hasNew = hasNew;
    }
}
