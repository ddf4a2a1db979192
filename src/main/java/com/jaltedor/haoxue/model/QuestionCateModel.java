/*
 * Declares an empty model and an empty nested DataBean, neither holding state.
 */
package com.jaltedor.haoxue.model;

public class QuestionCateModel {

    public static class DataBean {
    }
}
