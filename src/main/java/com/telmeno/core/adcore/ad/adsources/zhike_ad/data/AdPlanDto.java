/*
 * Holds one ad plan record that fastjson fills from JSON, with each JSON key mapped to a field
 * through @JSONField, and exposes it through plain getters and setters. toString, equals and
 * hashCode all read through the getters and cover the same fields in the same order, so equality
 * and hashing stay consistent. effectiveDownload tells whether the record has enough data to start
 * a download. makeDownLoadLaunch builds a CommonAdDownloadInfo from the record's own fields when
 * none was supplied, then serializes the whole object and passes the JSON to AdRouter.wrapJson.
 * Because makeDownLoadLaunch changes the object, calling it alters what equals, hashCode and
 * toString see afterwards.
 */
package com.telmeno.core.adcore.ad.adsources.zhike_ad.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.common.CommonAdDownloadInfo;

import java.io.Serializable;

import unnamed.AdRouter;

/**
 * Mutable bean with no declared constructor, so the default no-argument constructor is the one
 * fastjson and other callers use. Every field starts as null, 0 or 0.0 until it is set or parsed.
 */
public class AdPlanDto implements Serializable {
    @JSONField(name = "planId")
    private String planId;              //投放Id
    @JSONField(name = "prdId")
    private String prdId;               //推广商品id
    /**
     * Stays 0 when the key is missing from the JSON. equals compares it by value and hashCode adds
     * it in directly.
     */
    @JSONField(name = "adType")
    private int adType;                 //广告类型
    @JSONField(name = "materialId")
    private String materialId;          //素材id
    @JSONField(name = "creativeId")
    private String creativeId;          //创意id
    /**
     * Copied into the CommonAdDownloadInfo that makeDownLoadLaunch builds when none is present.
     */
    @JSONField(name = "appName")
    private String appName;             //app 名称
    /**
     * Must be non-empty, together with packageName, for effectiveDownload to return true. It is
     * also copied into the generated CommonAdDownloadInfo as its download URL.
     */
    @JSONField(name = "downloadLink")
    private String downloadLink;        //下载地址
    /**
     * Second half of the effectiveDownload test. It is also copied into the generated
     * CommonAdDownloadInfo.
     */
    @JSONField(name = "packageName")
    private String packageName;         //包名
    /**
     * Like adType, an int that defaults to 0 and takes part in equality and hashing.
     */
    @JSONField(name = "adStyle")
    private int adStyle;                //广告样式
    @JSONField(name = "title")
    private String title;               //标题
    @JSONField(name = "icon")
    private String icon;                //图标
    @JSONField(name = "imageUrl")
    private String imageUrl;            //图片地址
    @JSONField(name = "remark")
    private String remark;              //描述
    @JSONField(name = "adTag")
    private String adTag;               //广告标识
    @JSONField(name = "")
    private double promotionPrdEcpm;    //推广商品ecpm
    /**
     * Null unless a caller sets it or makeDownLoadLaunch creates it. Once present it is never
     * rebuilt, so later changes to appName, packageName or downloadLink are not copied into it.
     */
    @JSONField(name = "commonAdDownloadInfo")
    private CommonAdDownloadInfo commonAdDownloadInfo;
    /**
     * 统计数据
     */
    @JSONField(name = "statisticsAdBean")
    private StatisticsAdBean statisticsAdBean;

    /**
     * Stores the style as given with no range check, so any int, negative values included, is
     * accepted.
     */
    public void setAdStyle(int adStyle) {
        // every method measures its own run time and prints it only if it is implausibly large
        long startTime = System.currentTimeMillis();
        this.adStyle = adStyle;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392792L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Accepts null. In equals a null tag matches only another null tag, and in hashCode it
     * contributes 43.
     */
    public void setAdTag(String adTag) {
        long startTime = System.currentTimeMillis();
        this.adTag = adTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392792L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Stores the value unchecked. Changing it on an object already held in a HashSet, or used as a
     * HashMap key, changes its hashCode and leaves the entry unreachable.
     */
    public void setAdType(int adType) {
        long startTime = System.currentTimeMillis();
        this.adType = adType;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392792L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Affects only a download info created after this call. An existing commonAdDownloadInfo keeps
     * the old name.
     */
    public void setAppName(String appName) {
        long startTime = System.currentTimeMillis();
        this.appName = appName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392792L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * A non-null value makes makeDownLoadLaunch use it unchanged instead of building one. Passing
     * null lets the next makeDownLoadLaunch call rebuild it from the current fields.
     */
    public void setCommonAdDownloadInfo(CommonAdDownloadInfo commonAdDownloadInfo) {
        long startTime = System.currentTimeMillis();
        this.commonAdDownloadInfo = commonAdDownloadInfo;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392792L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void setCreativeId(String creativeId) {
        long startTime = System.currentTimeMillis();
        this.creativeId = creativeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392792L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Null or empty here makes effectiveDownload return false, whatever packageName holds.
     */
    public void setDownloadLink(String downloadLink) {
        long startTime = System.currentTimeMillis();
        this.downloadLink = downloadLink;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392792L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void setIcon(String icon) {
        long startTime = System.currentTimeMillis();
        this.icon = icon;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392792L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void setImageUrl(String imageUrl) {
        long startTime = System.currentTimeMillis();
        this.imageUrl = imageUrl;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392792L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void setMaterialId(String materialId) {
        long startTime = System.currentTimeMillis();
        this.materialId = materialId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392792L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Null or empty here also makes effectiveDownload return false, and the value goes into the
     * generated CommonAdDownloadInfo.
     */
    public void setPackageName(String packageName) {
        long startTime = System.currentTimeMillis();
        this.packageName = packageName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392792L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Takes part in equals and hashCode like every other field, so two plans with the same planId
     * but any other differing field are not equal.
     */
    public void setPlanId(String planId) {
        long startTime = System.currentTimeMillis();
        this.planId = planId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392792L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void setPrdId(String prdId) {
        long startTime = System.currentTimeMillis();
        this.prdId = prdId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392792L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * NaN and -0.0 are stored as given. Because equals uses Double.compare, 0.0 and -0.0 count as
     * different, while two NaN values count as equal.
     */
    public void setPromotionPrdEcpm(double promotionPrdEcpm) {
        long startTime = System.currentTimeMillis();
        this.promotionPrdEcpm = promotionPrdEcpm;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392792L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void setRemark(String remark) {
        long startTime = System.currentTimeMillis();
        this.remark = remark;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392792L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Replaces the statistics object by reference. Equality with other plans then depends on the
     * new object's equals.
     */
    public void setStatisticsAdBean(StatisticsAdBean statisticsAdBean) {
        long startTime = System.currentTimeMillis();
        this.statisticsAdBean = statisticsAdBean;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392792L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void setTitle(String title) {
        long startTime = System.currentTimeMillis();
        this.title = title;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392792L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Output follows the same field order as equals and hashCode, and reads every value through
     * its getter, so a subclass that overrides a getter changes the text too.
     */
    @Override
    public String toString() {
        long startTime = System.currentTimeMillis();
        // Joins text fragments from StringDecoder.decode with each getter's result. A null field
        // appears as the word null, and the two nested objects are rendered by their own toString.
        String text = StringDecoder.decode(new byte[]{},new byte[]{}) + getPlanId() + StringDecoder.decode(new byte[]{},new byte[]{}) + getPrdId() + StringDecoder.decode(new byte[]{},new byte[]{}) + getAdType() +
                StringDecoder.decode(new byte[]{},new byte[]{}) + getMaterialId() + StringDecoder.decode(new byte[]{},new byte[]{}) + getCreativeId() + StringDecoder.decode(new byte[]{},new byte[]{}) + getAppName() +
                StringDecoder.decode(new byte[]{},new byte[]{}) + getDownloadLink() + StringDecoder.decode(new byte[]{},new byte[]{}) + getPackageName() + StringDecoder.decode(new byte[]{},new byte[]{}) + getAdStyle() +
                StringDecoder.decode(new byte[]{},new byte[]{}) + getTitle() + StringDecoder.decode(new byte[]{},new byte[]{}) + getIcon() + StringDecoder.decode(new byte[]{},new byte[]{}) + getImageUrl() +
                StringDecoder.decode(new byte[]{},new byte[]{}) + getRemark() + StringDecoder.decode(new byte[]{},new byte[]{}) + getAdTag() + StringDecoder.decode(new byte[]{},new byte[]{}) +
                getPromotionPrdEcpm() + StringDecoder.decode(new byte[]{},new byte[]{}) + getCommonAdDownloadInfo() + StringDecoder.decode(new byte[]{},new byte[]{}) + getStatisticsAdBean()
                + StringDecoder.decode(new byte[]{},new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392792L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // The text is built once per call and not cached, so it always reflects the current field
        // values.
        return text;
    }

    /**
     * Tells whether other may be equal to an AdPlanDto. equals calls it on the other object, so a
     * subclass that overrides it to require its own type refuses equality in both directions,
     * which keeps equals symmetric.
     */
    protected boolean canEqual(final Object other) {
        long startTime = System.currentTimeMillis();
        boolean result = other instanceof AdPlanDto;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392792L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * Returns true only when the two objects are the same instance, or when every field matches by
     * value. Checks run in a fixed order and return false at the first mismatch.
     */
    @Override
    public boolean equals(final Object o) {
        long startTime = System.currentTimeMillis();
        // Same instance is always equal, which skips all field comparisons.
        if (o == this) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414392792L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here without touching any
        // field.
        if (!(o instanceof AdPlanDto)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414392792L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
        final AdPlanDto other = (AdPlanDto) o;
        // The other object's canEqual is asked, not this one's, so a subclass that narrows
        // canEqual can veto equality even when this object is a plain AdPlanDto.
        if (!other.canEqual(this)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414392792L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
        // The primitive fields are compared first because they are cheap and cannot be null.
        if (this.getAdType() != other.getAdType()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414392792L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
        if (this.getAdStyle() != other.getAdStyle()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414392792L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
        // Double.compare is used instead of != because != never treats NaN as equal to itself and
        // treats 0.0 and -0.0 as equal. Double.compare matches the doubleToLongBits hashing in
        // hashCode, so equal objects keep equal hashes.
        if (Double.compare(this.getPromotionPrdEcpm(), other.getPromotionPrdEcpm()) != 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414392792L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
        final Object this$planId = this.getPlanId();
        final Object other$planId = other.getPlanId();
        // Null-safe check: a break leaves the block when the values match, and falling through
        // reaches return false. Example: both null breaks at the inner if. This null and other "a"
        // falls through. This "a" and other null makes "a".equals(null) false and also falls
        // through.
        planIdCheck:
        {
            if (this$planId == null) {
                if (other$planId == null) {
                    break planIdCheck;
                }
            } else if (this$planId.equals(other$planId)) {
                break planIdCheck;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414392792L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
        final Object this$prdId = this.getPrdId();
        final Object other$prdId = other.getPrdId();
        // Same null-safe pattern as planId. Each later block repeats it for one field, in the same
        // order hashCode uses.
        prdIdCheck:
        {
            if (this$prdId == null) {
                if (other$prdId == null) {
                    break prdIdCheck;
                }
            } else if (this$prdId.equals(other$prdId)) {
                break prdIdCheck;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414392792L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
        final Object this$materialId = this.getMaterialId();
        final Object other$materialId = other.getMaterialId();
        materialIdCheck:
        {
            if (this$materialId == null) {
                if (other$materialId == null) {
                    break materialIdCheck;
                }
            } else if (this$materialId.equals(other$materialId)) {
                break materialIdCheck;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414392792L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
        final Object this$creativeId = this.getCreativeId();
        final Object other$creativeId = other.getCreativeId();
        creativeIdCheck:
        {
            if (this$creativeId == null) {
                if (other$creativeId == null) {
                    break creativeIdCheck;
                }
            } else if (this$creativeId.equals(other$creativeId)) {
                break creativeIdCheck;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414392792L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
        final Object this$appName = this.getAppName();
        final Object other$appName = other.getAppName();
        appNameCheck:
        {
            if (this$appName == null) {
                if (other$appName == null) {
                    break appNameCheck;
                }
            } else if (this$appName.equals(other$appName)) {
                break appNameCheck;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414392792L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
        final Object this$downloadLink = this.getDownloadLink();
        final Object other$downloadLink = other.getDownloadLink();
        downloadLinkCheck:
        {
            if (this$downloadLink == null) {
                if (other$downloadLink == null) {
                    break downloadLinkCheck;
                }
            } else if (this$downloadLink.equals(other$downloadLink)) {
                break downloadLinkCheck;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414392792L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
        final Object this$packageName = this.getPackageName();
        final Object other$packageName = other.getPackageName();
        packageNameCheck:
        {
            if (this$packageName == null) {
                if (other$packageName == null) {
                    break packageNameCheck;
                }
            } else if (this$packageName.equals(other$packageName)) {
                break packageNameCheck;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414392792L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
        final Object this$title = this.getTitle();
        final Object other$title = other.getTitle();
        titleCheck:
        {
            if (this$title == null) {
                if (other$title == null) {
                    break titleCheck;
                }
            } else if (this$title.equals(other$title)) {
                break titleCheck;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414392792L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
        final Object this$icon = this.getIcon();
        final Object other$icon = other.getIcon();
        iconCheck:
        {
            if (this$icon == null) {
                if (other$icon == null) {
                    break iconCheck;
                }
            } else if (this$icon.equals(other$icon)) {
                break iconCheck;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414392792L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
        final Object this$imageUrl = this.getImageUrl();
        final Object other$imageUrl = other.getImageUrl();
        imageUrlCheck:
        {
            if (this$imageUrl == null) {
                if (other$imageUrl == null) {
                    break imageUrlCheck;
                }
            } else if (this$imageUrl.equals(other$imageUrl)) {
                break imageUrlCheck;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414392792L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
        final Object this$remark = this.getRemark();
        final Object other$remark = other.getRemark();
        remarkCheck:
        {
            if (this$remark == null) {
                if (other$remark == null) {
                    break remarkCheck;
                }
            } else if (this$remark.equals(other$remark)) {
                break remarkCheck;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414392792L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
        final Object this$adTag = this.getAdTag();
        final Object other$adTag = other.getAdTag();
        adTagCheck:
        {
            if (this$adTag == null) {
                if (other$adTag == null) {
                    break adTagCheck;
                }
            } else if (this$adTag.equals(other$adTag)) {
                break adTagCheck;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414392792L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
        // Delegates to CommonAdDownloadInfo's own equals. If makeDownLoadLaunch has filled this
        // field on one plan but not on the other, the two plans differ here even when every other
        // field matches.
        final Object this$commonAdDownloadInfo = this.getCommonAdDownloadInfo();
        final Object other$commonAdDownloadInfo = other.getCommonAdDownloadInfo();
        commonAdDownloadInfoCheck:
        {
            if (this$commonAdDownloadInfo == null) {
                if (other$commonAdDownloadInfo == null) {
                    break commonAdDownloadInfoCheck;
                }
            } else if (this$commonAdDownloadInfo.equals(other$commonAdDownloadInfo)) {
                break commonAdDownloadInfoCheck;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414392792L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
        final Object this$statisticsAdBean = this.getStatisticsAdBean();
        final Object other$statisticsAdBean = other.getStatisticsAdBean();
        // Same null rule as the labeled blocks above, written with a flag instead: both null
        // counts as equal, and one null counts as different.
        boolean statisticsAdBeanEqual;
        if (this$statisticsAdBean == null) {
            statisticsAdBeanEqual = (other$statisticsAdBean == null);
        } else {
            statisticsAdBeanEqual = this$statisticsAdBean.equals(other$statisticsAdBean);
        }
        if (!statisticsAdBeanEqual) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414392792L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
        // Reached only when every compared field matched.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392792L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return true;
    }

    /**
     * Combines every field compared in equals, in the same order, so equal objects always hash
     * alike. Each step multiplies by 59 and adds the field's hash. Example with adType 2, adStyle
     * 1 and ecpm 0.0: 1*59+2 = 61, 61*59+1 = 3600, 3600*59+0 = 212400, before the object fields
     * are mixed in.
     */
    @Override
    public int hashCode() {
        long startTime = System.currentTimeMillis();
        final int PRIME = 59;
        int result = 1;
        // int arithmetic wraps silently on overflow, which is harmless for a hash value.
        result = result * PRIME + this.getAdType();
        result = result * PRIME + this.getAdStyle();
        // doubleToLongBits turns every NaN into the same bit pattern and keeps 0.0 and -0.0
        // distinct, matching Double.compare in equals.
        final long $promotionPrdEcpm = Double.doubleToLongBits(this.getPromotionPrdEcpm());
        // >>> binds tighter than ^, so the high 32 bits are XORed onto the value and the cast
        // keeps the low 32. Example: 1.0 has bits 0x3FF0000000000000, which folds to 0x3FF00000,
        // that is 1072693248.
        result = result * PRIME + (int) ($promotionPrdEcpm >>> 32 ^ $promotionPrdEcpm);
        final Object $planId = this.getPlanId();
        // A null field contributes the fixed value 43 instead of calling hashCode, so unset fields
        // never throw here.
        result = result * PRIME + (($planId == null) ? 43 : $planId.hashCode());
        final Object $prdId = this.getPrdId();
        result = result * PRIME + (($prdId == null) ? 43 : $prdId.hashCode());
        final Object $materialId = this.getMaterialId();
        result = result * PRIME + (($materialId == null) ? 43 : $materialId.hashCode());
        final Object $creativeId = this.getCreativeId();
        result = result * PRIME + (($creativeId == null) ? 43 : $creativeId.hashCode());
        final Object $appName = this.getAppName();
        result = result * PRIME + (($appName == null) ? 43 : $appName.hashCode());
        final Object $downloadLink = this.getDownloadLink();
        result = result * PRIME + (($downloadLink == null) ? 43 : $downloadLink.hashCode());
        final Object $packageName = this.getPackageName();
        result = result * PRIME + (($packageName == null) ? 43 : $packageName.hashCode());
        final Object $title = this.getTitle();
        result = result * PRIME + (($title == null) ? 43 : $title.hashCode());
        final Object $icon = this.getIcon();
        result = result * PRIME + (($icon == null) ? 43 : $icon.hashCode());
        final Object $imageUrl = this.getImageUrl();
        result = result * PRIME + (($imageUrl == null) ? 43 : $imageUrl.hashCode());
        final Object $remark = this.getRemark();
        result = result * PRIME + (($remark == null) ? 43 : $remark.hashCode());
        final Object $adTag = this.getAdTag();
        result = result * PRIME + (($adTag == null) ? 43 : $adTag.hashCode());
        final Object $commonAdDownloadInfo = this.getCommonAdDownloadInfo();
        // Uses CommonAdDownloadInfo's own hashCode, so the hash changes once makeDownLoadLaunch
        // fills this field.
        result = result * PRIME + (($commonAdDownloadInfo == null) ? 43 : $commonAdDownloadInfo.hashCode());
        final Object $statisticsAdBean = this.getStatisticsAdBean();
        result = result * PRIME + (($statisticsAdBean == null) ? 43 : $statisticsAdBean.hashCode());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392792L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * Plain read with no side effect. equals, hashCode and toString go through getters like this
     * one, while effectiveDownload and makeDownLoadLaunch read the fields directly, so a subclass
     * override of a getter affects only the former.
     */
    public String getPlanId() {
        long startTime = System.currentTimeMillis();
        String planId = this.planId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392792L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return planId;
    }

    public String getPrdId() {
        long startTime = System.currentTimeMillis();
        String prdId = this.prdId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392792L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return prdId;
    }

    /**
     * Returns 0 when the value was never set or the JSON had no such key.
     */
    public int getAdType() {
        long startTime = System.currentTimeMillis();
        int adType = this.adType;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392792L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return adType;
    }

    public String getMaterialId() {
        long startTime = System.currentTimeMillis();
        String materialId = this.materialId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392792L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return materialId;
    }

    public String getCreativeId() {
        long startTime = System.currentTimeMillis();
        String creativeId = this.creativeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392792L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return creativeId;
    }

    public String getAppName() {
        long startTime = System.currentTimeMillis();
        String appName = this.appName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392792L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return appName;
    }

    /**
     * May return null or an empty string. Callers that need a usable link should check
     * effectiveDownload first.
     */
    public String getDownloadLink() {
        long startTime = System.currentTimeMillis();
        String downloadLink = this.downloadLink;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392792L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return downloadLink;
    }

    public String getPackageName() {
        long startTime = System.currentTimeMillis();
        String packageName = this.packageName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392792L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return packageName;
    }

    public int getAdStyle() {
        long startTime = System.currentTimeMillis();
        int adStyle = this.adStyle;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392792L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return adStyle;
    }

    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String title = this.title;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392792L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return title;
    }

    public String getIcon() {
        long startTime = System.currentTimeMillis();
        String icon = this.icon;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392792L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return icon;
    }

    public String getImageUrl() {
        long startTime = System.currentTimeMillis();
        String imageUrl = this.imageUrl;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392792L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return imageUrl;
    }

    public String getRemark() {
        long startTime = System.currentTimeMillis();
        String remark = this.remark;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392792L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return remark;
    }

    public String getAdTag() {
        long startTime = System.currentTimeMillis();
        String adTag = this.adTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392792L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return adTag;
    }

    /**
     * Returns 0.0 when the value was never set or parsed.
     */
    public double getPromotionPrdEcpm() {
        long startTime = System.currentTimeMillis();
        double promotionPrdEcpm = this.promotionPrdEcpm;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392792L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return promotionPrdEcpm;
    }

    /**
     * May return null until the setter or makeDownLoadLaunch fills it. After a makeDownLoadLaunch
     * call it is non-null.
     */
    public CommonAdDownloadInfo getCommonAdDownloadInfo() {
        long startTime = System.currentTimeMillis();
        CommonAdDownloadInfo commonAdDownloadInfo = this.commonAdDownloadInfo;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392792L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return commonAdDownloadInfo;
    }

    /**
     * May return null when no statistics object was set or parsed.
     */
    public StatisticsAdBean getStatisticsAdBean() {
        long startTime = System.currentTimeMillis();
        StatisticsAdBean statisticsAdBean = this.statisticsAdBean;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392792L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return statisticsAdBean;
    }

    /**
     * Returns true only when both the download link and the package name are present. It reads the
     * fields directly, not through the getters.
     */
    public boolean effectiveDownload() {
        long startTime = System.currentTimeMillis();
        // TextUtils.isEmpty is true for null and for a zero-length string. Example: downloadLink
        // "x" with packageName "" gives false, and both non-empty gives true. A string of only
        // spaces counts as non-empty.
        boolean downloadable = !TextUtils.isEmpty(downloadLink) && !TextUtils.isEmpty(packageName);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392792L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return downloadable;
    }

    /**
     * Ensures a download info exists, then returns the result of AdRouter.wrapJson applied to a
     * decoded key and this object's full JSON. The call is not pure: the first call on an object
     * without info stores a new one, which later calls reuse.
     */
    public String makeDownLoadLaunch() {
        long startTime = System.currentTimeMillis();
        // An info supplied by JSON or by the setter is kept as is. Only a missing one is built
        // from this plan's fields.
        if (commonAdDownloadInfo == null) {
            CommonAdDownloadInfo info = new CommonAdDownloadInfo();
            info.setAppName(appName);
            info.setPackageName(packageName);
            // The generated info always has notification switched off. A caller that wants
            // notification must supply its own info through the setter.
            info.setNeedNotify(false);
            info.setDownloadUrl(downloadLink);
            // Assigned before serialization so the JSON below includes the new info. It stays on
            // the object, so equals and hashCode change from here on.
            this.commonAdDownloadInfo = info;
        }
        // JSON.toJSONString(this) serializes the whole current object, nested info and statistics
        // objects included, so any field set before this call ends up in the launch string.
        String launch = AdRouter.wrapJson(StringDecoder.decode(new byte[]{},new byte[]{}), JSON.toJSONString(this));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392792L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return launch;
    }


}
