/*
 * Carries a folder id; ResourceFragment pushes it and lists that folder's children.
 */
package com.fenvonia.moduleresource.event;

public class ResourceEvent {

    public String parentResId;

    public ResourceEvent(String parentResId) {
        this.parentResId = parentResId;
    }
}
