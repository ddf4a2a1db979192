/*
 * Maps a response carrying only a status and a message, read through getters.
 */
package com.jaltedor.haoxue.model;

public class SwitchProModel {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
