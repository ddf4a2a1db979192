/*
 * Write-only holder of a user id, a class id and a pay type; setters fill the three strings and no
 * getter reads them.
 */
package com.jaltedor.haoxue.model.bean;

public class OrderItemBean {

    private String userId;
    private String classId;
    private String payType;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
