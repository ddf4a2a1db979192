/*
 * Holds only an empty nested DataBean, which itself has no fields.
 */
package com.jaltedor.haoxue.model;

public class ExamModel {

    public static class DataBean {
    }
}
