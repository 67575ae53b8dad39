/*
 * Static helpers that build a stamp snapshot request URL from a name and an index into
 * Constant.ids1, check whether text is made only of CJK ideographs, copy text to the clipboard and
 * format second-based timestamps as dates.
 */
package com.rallalio.stamp.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUtil {


     /**
      * i must lie in 0..47, the bounds of Constant.ids1; indexes up to 23 request yztype=2 and the
      * rest request yztype=1. Example: i=0 gives id 126, font file 126.ttf, encoding ucs-2 and
      * txtencode gb2312.
      */
     public static String getUrl(String name, int i){
         String str="";
        if ( i<=23) {
            str="http://down.stamp.example/yz/snapshot_yz.php?uname="+name+"&id="+Constant.ids1[i]+"&vttf=%2Fttf%2Fcn%2F"+Constant.getTTF(Constant.ids1[i])+"&encoding="+Constant.getEncoding(Constant.ids1[i])+"&txtencode="+Constant.getTxtEncode(Constant.ids1[i])+"&yztype=2";
        }else if (i>=24){
            str="http://down.stamp.example/yz/snapshot_yz.php?uname="+name+"&id="+Constant.ids1[i]+"&vttf=%2Fttf%2Fcn%2F"+Constant.getTTF(Constant.ids1[i])+"&encoding="+Constant.getEncoding(Constant.ids1[i])+"&txtencode="+Constant.getTxtEncode(Constant.ids1[i])+"&yztype=1";
        }

        return str;



    }



    /**
     * 判断字符串中是否全是汉字
     *
     * @param str
     * @return true:全是汉字； false:不都是汉字
     */
    public static boolean isChinease(String str) {
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            // Accepts only characters from U+4E00 to U+9FA5; an empty string returns true.
            if (!(('\u4e00' <= (ch)) && ((ch) <= '\u9fa5'))) {
                return false;
            }
        }
        return true;
    }




     /**
      * 数据写入剪切板
      */
     public static void copyTxt(Context context,String str){
         ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE); //获取剪贴板管理器
         ClipData mClipData = ClipData.newPlainText("Label", str);
         if (cm!=null){
             cm.setPrimaryClip(mClipData);
         }
     }


    public static String formatTime(long time){
        // time is in seconds, so it is scaled to milliseconds; the output uses the device's
        // default time zone.
        Date date = new Date(time * 1000);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }



}
