/*
 * Holds the parameters the server returns for a WeChat Pay order; VipCenterActivity copies each
 * field except order_id into a PayReq, one for one.
 */
package com.rallalio.mylibrary.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat Pay order parameters.
 */
public class WeChartPayResponse {

    private String order_id;
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * The JSON key is "package", a Java keyword, so the field takes another name and
     * SerializedName maps it back.
     */
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getOrder_id() {
        return order_id;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
