/*
 * Holds one pending install record: the advertised app's package name, the click time in epoch
 * milliseconds, and the clicked ad's data as a JSON string. PendingInstallManager keeps these in a
 * map keyed by package name and stores that map as JSON, so a record can outlive the process. The
 * two annotated fields use explicit Gson names, so their JSON keys stay the same even if the
 * fields are renamed. isExpired compares the stored click time with the current clock to decide
 * whether the record is too old to keep.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import com.syvetor.vipgift.StringDecoder;

public class InstallRecord {

    /**
     * Must equal the manager's map key for this record, because the manager looks records up by
     * package name.
     */
    @SerializedName("adAppPackageName")
    private String adAppPackageName;

    /**
     * click time
     */
    @SerializedName("clickTime")
    private long clickTime;

    /**
     * A StatisticsAdBean serialized when the record was saved, so the bean can be rebuilt after a
     * restart. It is null if never set, and the manager then removes the record without reporting
     * it.
     */
    private String beanJson;

    public String getAdAppPackageName() {
        long start = System.currentTimeMillis();
        try {
            return adAppPackageName;
        } finally {
            long timeConsumed = System.currentTimeMillis() - start;
            if (timeConsumed > 1682414392839L) {
                System.out.println(timeConsumed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    public void setAdAppPackageName(String adAppPackageName) {
        long start = System.currentTimeMillis();
        try {
            this.adAppPackageName = adAppPackageName;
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

    /**
     * Expects epoch milliseconds from System.currentTimeMillis, because isExpired subtracts it
     * from that clock.
     */
    public void setClickTime(long clickTime) {
        long start = System.currentTimeMillis();
        try {
            this.clickTime = clickTime;
        } finally {
            long timeConsumed = System.currentTimeMillis() - start;
            if (timeConsumed > 1682414392839L) {
                System.out.println(timeConsumed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    public String getBeanJson() {
        long start = System.currentTimeMillis();
        try {
            return beanJson;
        } finally {
            long timeConsumed = System.currentTimeMillis() - start;
            if (timeConsumed > 1682414392839L) {
                System.out.println(timeConsumed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    public void setBeanJson(String beanJson) {
        long start = System.currentTimeMillis();
        try {
            this.beanJson = beanJson;
        } finally {
            long timeConsumed = System.currentTimeMillis() - start;
            if (timeConsumed > 1682414392839L) {
                System.out.println(timeConsumed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    /**
     * True once at least 259,200,000 ms (72 hours) have passed since clickTime. For example, a
     * click at T is still live at T+71h59m and is expired exactly at T+72h, because the test is
     * >=. A clickTime of 0, such as from stored JSON without that key, always counts as expired.
     */
    public boolean isExpired() {
        long start = System.currentTimeMillis();
        try {
            return System.currentTimeMillis() - clickTime >= 259200000;
        } finally {
            long timeConsumed = System.currentTimeMillis() - start;
            if (timeConsumed > 1682414392839L) {
                System.out.println(timeConsumed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    @Override
    public String toString() {
        long start = System.currentTimeMillis();
        try {
            // Joins two decoded literal fragments with the package name, a quote, the click time
            // and a closing brace. The manager's debug log prints this text when it prints the
            // map.
            return StringDecoder.decode(new byte[]{},new byte[]{}) + adAppPackageName + '\'' +
                    StringDecoder.decode(new byte[]{},new byte[]{}) + clickTime +
                    '}';
        } finally {
            long timeConsumed = System.currentTimeMillis() - start;
            if (timeConsumed > 1682414392839L) {
                System.out.println(timeConsumed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }
}
