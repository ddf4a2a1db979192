/*
 * Holds only an empty nested DataBean, which itself has no fields.
 */
package com.jaltedor.haoxue.model;

public class DrTagModel {

    public static class DataBean {
    }
}
