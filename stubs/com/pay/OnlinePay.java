package com.pay;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the online payment service (支付宝 / 微信支付) that the pay types of the buy dialog
 * stand for. It can't be reached here, so no order is ever paid through it: it answers unpaid,
 * unless a test's own call to setPaid marked that order paid.
 */
public final class OnlinePay {

    private static final Set<String> PAID = new HashSet<>();

    private OnlinePay() {
    }

    /**
     * For tests only: the service will report this order paid.
     */
    public static synchronized void setPaid(String orderId) {
        PAID.add(orderId);
    }

    /**
     * Pays the order with the pay type; true when the service reports it paid.
     */
    public static synchronized boolean pay(String payType, String orderId) {
        return orderId != null && PAID.contains(orderId);
    }
}
