/*
 * Write-only holder of a user id and an isdisabled string, set through setters.
 */
package com.jaltedor.haoxue.model.bean;

public class UserInfoBean {

    private String id;
    private String isdisabled;

    public void setId(String id) {
        this.id = id;
    }

    public void setIsdisabled(String isdisabled) {
        this.isdisabled = isdisabled;
    }
}
