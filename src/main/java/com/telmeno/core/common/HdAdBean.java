package com.telmeno.core.common;

/**
 * One Hudong (interactive) ad as the backend answers it: the entry image and label the app shows, the jump
 * protocol that a click opens, and the URL that the click is reported to.
 */
public class HdAdBean {

    private String jumpProtocol;
    private String image;
    private String label;
    private String clickCallbackUrl;

    public String getJumpProtocol() {
        return jumpProtocol;
    }

    public void setJumpProtocol(String jumpProtocol) {
        this.jumpProtocol = jumpProtocol;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getClickCallbackUrl() {
        return clickCallbackUrl;
    }

    public void setClickCallbackUrl(String clickCallbackUrl) {
        this.clickCallbackUrl = clickCallbackUrl;
    }
}
