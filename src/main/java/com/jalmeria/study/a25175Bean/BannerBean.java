package com.jalmeria.study.a25175Bean;

/**
 * One banner: its image and the page opened on a tap (none when empty).
 */
public class BannerBean {

    private String bannerUrl;
    private String linkUrl;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
