package com.jaltedor.haoxue.model;

import java.util.List;

public class FreeCourseModel {

    private String status;
    private String message;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
    }
}
