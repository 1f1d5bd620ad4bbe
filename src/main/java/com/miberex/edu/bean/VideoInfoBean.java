package com.miberex.edu.bean;

/**
 * Where a short video and its cover are uploaded (/api/imageAndVideo/aliGetInfo); id is the
 * video's record on the server.
 */
public class VideoInfoBean {
    private int id;
    private String videoId;
    private String uploadAddress;
    private String uploadAuth;
    private String imageId;
    private String imgUrl;
    private String imgUploadAddress;
    private String imgUploadAuth;

    public int getId() {
        return id;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getUploadAddress() {
        return uploadAddress;
    }

    public String getUploadAuth() {
        return uploadAuth;
    }

    public String getImageId() {
        return imageId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImgUploadAddress() {
        return imgUploadAddress;
    }

    public String getImgUploadAuth() {
        return imgUploadAuth;
    }
}
