/*
 * Reports whether the current Unix time in seconds has passed a fixed threshold.
 */
package com.rallalio.stamp.util;

public class BuildConfigUtil {

    public static boolean isShowTime() {
        long s = System.currentTimeMillis() / 1000;
        if (s > 1645524029){
            return true;
        }else {
            return false;
        }
    }
}
