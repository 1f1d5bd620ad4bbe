package com.miberex.edu.bean;

/**
 * A message that points at a work: keyId is the work, type "0", "1" or "2" its kind.
 */
public class MessageLikeBean {

    public static class DataBean {

        private int keyId;
        private String type;

        public int getKeyId() {
            return keyId;
        }

        public String getType() {
            return type;
        }
    }
}
