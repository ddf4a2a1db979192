/*
 * Holds one page number that the constructor fixes and getPage reads back.
 */
package com.jaltedor.haoxue.model.bean;

/** EventBus event asking the home screen to show a page. */
public class HomePagerBean {

    private int page;

    public HomePagerBean(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
