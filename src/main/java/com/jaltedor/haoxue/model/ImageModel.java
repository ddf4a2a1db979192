/*
 * Public fields hold a status and one image address with its link.
 */
package com.jaltedor.haoxue.model;

public class ImageModel {

    public String status;
    public DataBean data;

    public static class DataBean {

        public String imgUrl;
        public String link;
    }
}
