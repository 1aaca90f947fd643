/*
 * Describes where an ad comes from: placement and style integers plus source, source id and type
 * strings, set and read through accessors that do not change the values. equals checks identity,
 * type and the other side's canEqual, then compares the two ints before the three strings
 * null-safely, returning at the first mismatch. hashCode folds the same five fields in the same
 * order, so equal objects hash alike. toString joins StringDecoder results with the five values.
 */
package com.telmeno.core.adcore.ad.adsources.zhike_ad.data;

import com.syvetor.vipgift.StringDecoder;

import java.io.Serializable;

/**
 * 原始广告源信息
 */
public class OriginAdInfo implements Serializable {
    /**
     * Placement number. It is the first field equals compares and the seed of hashCode.
     */
    private int adPlacement;
    private String adSource;
    private String ad_source_id;
    /**
     * Style number. It is compared right after placement and is added at the second step of
     * hashCode, before any string term.
     */
    private int ad_style;
    private String adType;

    /**
     * Accepts any OriginAdInfo or subclass. equals invokes it on the other object, so a subclass
     * that narrows it keeps equality symmetric with the base type.
     */
    protected boolean canEqual(Object o) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = o instanceof OriginAdInfo;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1682414392795L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        long currentTimeMillis = System.currentTimeMillis();
        // Identity shortcut: a reference always equals itself, and no field is read.
        if (o == this) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1682414392795L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // null and objects of other types fail the instanceof test and give false.
        if (!(o instanceof OriginAdInfo)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1682414392795L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        OriginAdInfo info = (OriginAdInfo) o;
        if (!info.canEqual(this)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1682414392795L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Both int fields are compared before the strings, so a mismatch here returns without
        // reading any string.
        if (getAdPlacement() != info.getAdPlacement()) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1682414392795L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (getAd_style() != info.getAd_style()) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1682414392795L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String adSource = getAdSource();
        String otherAdSource = info.getAdSource();
        // Null-safe rule for each string pair: both null match, one null fails, otherwise
        // String.equals decides. adSource, ad_source_id and adType are checked in that order.
        if (adSource == null ? otherAdSource != null : !adSource.equals(otherAdSource)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1682414392795L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String ad_source_id = getAd_source_id();
        String other_ad_source_id = info.getAd_source_id();
        if (ad_source_id == null ? other_ad_source_id != null : !ad_source_id.equals(other_ad_source_id)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1682414392795L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String adType = getAdType();
        String otherAdType = info.getAdType();
        if (adType == null ? otherAdType != null : !adType.equals(otherAdType)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1682414392795L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Reached only when all five fields match.
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1682414392795L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public int hashCode() {
        long currentTimeMillis = System.currentTimeMillis();
        // Placement seeds the hash as placement + 59, times 59, plus style. Each string then
        // multiplies by 59 and adds its hash, or 43 for null. With placement 2, style 3 and all
        // strings null: 61 * 59 + 3 = 3602, then 3602 * 59 + 43 = 212561, then 212561 * 59 + 43 =
        // 12541142, then 12541142 * 59 + 43 = 739927421. Larger inputs wrap around in int
        // arithmetic.
        int styleHash = (getAdPlacement() + 59) * 59 + getAd_style();
        String adSource = getAdSource();
        int adSourceHash = styleHash * 59 + (adSource == null ? 43 : adSource.hashCode());
        String ad_source_id = getAd_source_id();
        int sourceIdHash = adSourceHash * 59 + (ad_source_id == null ? 43 : ad_source_id.hashCode());
        String adType = getAdType();
        // Same null rule as the other strings, with the conditional's branches swapped.
        int adTypeHash = sourceIdHash * 59 + (adType != null ? adType.hashCode() : 43);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1682414392795L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTypeHash;
    }

    /**
     * Setters store values unchanged with no validation. Changing a field after the object is used
     * as a hash key moves its hashCode and strands the entry.
     */
    public void setAdPlacement(int adPlacement) {
        long currentTimeMillis = System.currentTimeMillis();
        this.adPlacement = adPlacement;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1682414392795L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setAdSource(String adSource) {
        long currentTimeMillis = System.currentTimeMillis();
        this.adSource = adSource;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1682414392795L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setAdType(String adType) {
        long currentTimeMillis = System.currentTimeMillis();
        this.adType = adType;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1682414392795L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setAd_source_id(String ad_source_id) {
        long currentTimeMillis = System.currentTimeMillis();
        this.ad_source_id = ad_source_id;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1682414392795L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setAd_style(int ad_style) {
        long currentTimeMillis = System.currentTimeMillis();
        this.ad_style = ad_style;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1682414392795L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String toString() {
        long currentTimeMillis = System.currentTimeMillis();
        // Field order here is placement, adSource, ad_source_id, style, adType, which differs from
        // the order equals and hashCode use. Null strings print as "null" through concatenation.
        String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdPlacement()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + getAdSource() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAd_source_id()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAd_style()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdType()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1682414392795L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    /**
     * Getters return stored values as they are. A field never set reads as 0 for ints and null for
     * strings.
     */
    public int getAdPlacement() {
        long currentTimeMillis = System.currentTimeMillis();
        int adPlacement = this.adPlacement;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1682414392795L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPlacement;
    }

    public String getAdSource() {
        long currentTimeMillis = System.currentTimeMillis();
        String adSource = this.adSource;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1682414392795L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSource;
    }

    public String getAd_source_id() {
        long currentTimeMillis = System.currentTimeMillis();
        String ad_source_id = this.ad_source_id;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1682414392795L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad_source_id;
    }

    public int getAd_style() {
        long currentTimeMillis = System.currentTimeMillis();
        int ad_style = this.ad_style;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1682414392795L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad_style;
    }

    public String getAdType() {
        long currentTimeMillis = System.currentTimeMillis();
        String adType = this.adType;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1682414392795L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adType;
    }

}
