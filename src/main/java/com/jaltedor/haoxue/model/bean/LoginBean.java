/*
 * Write-only pair of mobile and password, filled by setters; no getters exist.
 */
package com.jaltedor.haoxue.model.bean;

public class LoginBean {

    private String mobile;
    private String password;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
