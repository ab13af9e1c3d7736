/*
 * Carries a new avatar URL, nickname and slogan together as one event object, all set in the
 * constructor.
 */
package com.fenvonia.librarycommon.event;

public class UpdatePersonImgEvent {
    public String newImgUrl;

    public String nickName;

    public String slogan;

    public UpdatePersonImgEvent(String newImgUrl,String nickName,String slogan){
        this.newImgUrl = newImgUrl;

        this.nickName = nickName;

        this.slogan = slogan;
    }
}
