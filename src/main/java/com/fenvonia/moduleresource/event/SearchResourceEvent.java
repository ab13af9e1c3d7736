/*
 * Bus event carrying a parent resource id string to its subscribers.
 */
package com.fenvonia.moduleresource.event;

public class SearchResourceEvent {

    public String parentResId;
    public SearchResourceEvent(String parentResId){
        this.parentResId = parentResId;
    }
}
