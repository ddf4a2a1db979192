/*
 * Parses a status and a list of AskExModel entries; there is no message field.
 */
package com.jaltedor.haoxue.model;

import java.util.List;

public class DrCircleModel {

    private String status;
    private List<AskExModel> data;

    public String getStatus() {
        return status;
    }

    public List<AskExModel> getData() {
        return data;
    }
}
