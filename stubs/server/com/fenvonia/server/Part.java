package com.fenvonia.server;

/**
 * One part of the server replacement: registers its endpoints on the server.
 */
public interface Part {
    void install(StubServer s);
}
