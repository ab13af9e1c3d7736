/*
 * Holds the reply of CourseService.answerLearningItem: a result code and an answer result, both
 * kept as plain strings with no parsing or checks.
 */
package com.fenvonia.modulecourse.bean;

public class AnswerLearningItemBean {

    private String resultCd;
    private String answerResult;

    public String getResultCd() {
        return resultCd;
    }

    public void setResultCd(String resultCd) {
        this.resultCd = resultCd;
    }

    public String getAnswerResult() {
        return answerResult;
    }

    public void setAnswerResult(String answerResult) {
        this.answerResult = answerResult;
    }
}
