package com.fenvonia.extra.event;

/**
 * Bus event: whether there are unread system messages (the mine tab's badge).
 */
public class HaveUnreadSysNoticeEvent {
    public boolean hasUnread;

    public HaveUnreadSysNoticeEvent(boolean hasUnread) {
        this.hasUnread = hasUnread;
    }
}
