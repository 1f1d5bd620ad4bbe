package com.miberex.edu.bean;

/**
 * 上传凭证 (/api/upload/info): the Qiniu key and token, and the URL the file will have.
 */
public class ImageInfoBean {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        private String key;
        private String token;
        private String url;

        public String getKey() {
            return key;
        }

        public String getToken() {
            return token;
        }

        public String getUrl() {
            return url;
        }
    }
}
