/*
 * Static lookup data for stamp generation: font display names, a list of stamp ids, and three
 * switch tables that map an id to its font file name, its encoding and its text encoding.
 * AppUtil.getUrl picks an id from ids1 by index and passes it through all three tables.
 */
package com.rallalio.stamp.util;

public class Constant {

    /**
     * Font display names; the same name appears at several positions.
     */
    public static final String[] zbs = {"liguofu","宋体","黑体","迷你简娃娃篆","liguofu",
            "迷你简白棋",
            "方正行楷繁体","迷你简咪咪","迷你简雪峰","迷你简双线体","迷你简习字","叶根友圆趣卡通体",
            "德彪钢笔行书字库","迷你简竹子","迷你霹雳体",
            "迷你简淹水","文鼎雕刻体繁","叶根友非主流手写","liguofu","liguofu","liguofu",
    };


    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String IMG_URL = "http://www.images.example";
    /**
     * Holds 48 entries. AppUtil.getUrl uses the first 24 with yztype=2 and the last 24 with
     * yztype=1, so the same ids appear in both halves.
     */
    public static final String[] ids1={"126","186","265","325","6516",
            "8839","8875","8876","8889","8903",
            "8937","8940","8943","8967","8981",
            "8991","9003","9296","9802","14237",
            "14238","14239","15401","15402","126",
            "14237","14238","14239","186","265",
            "325","6516","8839","8875","8876",
            "8889","8903","8937","8940","8991",
            "9003","9296","8943","8967","8981",
            "9802","15401","15402"};

    /**
     * Appends the file extension for the id; an id with no case gets nothing appended and comes
     * back unchanged. Example: 8839 gives 8839.TTC, 265 gives 265.TTF and 126 gives 126.ttf.
     */
    public static String getTTF(String i) {
        String str = "";
        switch (i) {
            case "8876":
            case "8903":
            case "265":
            case "325":
                str = ".TTF";
                break;
            case "8839":
                str = ".TTC";
                break;
            case "126":
            case "186":
            case "6516":
            case "8889":
            case "8940":
            case "8943":
            case "8967":
            case "8981":
            case "8991":
            case "9003":
            case "9296":
            case "9802":
            case "14237":
            case "14238":
            case "14239":
            case "15401":
            case "15402":
            case "8875":
            case "8937":
                str = ".ttf";
                break;
        }
        return i + str;
    }

    /**
     * Returns ucs-2 for most ids and big5 for 6516 and 325; any id not listed gets an empty
     * string.
     */
    public static String getEncoding(String i) {
        String str = "";
        switch (i) {
            case "126":
            case "186":
            case "8839":
            case "8875":
            case "8876":
            case "8889":
            case "8903":
            case "8937":
            case "8940":
            case "8943":
            case "8967":
            case "8981":
            case "8991":
            case "9003":
            case "9296":
            case "9802":
            case "14237":
            case "14238":
            case "14239":
            case "15401":
            case "15402":
            case "265":
                str = "ucs-2";
                break;
            case "6516":
            case "325":
                str = "big5";
                break;
        }
        return str;
    }

     /**
      * Maps each id to gb2312, big5 or gbk, and every id in ids1 has a case here; an id not listed
      * gets an empty string.
      */
     public static String getTxtEncode(String i) {
        String str = "";
        switch (i) {
            case "126":
            case "186":
            case "8876":
            case "8903":
            case "8943":
            case "8991":
            case "9296":
            case "14237":
            case "14239":
            case "15402":
                str = "gb2312";
                break;
            case "265":
            case "325":
            case "6516":
            case "8839":
            case "9802":
                str = "big5";
                break;
            case "8875":
            case "8889":
            case "8937":
            case "8940":
            case "8967":
            case "8981":
            case "9003":
            case "14238":
            case "15401":
                str = "gbk";
                break;
        }
        return str;
    }



}
