package com.fenvonia.extra.event;

/**
 * Bus event: the class and subject picked in the filter drawer.
 */
public class HomeworkFilterEvent {
    public String selectedClassId;
    public String selectedSubjectId;

    public HomeworkFilterEvent(String selectedClassId, String selectedSubjectId) {
        this.selectedClassId = selectedClassId;
        this.selectedSubjectId = selectedSubjectId;
    }
}
