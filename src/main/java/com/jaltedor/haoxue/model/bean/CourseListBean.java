/*
 * Write-only holder of a page number, a subclass name and a company id; setters fill it and no
 * getter reads it back.
 */
package com.jaltedor.haoxue.model.bean;

public class CourseListBean {

    /**
     * Stays 0 when setPage is never called.
     */
    private int page;
    private String courseTypeSubclassName;
    private String companyId;

    public void setPage(int page) {
        this.page = page;
    }

    public void setCourseTypeSubclassName(String courseTypeSubclassName) {
        this.courseTypeSubclassName = courseTypeSubclassName;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
}
