package com.syvetor.business.bean;

import lombok.Data;

/**
 * A page's reward popup (showAdDialog): title and logo, the gold won and held, the two buttons, the banner
 * ad's position and when the popup may be closed.
 */
@Data
public class AdDialogBean {
    private String titleLogo;
    private int titleLogoAnim;
    private String title;
    private String subTitle;
    private int addGold;
    private int currentGold;
    private String currentGoldToMoney;
    private String btnTopText;
    private String btnTopColor;
    private String btnTopTagText;
    private String btnBottomText;
    private String adPosition;
    private int canClose;
    private int delayCloseSecond;
}
