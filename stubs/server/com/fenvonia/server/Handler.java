// Part of the server replacement (stubs/server): stands in for the app's back end, which can't be had.
package com.fenvonia.server;

/**
 * Answers one endpoint; the returned object is sent as JSON.
 */
public interface Handler {
    Object handle(Call c) throws Exception;
}
