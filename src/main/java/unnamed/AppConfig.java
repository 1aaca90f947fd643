/*
 * Gathers the app's settings as static finals fixed at class initialization, which sets fields in
 * the order they appear. First come nine values decoded from byte arrays. Then come values copied
 * from the route service that SessionManager.getInstance() returns. Last come aliases of the app's
 * own build fields and a few literals. The route service and its application must be available
 * before anything first reads a non-constant field here. If any initializer throws, the JVM
 * reports ExceptionInInitializerError, and each later access to the class fails with
 * NoClassDefFoundError.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class AppConfig {

  // Decoded string constants
  public static final String configQ = StringDecoder.decode(
      new byte[]{}, new byte[]{});
  /**
   * These decode calls run before any route service read below, because static fields initialize
   * in the order they appear.
   */
  public static final String configR = StringDecoder.decode(
      new byte[]{}, new byte[]{});
  public static final String configS = StringDecoder.decode(
      new byte[]{}, new byte[]{});
  public static final String configT = StringDecoder.decode(
      new byte[]{}, new byte[]{});

  public static final String configU = StringDecoder.decode(
      new byte[]{}, new byte[]{});
  public static final String configV = StringDecoder.decode(
      new byte[]{}, new byte[]{});
  public static final String configW = StringDecoder.decode(
      new byte[]{}, new byte[]{});

  public static final String configAlpha = StringDecoder.decode(
      new byte[]{}, new byte[]{});
  public static final String configS2 = StringDecoder.decode(
      new byte[]{}, new byte[]{});

  // Values read from the route service
  public static final int versionCode = SessionManager.getInstance().getAppRouteService().getVersionCode();
  /**
   * Like versionCode above, each field calls SessionManager.getInstance().getAppRouteService()
   * again and keeps one getter's result. The value is read only once, so a later change in the
   * route service is not seen through these fields.
   */
  public static final String configB = SessionManager.getInstance().getAppRouteService().getConfigB();
  public static final String configC = SessionManager.getInstance().getAppRouteService().getConfigC();
  public static final String configD = SessionManager.getInstance().getAppRouteService().getConfigD();
  public static final String configE = SessionManager.getInstance().getAppRouteService().getConfigE();
  public static final String configF = SessionManager.getInstance().getAppRouteService().getConfigF();
  public static final String configG = SessionManager.getInstance().getAppRouteService().getConfigG();
  public static final String configH = SessionManager.getInstance().getAppRouteService().getConfigH();
  public static final String configI = SessionManager.getInstance().getAppRouteService().getConfigI();
  public static final String configJ = SessionManager.getInstance().getAppRouteService().getConfigJ();
  public static final String configK = SessionManager.getInstance().getAppRouteService().getConfigK();
  public static final String configL = SessionManager.getInstance().getAppRouteService().getConfigL();
  public static final String configM = SessionManager.getInstance().getAppRouteService().getConfigM();
  public static final String configN = SessionManager.getInstance().getAppRouteService().getConfigN();
  public static final String configO = SessionManager.getInstance().getAppRouteService().getConfigO();
  public static final String configP = SessionManager.getInstance().getAppRouteService().getConfigP();
  public static final String configX = SessionManager.getInstance().getAppRouteService().getConfigX();
  public static final String configY = SessionManager.getInstance().getAppRouteService().getConfigY();
  public static final String configZ = SessionManager.getInstance().getAppRouteService().getConfigZ();
  public static final String configBeta = SessionManager.getInstance().getAppRouteService().getConfigBeta();
  public static final String configGamma = SessionManager.getInstance().getAppRouteService().getConfigGamma();
  public static final String configDelta = SessionManager.getInstance().getAppRouteService().getConfigDelta();
  public static final String configEpsilon = SessionManager.getInstance().getAppRouteService().getConfigEpsilon();
  public static final String configZeta = SessionManager.getInstance().getAppRouteService().getConfigZeta();
  public static final String configEta = SessionManager.getInstance().getAppRouteService().getConfigEta();
  public static final String configTheta = SessionManager.getInstance().getAppRouteService().getConfigTheta();
  public static final String configIota = SessionManager.getInstance().getAppRouteService().getConfigIota();
  public static final String configKappa = SessionManager.getInstance().getAppRouteService().getConfigKappa();
  public static final String configLambda = SessionManager.getInstance().getAppRouteService().getConfigLambda();
  public static final String configMu = SessionManager.getInstance().getAppRouteService().getConfigMu();
  public static final String configNu = SessionManager.getInstance().getAppRouteService().getConfigNu();
  public static final String configXi = SessionManager.getInstance().getAppRouteService().getConfigXi();
  /**
   * buildNumber is an int, unlike the String fields around it, and is read the same way and fixed
   * for the life of the class.
   */
  public static final int buildNumber = SessionManager.getInstance().getAppRouteService().getBuildNumber();
  public static final String configPi = SessionManager.getInstance().getAppRouteService().getConfigPi();
  public static final String configRho = SessionManager.getInstance().getAppRouteService().getConfigRho();
  public static final String configSigma = SessionManager.getInstance().getAppRouteService().getConfigSigma();
  public static final String configTau = SessionManager.getInstance().getAppRouteService().getConfigTau();
  public static final String configUpsilon = SessionManager.getInstance().getAppRouteService().getConfigUpsilon();
  public static final String configPhi = SessionManager.getInstance().getAppRouteService().getConfigPhi();
  public static final String configChi = SessionManager.getInstance().getAppRouteService().getConfigChi();
  public static final String configPsi = SessionManager.getInstance().getAppRouteService().getConfigPsi();
  public static final String configOmega = SessionManager.getInstance().getAppRouteService().getConfigOmega();
  public static final String configAlpha2 = SessionManager.getInstance().getAppRouteService().getConfigAlpha2();
  public static final String configBeta2 = SessionManager.getInstance().getAppRouteService().getConfigBeta2();
  public static final String configGamma2 = SessionManager.getInstance().getAppRouteService().getConfigGamma2();
  public static final String configDelta2 = SessionManager.getInstance().getAppRouteService().getConfigDelta2();
  public static final String configEpsilon2 = SessionManager.getInstance().getAppRouteService().getConfigEpsilon2();
  public static final String configZeta2 = SessionManager.getInstance().getAppRouteService().getConfigZeta2();
  public static final String configEta2 = SessionManager.getInstance().getAppRouteService().getConfigEta2();
  public static final String configTheta2 = SessionManager.getInstance().getAppRouteService().getConfigTheta2();
  public static final String configIota2 = SessionManager.getInstance().getAppRouteService().getConfigIota2();
  public static final String configKappa2 = SessionManager.getInstance().getAppRouteService().getConfigKappa2();

  // The app's own values under the names other classes read them by
  public static final String PRODUCT_ID = com.syvetor.vipgift.AppConfig.productCode;
  /**
   * The app's own AppConfig in the other package has the same simple name as this class, so it is
   * written fully qualified. These copies are taken when this class initializes.
   */
  public static final String APP_VERSION = com.syvetor.vipgift.AppConfig.versionName;
  public static final String BRAND = com.syvetor.vipgift.AppConfig.flavorName;
  /**
   * RELEASE_ENV and the string-literal fields below are compile-time constants, so the compiler
   * copies them into the classes that read them. Reading them does not run this class's
   * initializer. A change here is not seen by a class until that class is recompiled.
   */
  public static final String RELEASE_ENV = "release";
  /**
   * Same value as PRODUCT_ID under a second name.
   */
  public static final String productId = PRODUCT_ID;
  public static final String defaultBaseUrl = com.syvetor.vipgift.AppConfig.primaryBaseUrl;
  /**
   * URI.create throws IllegalArgumentException if defaultBaseUrl is not valid URI syntax, and that
   * failure stops this class's initialization. getHost keeps only the host, so a base URL made of
   * scheme, host, port and path yields the host alone. It returns null when the URL has no host
   * part.
   */
  public static final String defaultDomain = java.net.URI.create(defaultBaseUrl).getHost();
  /**
   * Reads the label that the Android package manager holds for the running application, resolved
   * when this class initializes. loadLabel falls back to the package name when no label is set.
   * Being final, the value does not follow a later configuration change.
   */
  public static final String PRODUCT_NAME = SessionManager.getInstance().getAppRouteService().getApplication()
      .getApplicationInfo().loadLabel(SessionManager.getInstance().getAppRouteService().getApplication().getPackageManager()).toString();

  /** the WeChat app id WeChat answers payments under (the pay order carries its own) */
  public static final String wxAppId = "";
  /** the bridge's WeChat ids (mini program launch), the channel whose builds skip ads */
  public static final String WX_APP_ID = wxAppId;
  public static final String MINI_PROGRAM_USER_NAME = "";
  public static final String SKIP_AD_CHANNEL = "";
}
