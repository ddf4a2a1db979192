/*
 * Holds a title and a content string, exposed through getters only.
 */
package com.jaltedor.haoxue.model;

public class JobModel {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
