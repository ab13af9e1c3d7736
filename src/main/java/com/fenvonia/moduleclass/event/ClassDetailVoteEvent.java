/*
 * Event whose only state is a public string, set once by the constructor.
 */
package com.fenvonia.moduleclass.event;

public class ClassDetailVoteEvent {
    public String isSuccess;//班级详情投票是否成功

    public ClassDetailVoteEvent(String isSuccess) {
        this.isSuccess = isSuccess;
    }
}
