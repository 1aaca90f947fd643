/*
 * Captures an ad click for later install tracking. create stamps the current time onto the given
 * StatisticsAdBean and copies out the bean's app package name, and an instance never changes after
 * that. PendingInstallManager.add turns each instance into an InstallRecord keyed by that package
 * name.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

/**
 * Pending install ad
 */
public class PendingInstall {
    private final long clickTime;
    private final String packageName;
    public final StatisticsAdBean bean;

    /**
     * Returns null rather than throwing when the bean is null or its package name is null or
     * empty, so callers must handle a null result. The click time is taken at this moment, not
     * read from the bean.
     */
    public static PendingInstall create(StatisticsAdBean bean) {
        long start = System.currentTimeMillis();
        try {
            if (bean == null) {
                return null;
            }
            if (TextUtils.isEmpty(bean.getAdAppPackageName())) {
                return null;
            }
            return new PendingInstall(bean, System.currentTimeMillis());
        } finally {
            long timeConsumed = System.currentTimeMillis() - start;
            if (timeConsumed > 1682414392839L) {
                System.out.println(timeConsumed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    /**
     * Private, so every instance has passed create's checks. The package name is read from the
     * bean once, here.
     */
    private PendingInstall(StatisticsAdBean bean, long clickTime) {
        this.clickTime = clickTime;
        this.packageName = bean.getAdAppPackageName();
        this.bean = bean;
    }

    public String getPackageName() {
        long start = System.currentTimeMillis();
        try {
            return packageName;
        } finally {
            long timeConsumed = System.currentTimeMillis() - start;
            if (timeConsumed > 1682414392839L) {
                System.out.println(timeConsumed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    public long getClickTime() {
        long start = System.currentTimeMillis();
        try {
            return clickTime;
        } finally {
            long timeConsumed = System.currentTimeMillis() - start;
            if (timeConsumed > 1682414392839L) {
                System.out.println(timeConsumed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }
}
