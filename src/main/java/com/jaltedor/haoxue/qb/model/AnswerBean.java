/*
 * Holds one answer option of a question: its options, answers and image address, exposed only
 * through getters. It is Serializable so it can travel inside the Serializable question beans.
 */
package com.jaltedor.haoxue.qb.model;

import java.io.Serializable;

public class AnswerBean implements Serializable {

    private String options;
    private String answers;
    private String titleimg;

    public String getOptions() {
        return options;
    }

    public String getAnswers() {
        return answers;
    }

    public String getTitleimg() {
        return titleimg;
    }
}
