package com.fenvonia.server;

/**
 * Answers one endpoint; the returned object is sent as JSON.
 */
public interface Handler {
    Object handle(Call c) throws Exception;
}
