/*
 * An ad answer: one Info object holding an int type, three image addresses and a link url, all
 * exposed read-only through getters and never changed after it is built.
 */
package com.rallalio.stamp.bean;

public class AdvertingResponse {
    private Info info;

    public Info getInfo() {
        return info;
    }

    public static class Info {
        private int type;
        private String image;
        private String image_banner;
        private String image_home;
        private String url;

        public int getType() {
            return type;
        }

        public String getImage() {
            return image;
        }

        public String getImage_banner() {
            return image_banner;
        }

        public String getImage_home() {
            return image_home;
        }

        public String getUrl() {
            return url;
        }
    }
}
