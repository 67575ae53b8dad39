/*
 * Holds an ad's image, target url and an int type as public fields.
 */
package com.rallalio.stamp.bean;

public class AdEntity {
    public String image;
    public String url;
    public int type;
}
