package com.rallalio.mylibrary.bean;

/**
 * A payment method, e.g. {"type": "wechat", "name": "微信支付"}.
 */
public class PayType {

    private String type;
    private String name;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
