/*
 * Holds the plan list from the pay-config call: each ListBean has an id, the plan code sent when
 * paying, a display level and separate WeChat and Alipay prices.
 */
package com.rallalio.mylibrary.bean;

import java.util.List;

/**
 * The VIP plans on sale.
 */
public class PayConfigResponse {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        /** Plan code sent as "vip" when paying. */
        private int vip;
        private String level;
        /**
         * Prices stay strings; VipCenterActivity shows them after a currency sign and sends them
         * back unparsed.
         */
        private String wechat_amount;
        private String alipay_amount;

        public int getId() {
            return id;
        }

        public int getVip() {
            return vip;
        }

        public String getLevel() {
            return level;
        }

        public String getWechat_amount() {
            return wechat_amount;
        }

        public String getAlipay_amount() {
            return alipay_amount;
        }
    }
}
