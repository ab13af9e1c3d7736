package com.fenvonia.modulecourse.bean;

/**
 * Reply of updateTeachingRefLearning.json; the app reads nothing from it.
 */
public class UpdateTeachingRefLearningBean {
}
