package com.telmeno.core.adcore.web;

/**
 * The web page in its first style (an open request's style 1); it shows the page as {@link CommonWebViewActivity} does.
 */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
