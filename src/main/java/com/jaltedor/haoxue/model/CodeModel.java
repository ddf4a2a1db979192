/*
 * Holds only a reply's status and message, both as strings.
 */
package com.jaltedor.haoxue.model;

public class CodeModel {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
