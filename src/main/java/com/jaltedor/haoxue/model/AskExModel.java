/*
 * Holds one entry's id, title, content and user id, read-only through getters; reflection-based
 * parsing such as Gson fills the fields.
 */
package com.jaltedor.haoxue.model;

public class AskExModel {

    private String id;
    private String title;
    private String content;
    private String userId;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUserId() {
        return userId;
    }
}
