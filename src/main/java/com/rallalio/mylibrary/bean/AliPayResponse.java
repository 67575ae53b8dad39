package com.rallalio.mylibrary.bean;

/**
 * Alipay order: order_info is the signed string handed to the Alipay SDK.
 */
public class AliPayResponse {

    private String order_id;
    private String order_info;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_info() {
        return order_info;
    }
}
