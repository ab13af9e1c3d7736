/*
 * Carries a single target page number, turnToPageNo, that the constructor sets.
 */
package com.fenvonia.modulecourse.event;

/**
 * 描述：跳转到指定页数
 */

public class TurnToPageEvent {
    public int turnToPageNo;

    public TurnToPageEvent(int turnToPageNo) {
        this.turnToPageNo = turnToPageNo;
    }
}
