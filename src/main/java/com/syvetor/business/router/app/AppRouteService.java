/*
 * Declares what the app module hands to other modules: its Application, two int version numbers,
 * the main page's address, and a long series of string settings with letter-style names.
 */
package com.syvetor.business.router.app;

import android.app.Application;

/**
 * The app module's settings for the other modules: its Application, version, the main page and the
 * configuration values unnamed.AppConfig reads.
 */
public interface AppRouteService {
    Application getApplication();

    /**
     * Version code and build number are separate values; nothing here ties one to the other.
     */
    int getVersionCode();

    int getBuildNumber();

    /** the main screen's web page */
    String getMainPageUrl();

    /**
     * Every getConfig method returns a bare string; the interface fixes no format, default or null
     * rule, so callers must handle whatever the implementation gives.
     */
    String getConfigB();

    String getConfigC();

    String getConfigD();

    String getConfigE();

    String getConfigF();

    String getConfigG();

    String getConfigH();

    String getConfigI();

    String getConfigJ();

    String getConfigK();

    String getConfigL();

    String getConfigM();

    String getConfigN();

    String getConfigO();

    String getConfigP();

    String getConfigX();

    String getConfigY();

    String getConfigZ();

    String getConfigBeta();

    String getConfigGamma();

    String getConfigDelta();

    String getConfigEpsilon();

    String getConfigZeta();

    String getConfigEta();

    String getConfigTheta();

    String getConfigIota();

    String getConfigKappa();

    String getConfigLambda();

    String getConfigMu();

    String getConfigNu();

    String getConfigXi();

    String getConfigPi();

    String getConfigRho();

    String getConfigSigma();

    String getConfigTau();

    String getConfigUpsilon();

    String getConfigPhi();

    String getConfigChi();

    String getConfigPsi();

    String getConfigOmega();

    String getConfigAlpha2();

    String getConfigBeta2();

    String getConfigGamma2();

    String getConfigDelta2();

    String getConfigEpsilon2();

    String getConfigZeta2();

    String getConfigEta2();

    String getConfigTheta2();

    String getConfigIota2();

    /**
     * None of these methods has a default body, so adding one here breaks every implementing class
     * until it implements it too.
     */
    String getConfigKappa2();
}
