/*
 * Holds one ad resource record as ten mutable fields, an int id plus nine strings, filled through
 * the no-argument constructor and setters and read back through getters. equals, hashCode and
 * toString read the values through the getters, not the fields, so a subclass that overrides a
 * getter changes what all three see. equals and hashCode cover the same ten fields, so objects
 * that compare equal also hash alike. Every field stays settable, so changing one after the object
 * is placed in a hash-based collection changes its hash and can make it unfindable there.
 */
package com.telmeno.core.adcore.ad.adsources.zhike_ad.data;

import com.syvetor.vipgift.StringDecoder;

import java.io.Serializable;

/**
 * The class is Serializable and no field is transient, so default Java serialization writes all
 * ten fields.
 */
public class AdResourceDto implements Serializable {
    /**
     * Primitive, so it starts at 0 and can never be null; equals compares it with != and hashCode
     * adds it without any null handling.
     */
    private int id;
    /**
     * This and the other eight string fields start as null until set; equals and hashCode accept
     * null as a normal value instead of failing on it.
     */
    private String adPlatform;
    private String adSourceId;
    private String adType;
    private String categoryName;
    private String launch;
    private String name;
    private String packageName;
    private String prdId;
    private String clickUrl;

    /**
     * Leaves every field at its default, so two instances built this way and never set compare
     * equal and share one hash.
     */
    public AdResourceDto() {
    }

    /**
     * Stores the argument as given with no check, so null or empty strings are accepted; like
     * every setter here, it changes the hash of this object.
     */
    public void setAdPlatform(String adPlatform) {
        long start = System.currentTimeMillis();
        this.adPlatform = adPlatform;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1682414392793L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }

    }

    /**
     * Accepts any string, including null, without validation.
     */
    public void setAdSourceId(String adSourceId) {
        long start = System.currentTimeMillis();
        this.adSourceId = adSourceId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1682414392793L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }

    }

    /**
     * No check restricts the value to a known set of types; any string is stored.
     */
    public void setAdType(String adType) {
        long start = System.currentTimeMillis();
        this.adType = adType;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1682414392793L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }

    }

    /**
     * Null is allowed and later appears in toString through string concatenation.
     */
    public void setCategoryName(String categoryName) {
        long start = System.currentTimeMillis();
        this.categoryName = categoryName;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1682414392793L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }

    }

    /**
     * Kept as given; no check is made that the value is a well-formed URL.
     */
    public void setClickUrl(String clickUrl) {
        long start = System.currentTimeMillis();
        this.clickUrl = clickUrl;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1682414392793L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }

    }

    /**
     * Any int is accepted, including zero and negatives; hashCode adds the value unchanged, so ids
     * differing only here give different hashes.
     */
    public void setId(int id) {
        long start = System.currentTimeMillis();
        this.id = id;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1682414392793L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }

    }

    /**
     * Stored as given; nothing in this class reads the value except the getter, equals, hashCode
     * and toString.
     */
    public void setLaunch(String launch) {
        long start = System.currentTimeMillis();
        this.launch = launch;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1682414392793L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }

    }

    /**
     * Null and empty values are both kept as distinct values for equality.
     */
    public void setName(String name) {
        long start = System.currentTimeMillis();
        this.name = name;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1682414392793L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }

    }

    /**
     * No format check is made on the package name.
     */
    public void setPackageName(String packageName) {
        long start = System.currentTimeMillis();
        this.packageName = packageName;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1682414392793L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }

    }

    /**
     * Stored as given, with null allowed.
     */
    public void setPrdId(String prdId) {
        long start = System.currentTimeMillis();
        this.prdId = prdId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1682414392793L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }

    }

    public String toString() {
        long start = System.currentTimeMillis();
        // Builds the text by alternating decoded separator pieces with the ten getter results in a
        // fixed order: adPlatform, adSourceId, adType, categoryName, id, launch, name,
        // packageName, prdId, clickUrl. This order differs from the field declarations because id
        // sits fifth. A null field is appended as the text null by string concatenation rather
        // than throwing.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getAdPlatform() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getAdSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getCategoryName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getLaunch() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPrdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getClickUrl() + StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1682414392793L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * Returns true for any AdResourceDto, subclasses included. equals calls it on the other
     * object, so a subclass that overrides it to demand its own type makes equality with a plain
     * instance false from both sides, keeping equals symmetric.
     */
    protected boolean canEqual(Object other) {
        long start = System.currentTimeMillis();
        boolean result = other instanceof AdResourceDto;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1682414392793L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        long start = System.currentTimeMillis();
        // The identity check comes first; the same reference is always equal and skips every field
        // read.
        if (o == this) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1682414392793L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here without throwing.
        if (!(o instanceof AdResourceDto)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1682414392793L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
        AdResourceDto other = (AdResourceDto) o;
        // Asks the other object, not this one, so a subclass can refuse equality even when this
        // instance is the base type.
        if (!other.canEqual(this)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1682414392793L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
        // id is compared first because it is a primitive; the first mismatch returns at once, so
        // later getters are not read.
        if (this.getId() != other.getId()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1682414392793L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
        Object $adPlatform = this.getAdPlatform();
        Object other$adPlatform = other.getAdPlatform();
        // A null-safe comparison: two nulls count as equal, null against non-null is unequal, and
        // otherwise String.equals decides; the same pattern repeats for each string field below.
        if ($adPlatform == null ? other$adPlatform != null : !$adPlatform.equals(other$adPlatform)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1682414392793L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
        Object $adSourceId = this.getAdSourceId();
        Object other$adSourceId = other.getAdSourceId();
        // Like the check above, a mismatch here returns false before any later field is read.
        if ($adSourceId == null ? other$adSourceId != null : !$adSourceId.equals(other$adSourceId)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1682414392793L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
        Object $adType = this.getAdType();
        Object other$adType = other.getAdType();
        if ($adType == null ? other$adType != null : !$adType.equals(other$adType)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1682414392793L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
        Object $categoryName = this.getCategoryName();
        Object other$categoryName = other.getCategoryName();
        if ($categoryName == null ? other$categoryName != null : !$categoryName.equals(other$categoryName)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1682414392793L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
        Object $launch = this.getLaunch();
        Object other$launch = other.getLaunch();
        if ($launch == null ? other$launch != null : !$launch.equals(other$launch)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1682414392793L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
        Object $name = this.getName();
        Object other$name = other.getName();
        if ($name == null ? other$name != null : !$name.equals(other$name)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1682414392793L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
        Object $packageName = this.getPackageName();
        Object other$packageName = other.getPackageName();
        if ($packageName == null ? other$packageName != null : !$packageName.equals(other$packageName)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1682414392793L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
        Object $prdId = this.getPrdId();
        Object other$prdId = other.getPrdId();
        if ($prdId == null ? other$prdId != null : !$prdId.equals(other$prdId)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1682414392793L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
        Object $clickUrl = this.getClickUrl();
        Object other$clickUrl = other.getClickUrl();
        // clickUrl is the last field checked, matching the last field hashCode folds in, so both
        // methods cover the same ten values.
        if ($clickUrl == null ? other$clickUrl != null : !$clickUrl.equals(other$clickUrl)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1682414392793L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
        // Reaching this point means the id and all nine strings matched.
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1682414392793L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return true;
    }

    public int hashCode() {
        long start = System.currentTimeMillis();
        // Starts at 1 and, for each field in turn, multiplies by 59 and adds the field's hash.
        // Example with id 7 and every string null: 1*59+7=66, then 66*59+43=3937 after adPlatform,
        // and the same step repeats for the remaining eight fields. int arithmetic wraps on
        // overflow, which keeps the result deterministic.
        int result = 1;
        result = result * 59 + this.getId();
        Object $adPlatform = this.getAdPlatform();
        // 43 is added in place of a null hash, so a null field still changes the result; because
        // each step multiplies first, swapping values between two fields usually gives a different
        // hash.
        result = result * 59 + ($adPlatform == null ? 43 : $adPlatform.hashCode());
        Object $adSourceId = this.getAdSourceId();
        result = result * 59 + ($adSourceId == null ? 43 : $adSourceId.hashCode());
        Object $adType = this.getAdType();
        result = result * 59 + ($adType == null ? 43 : $adType.hashCode());
        Object $categoryName = this.getCategoryName();
        result = result * 59 + ($categoryName == null ? 43 : $categoryName.hashCode());
        Object $launch = this.getLaunch();
        result = result * 59 + ($launch == null ? 43 : $launch.hashCode());
        Object $name = this.getName();
        result = result * 59 + ($name == null ? 43 : $name.hashCode());
        Object $packageName = this.getPackageName();
        result = result * 59 + ($packageName == null ? 43 : $packageName.hashCode());
        Object $prdId = this.getPrdId();
        result = result * 59 + ($prdId == null ? 43 : $prdId.hashCode());
        Object $clickUrl = this.getClickUrl();
        result = result * 59 + ($clickUrl == null ? 43 : $clickUrl.hashCode());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1682414392793L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the stored reference, possibly null; equals, hashCode and toString all read through
     * these getters.
     */
    public String getAdPlatform() {
        long start = System.currentTimeMillis();
        String adPlatform = this.adPlatform;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1682414392793L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return adPlatform;
    }

    /**
     * Returns null when setAdSourceId was never called.
     */
    public String getAdSourceId() {
        long start = System.currentTimeMillis();
        String adSourceId = this.adSourceId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1682414392793L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return adSourceId;
    }

    /**
     * Returns whatever string was last set, with no normalization.
     */
    public String getAdType() {
        long start = System.currentTimeMillis();
        String adType = this.adType;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1682414392793L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return adType;
    }

    /**
     * Returns null when unset, and toString then prints it as null.
     */
    public String getCategoryName() {
        long start = System.currentTimeMillis();
        String categoryName = this.categoryName;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1682414392793L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return categoryName;
    }

    /**
     * Returns 0 when setId was never called, the same as an explicit setId(0), so the two cases
     * can't be told apart.
     */
    public int getId() {
        long start = System.currentTimeMillis();
        int id = this.id;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1682414392793L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return id;
    }

    /**
     * Returns the launch value exactly as last set.
     */
    public String getLaunch() {
        long start = System.currentTimeMillis();
        String launch = this.launch;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1682414392793L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return launch;
    }

    /**
     * Returns null when unset; equals treats two unset names as equal.
     */
    public String getName() {
        long start = System.currentTimeMillis();
        String name = this.name;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1682414392793L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return name;
    }

    /**
     * Returns the package name as stored, possibly null.
     */
    public String getPackageName() {
        long start = System.currentTimeMillis();
        String packageName = this.packageName;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1682414392793L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return packageName;
    }

    /**
     * Returns the prdId exactly as last set.
     */
    public String getPrdId() {
        long start = System.currentTimeMillis();
        String prdId = this.prdId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1682414392793L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return prdId;
    }

    /**
     * Returns null when unset; like the other getters, it is the only read path equals and
     * hashCode use for this value.
     */
    public String getClickUrl() {
        long start = System.currentTimeMillis();
        String clickUrl = this.clickUrl;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1682414392793L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return clickUrl;
    }
}
