package com.rallalio.stamp.bean;

public class PhoneLoginResponse {
    private String access_token;
    private Client client;

    public String getAccess_token() {
        return access_token;
    }

    public Client getClient() {
        return client;
    }

    public static class Client {
        private int id;
        private int is_vip;

        public int getId() {
            return id;
        }

        public int getIs_vip() {
            return is_vip;
        }
    }
}
