/*
 * Hands out one shared Otto Bus so all posters and subscribers meet on it.
 */
package com.fenvonia.librarycommon.otto;

import com.squareup.otto.Bus;

public class BusProvider {
    private static final Bus bus = new Bus();

    public static Bus getInstance() {
        return bus;
    }

    private BusProvider() {
    }
}
