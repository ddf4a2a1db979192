/*
 * Write-only holder of a user id, a doctor id and content text, set through setters, with no
 * getters.
 */
package com.jaltedor.haoxue.model.bean;

public class PatientQuesBean {

    private String userId;
    private String doctorId;
    private String content;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
