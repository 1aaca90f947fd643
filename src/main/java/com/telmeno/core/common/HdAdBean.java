package com.telmeno.core.common;

import lombok.Data;

/**
 * An interactive (hudong) ad as the backend serves it: image, label, the page its click opens, and the URL
 * called back on its click.
 */
@Data
public class HdAdBean {
    private String image;
    private String label;
    private String jumpProtocol;
    private String clickCallbackUrl;
}
