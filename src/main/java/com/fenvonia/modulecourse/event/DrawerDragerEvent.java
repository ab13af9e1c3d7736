/*
 * Carries a single public open flag that the constructor sets.
 */
package com.fenvonia.modulecourse.event;

public class DrawerDragerEvent {
    public boolean open;

    public DrawerDragerEvent(boolean open) {
        this.open = open;
    }
}
