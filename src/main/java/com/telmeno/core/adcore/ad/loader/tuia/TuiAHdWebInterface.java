package com.telmeno.core.adcore.ad.loader.tuia;

import com.telmeno.core.base.common.BasePage;

/**
 * The JavaScript interface of the page that a Hudong (interactive) ad's click opens.
 */
public class TuiAHdWebInterface extends BasePage {
}
