/*
 * Stand-in for Umeng Share's com.umeng.socialize.ShareContent: what a ShareAction shares.
 */
package com.umeng.socialize;

import com.umeng.socialize.media.BaseMediaObject;

public class ShareContent {
    public String mText;
    public BaseMediaObject mMedia;
}
