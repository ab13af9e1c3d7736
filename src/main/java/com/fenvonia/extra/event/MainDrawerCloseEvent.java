package com.fenvonia.extra.event;

/**
 * Bus event without data.
 */
public class MainDrawerCloseEvent {
}
