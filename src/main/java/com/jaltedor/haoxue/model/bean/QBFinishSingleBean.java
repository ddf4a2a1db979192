/*
 * Write-only holder for one answered question: a user id, the answer text, category and
 * sub-category ids, a bank id, an int correctness value and an isintelligentPaper string, each set
 * through its own setter.
 */
package com.jaltedor.haoxue.model.bean;

public class QBFinishSingleBean {

    private String userId;
    private String myAnswer;
    private String categoryId;
    private String categorySubId;
    /**
     * An int rather than a boolean; it stays 0 unless setIscorrect is called, while unset strings
     * stay null.
     */
    private int iscorrect;
    private String bankId;
    private String isintelligentPaper;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMyAnswer(String myAnswer) {
        this.myAnswer = myAnswer;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategorySubId(String categorySubId) {
        this.categorySubId = categorySubId;
    }

    public void setIscorrect(int iscorrect) {
        this.iscorrect = iscorrect;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setIsintelligentPaper(String isintelligentPaper) {
        this.isintelligentPaper = isintelligentPaper;
    }
}
