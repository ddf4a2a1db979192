/*
 * Holds an update check's status, message, url and content; because it is Serializable, it can
 * travel in an Intent extra or a Bundle.
 */
package com.jaltedor.haoxue.model;

import java.io.Serializable;

public class CanUpdateModel implements Serializable {

    private String status;
    private String message;
    private String url;
    private String content;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
