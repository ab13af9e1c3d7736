/*
 * Holds the result code and message, the member's progress in a TeachingRefLearningBean, and the
 * lesson pages as a list of TrcListBean inside TeachingRefDtoBean. Every value is text, so callers
 * parse before doing arithmetic. Progress and pages count from different bases, so currentPageNo
 * "2" matches the page with serialNo "3". TrcListBean alone is Parcelable, and writeToParcel and
 * CREATOR handle its eight strings in the same fixed order.
 */
package com.fenvonia.modulecourse.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply of selectTeachingRefForLearning.json: the member's learning record of one lesson and the
 * lesson's pages.
 */
public class SelectTeachingRefForLearningBean {
    private String resultCd;
    private String resultMsg;
    private TeachingRefLearningBean teachingRefLearning;
    private TeachingRefDtoBean teachingRefDto;

    public String getResultCd() {
        return resultCd;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public TeachingRefLearningBean getTeachingRefLearning() {
        return teachingRefLearning;
    }

    public TeachingRefDtoBean getTeachingRefDto() {
        return teachingRefDto;
    }

    /**
     * The 0-based page reached, the seconds spent and the status ("0" learning, "1" finished).
     */
    public static class TeachingRefLearningBean {
        private String teachingRefLearningId;
        private String currentPageNo;
        /**
         * Text, so it must be parsed first. Example: "90" parses to 90 seconds, a minute and a
         * half.
         */
        private String learningSeconds;
        private String learningStatus;

        public String getTeachingRefLearningId() {
            return teachingRefLearningId;
        }

        public String getCurrentPageNo() {
            return currentPageNo;
        }

        public String getLearningSeconds() {
            return learningSeconds;
        }

        public String getLearningStatus() {
            return learningStatus;
        }
    }

    /**
     * Wraps only the page list. getTrcList returns it as stored, null unless the reply filled it.
     */
    public static class TeachingRefDtoBean {
        private List<TrcListBean> trcList;

        public List<TrcListBean> getTrcList() {
            return trcList;
        }

        /**
         * One page of the lesson. contentType "0" image, "1" questions, "2" other, "3" audio or
         * video; serialNo is 1-based. Parcelable, since each page goes to its fragment as an
         * argument.
         */
        public static class TrcListBean implements Parcelable {
            private String teachingContentId;
            private String serialNo;
            private String contentType;
            private String fileUrl;
            private String teachingTxt;
            private String audioFileUrl;
            private String isPoint;
            private String notePoint;

            public String getTeachingContentId() {
                return teachingContentId;
            }

            public String getSerialNo() {
                return serialNo;
            }

            public String getContenType() {
                return contentType;
            }

            public String getFileUrl() {
                return fileUrl;
            }

            public String getTeachingTxt() {
                return teachingTxt;
            }

            public String getAudioFileUrl() {
                return audioFileUrl;
            }

            public String getIsPoint() {
                return isPoint;
            }

            public String getNotePoint() {
                return notePoint;
            }

            /**
             * 0 means the parcel holds no file descriptors, since all eight fields are strings.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The order must match createFromParcel. A field added or moved here but not there
             * shifts every later value into the wrong field. writeString accepts null, and
             * readString gives it back as null.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(teachingContentId);
                dest.writeString(serialNo);
                dest.writeString(contentType);
                dest.writeString(fileUrl);
                dest.writeString(teachingTxt);
                dest.writeString(audioFileUrl);
                dest.writeString(isPoint);
                dest.writeString(notePoint);
            }

            /**
             * Android looks up a Parcelable's public static CREATOR field by name to rebuild the
             * object, so renaming it breaks unparceling.
             */
            public static final Creator<TrcListBean> CREATOR = new Creator<TrcListBean>() {
                @Override
                public TrcListBean createFromParcel(Parcel source) {
                    // Uses the implicit no-argument constructor and sets the private fields
                    // directly. That is allowed because CREATOR is nested inside TrcListBean.
                    TrcListBean bean = new TrcListBean();
                    bean.teachingContentId = source.readString();
                    bean.serialNo = source.readString();
                    bean.contentType = source.readString();
                    bean.fileUrl = source.readString();
                    bean.teachingTxt = source.readString();
                    bean.audioFileUrl = source.readString();
                    bean.isPoint = source.readString();
                    bean.notePoint = source.readString();
                    return bean;
                }

                @Override
                public TrcListBean[] newArray(int size) {
                    // The array slots start as null, and Parcel fills them when reading arrays.
                    return new TrcListBean[size];
                }
            };
        }
    }
}
