/*
 * Holds three HTML strings from one reply, each null until its setter runs. YSZCActivity reads
 * privacyAgree and renders it in a WebView.
 */
package com.jalmeria.study.a25175Bean;

/**
 * HTML texts of the app: user agreement, privacy policy and about page.
 */
public class AppInfoBean {

    private String aboutUs;
    private String privacyAgree;
    private String userAgree;

    public String getAboutUs() {
        return aboutUs;
    }

    public String getPrivacyAgree() {
        return privacyAgree;
    }

    public String getUserAgree() {
        return userAgree;
    }

    public void setAboutUs(String aboutUs) {
        this.aboutUs = aboutUs;
    }

    public void setPrivacyAgree(String privacyAgree) {
        this.privacyAgree = privacyAgree;
    }

    public void setUserAgree(String userAgree) {
        this.userAgree = userAgree;
    }
}
