/*
 * Maps a status, a message and one DataBean whose public fields all come from VideoSeeBean.
 */
package com.jaltedor.haoxue.model;

import com.jaltedor.haoxue.model.bean.VideoSeeBean;

/** Response of GetWatchTime: data carries the fields of the last watch record. */
public class VideoSeeModel {

    private String status;
    private String message;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Adds nothing of its own, so the response data maps straight onto VideoSeeBean's fields.
     */
    public static class DataBean extends VideoSeeBean {
    }
}
