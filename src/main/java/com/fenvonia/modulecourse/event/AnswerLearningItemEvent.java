/*
 * Carries a single public canTurnToNext flag that the constructor sets.
 */
package com.fenvonia.modulecourse.event;

public class AnswerLearningItemEvent {
    public boolean canTurnToNext;

    public AnswerLearningItemEvent(boolean canTurnToNext) {
        this.canTurnToNext = canTurnToNext;
    }
}
