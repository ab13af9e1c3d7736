/*
 * Carries a direction in oritention and the page that was current when the event was built.
 */
package com.fenvonia.modulecourse.event;

/**
 * 描述：滑动到左边或右边
 */

public class TurnToLeftOrRightEvent {
    /**
     * The -1 and 1 values for oritention; they are static but not final, so any assignment
     * elsewhere changes them for every reader.
     */
    public static int LEFT = -1;
    public static int RIGHT = 1;
    public int oritention;
    public int currentPage;

    public TurnToLeftOrRightEvent(int oritention, int currentPage) {
        this.oritention = oritention;
        this.currentPage = currentPage;
    }
}
