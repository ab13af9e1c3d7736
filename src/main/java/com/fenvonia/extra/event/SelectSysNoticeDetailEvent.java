package com.fenvonia.extra.event;

/**
 * Bus event without data: a system message was read (MessageActivity), so the unread mark is asked
 * again (MineFragment).
 */
public class SelectSysNoticeDetailEvent {
}
