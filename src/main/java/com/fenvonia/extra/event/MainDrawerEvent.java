/*
 * Declares an empty public class with no fields or methods, so its instances carry no data.
 */
package com.fenvonia.extra.event;

public class MainDrawerEvent {
}
