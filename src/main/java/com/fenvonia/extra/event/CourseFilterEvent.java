package com.fenvonia.extra.event;

/**
 * Bus event: the class and subject picked in the filter drawer.
 */
public class CourseFilterEvent {
    public String selectedClassId;
    public String selectedSubjectId;

    public CourseFilterEvent(String selectedClassId, String selectedSubjectId) {
        this.selectedClassId = selectedClassId;
        this.selectedSubjectId = selectedSubjectId;
    }
}
