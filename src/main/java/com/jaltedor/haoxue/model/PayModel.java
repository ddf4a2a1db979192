/*
 * Maps a payment response: a status, a message and a DataBean whose only value is the order id.
 */
package com.jaltedor.haoxue.model;

public class PayModel {

    private String status;
    private String message;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Read back through getOrderId; nothing in this class sets it.
         */
        private String orderId;

        public String getOrderId() {
            return orderId;
        }
    }
}
