/*
 * Answers the app-route service from AppConfig's static fields and the host settings. Nothing is
 * cached, so each getter reads the current value on every call. getVersionCode and getBuildNumber
 * both return the same integer setting. getMainPageUrl joins the host's base URL and a fixed path.
 * The lettered and Greek-named getters map one to one, in declaration order, onto string settings
 * 01 to 47, and every numbered setting is returned by exactly one getter.
 */
package com.syvetor.vipgift.application;

import android.app.Application;

import com.syvetor.business.net.HostSettings;
import com.syvetor.business.router.app.AppRouteService;
import com.syvetor.vipgift.AppConfig;

/**
 * The app's {@link AppRouteService}: values of {@link AppConfig}; the configuration getters take AppConfig's
 * string settings in order, the last three its promotion code, flavour and build type.
 */
public class AppRouteServiceImpl implements AppRouteService {
    /**
     * Appended directly with no separator, so the base URL must end in '/': a base of "x/" gives
     * "x/page/main", while a base of "x" gives "xpage/main".
     */
    public static final String MAIN_PAGE_PATH = "page/main";

    /**
     * The Application given to the constructor, returned unchanged by getApplication.
     */
    private final Application application;

    public AppRouteServiceImpl(Application application) {
        this.application = application;
    }

    @Override
    public Application getApplication() {
        return application;
    }

    @Override
    public int getVersionCode() {
        // Same field as getBuildNumber, so the two always report the same number.
        return AppConfig.integerSetting;
    }

    @Override
    public int getBuildNumber() {
        return AppConfig.integerSetting;
    }

    @Override
    public String getMainPageUrl() {
        // The host settings are read on each call, so a changed base URL shows up in the next
        // main-page URL.
        return HostSettings.getInstance().getBaseUrl() + MAIN_PAGE_PATH;
    }

    @Override
    public String getConfigB() {
        // getConfigB to getConfigP take settings 01 to 15 in turn: B gives 01, C gives 02, and so
        // on up to P, which gives 15.
        return AppConfig.stringSetting01;
    }

    @Override
    public String getConfigC() {
        return AppConfig.stringSetting02;
    }

    @Override
    public String getConfigD() {
        return AppConfig.stringSetting03;
    }

    @Override
    public String getConfigE() {
        return AppConfig.stringSetting04;
    }

    @Override
    public String getConfigF() {
        return AppConfig.stringSetting05;
    }

    @Override
    public String getConfigG() {
        return AppConfig.stringSetting06;
    }

    @Override
    public String getConfigH() {
        return AppConfig.stringSetting07;
    }

    @Override
    public String getConfigI() {
        return AppConfig.stringSetting08;
    }

    @Override
    public String getConfigJ() {
        return AppConfig.stringSetting09;
    }

    @Override
    public String getConfigK() {
        return AppConfig.stringSetting10;
    }

    @Override
    public String getConfigL() {
        return AppConfig.stringSetting11;
    }

    @Override
    public String getConfigM() {
        return AppConfig.stringSetting12;
    }

    @Override
    public String getConfigN() {
        return AppConfig.stringSetting13;
    }

    @Override
    public String getConfigO() {
        return AppConfig.stringSetting14;
    }

    @Override
    public String getConfigP() {
        return AppConfig.stringSetting15;
    }

    @Override
    public String getConfigX() {
        // X, Y and Z continue the run with settings 16, 17 and 18.
        return AppConfig.stringSetting16;
    }

    @Override
    public String getConfigY() {
        return AppConfig.stringSetting17;
    }

    @Override
    public String getConfigZ() {
        return AppConfig.stringSetting18;
    }

    @Override
    public String getConfigBeta() {
        // The Greek names from Beta to Omega take settings 19 to 40 in alphabet order: Beta gives
        // 19, Mu gives 29 and Omega gives 40.
        return AppConfig.stringSetting19;
    }

    @Override
    public String getConfigGamma() {
        return AppConfig.stringSetting20;
    }

    @Override
    public String getConfigDelta() {
        return AppConfig.stringSetting21;
    }

    @Override
    public String getConfigEpsilon() {
        return AppConfig.stringSetting22;
    }

    @Override
    public String getConfigZeta() {
        return AppConfig.stringSetting23;
    }

    @Override
    public String getConfigEta() {
        return AppConfig.stringSetting24;
    }

    @Override
    public String getConfigTheta() {
        return AppConfig.stringSetting25;
    }

    @Override
    public String getConfigIota() {
        return AppConfig.stringSetting26;
    }

    @Override
    public String getConfigKappa() {
        return AppConfig.stringSetting27;
    }

    @Override
    public String getConfigLambda() {
        return AppConfig.stringSetting28;
    }

    @Override
    public String getConfigMu() {
        return AppConfig.stringSetting29;
    }

    @Override
    public String getConfigNu() {
        return AppConfig.stringSetting30;
    }

    @Override
    public String getConfigXi() {
        return AppConfig.stringSetting31;
    }

    @Override
    public String getConfigPi() {
        return AppConfig.stringSetting32;
    }

    @Override
    public String getConfigRho() {
        return AppConfig.stringSetting33;
    }

    @Override
    public String getConfigSigma() {
        return AppConfig.stringSetting34;
    }

    @Override
    public String getConfigTau() {
        return AppConfig.stringSetting35;
    }

    @Override
    public String getConfigUpsilon() {
        return AppConfig.stringSetting36;
    }

    @Override
    public String getConfigPhi() {
        return AppConfig.stringSetting37;
    }

    @Override
    public String getConfigChi() {
        return AppConfig.stringSetting38;
    }

    @Override
    public String getConfigPsi() {
        return AppConfig.stringSetting39;
    }

    @Override
    public String getConfigOmega() {
        return AppConfig.stringSetting40;
    }

    @Override
    public String getConfigAlpha2() {
        // The second Greek round, Alpha2 to Eta2, takes the last numbered settings, 41 to 47.
        return AppConfig.stringSetting41;
    }

    @Override
    public String getConfigBeta2() {
        return AppConfig.stringSetting42;
    }

    @Override
    public String getConfigGamma2() {
        return AppConfig.stringSetting43;
    }

    @Override
    public String getConfigDelta2() {
        return AppConfig.stringSetting44;
    }

    @Override
    public String getConfigEpsilon2() {
        return AppConfig.stringSetting45;
    }

    @Override
    public String getConfigZeta2() {
        return AppConfig.stringSetting46;
    }

    @Override
    public String getConfigEta2() {
        return AppConfig.stringSetting47;
    }

    @Override
    public String getConfigTheta2() {
        // Theta2 leaves the numbered run and returns the accepted code.
        return AppConfig.acceptedCode;
    }

    @Override
    public String getConfigIota2() {
        // Returns the flavour name.
        return AppConfig.flavorName;
    }

    @Override
    public String getConfigKappa2() {
        // Returns the build type.
        return AppConfig.buildType;
    }
}
