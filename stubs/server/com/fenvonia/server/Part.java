// Part of the server replacement (stubs/server): stands in for the app's back end, which can't be had.
package com.fenvonia.server;

/**
 * One part of the server replacement: registers its endpoints on the server.
 */
public interface Part {
    void install(StubServer s);
}
