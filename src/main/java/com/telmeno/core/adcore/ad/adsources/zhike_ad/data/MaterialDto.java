/*
 * Holds one ad material record: button, detail, icons, image, label and video strings plus an
 * integer id, filled through setters and read back through getters. equals, hashCode and toString
 * all read fields through the getters rather than directly, so the button fallback in getButton
 * takes part in comparing, hashing and printing. equals first checks identity and type, then asks
 * the other object's canEqual to accept this one, then compares id and the six strings in a fixed
 * order, stopping at the first difference. The class is Serializable, so instances can be written
 * whole into object streams.
 */
package com.telmeno.core.adcore.ad.adsources.zhike_ad.data;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.Serializable;

/**
 * 广告物料
 */
public class MaterialDto implements Serializable {

    /**
     * Raw button text as set. Readers get it through getButton, which replaces a null or empty
     * value, so this field and what callers see can differ.
     */
    private String button;
    private String detail;
    private String icons;

    /**
     * Numeric id, compared with == in equals and used as the seed of hashCode. Two objects with
     * equal strings but different ids are never equal.
     */
    private int id;
    private String image;
    private String label;
    private String video;

    /**
     * Returns true for any MaterialDto, subclasses included. equals calls it on the other object
     * with this as the argument, so a subclass that narrows it to its own type stops a plain
     * MaterialDto from counting as equal to it in either direction.
     */
    protected boolean canEqual(Object o) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = o instanceof MaterialDto;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1682414392794L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        long currentTimeMillis = System.currentTimeMillis();
        // Same reference means equal without reading any field, which also keeps x.equals(x) true.
        if (o == this) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1682414392794L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here rather than throwing.
        if (!(o instanceof MaterialDto)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1682414392794L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        MaterialDto dto = (MaterialDto) o;
        // The check runs on the other object, not on this one, so a canEqual rule added by a
        // subclass applies even when the subclass instance is the argument.
        if (!dto.canEqual(this)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1682414392794L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The int id is compared before any string, so a differing id returns without reading a
        // string field.
        if (getId() != dto.getId()) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1682414392794L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Each string pair is compared null-safely: two nulls match, a single null does not,
        // otherwise String.equals decides. Button goes through getButton on both sides, so a null
        // or empty button is replaced by the fallback before the comparison.
        String button = getButton();
        String otherButton = dto.getButton();
        if (button == null ? otherButton != null : !button.equals(otherButton)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1682414392794L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String detail = getDetail();
        String otherDetail = dto.getDetail();
        if (detail == null ? otherDetail != null : !detail.equals(otherDetail)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1682414392794L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String icons = getIcons();
        String otherIcons = dto.getIcons();
        if (icons == null ? otherIcons != null : !icons.equals(otherIcons)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1682414392794L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String image = getImage();
        String otherImage = dto.getImage();
        if (image == null ? otherImage != null : !image.equals(otherImage)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1682414392794L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String label = getLabel();
        String otherLabel = dto.getLabel();
        if (label == null ? otherLabel != null : !label.equals(otherLabel)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1682414392794L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String video = getVideo();
        String otherVideo = dto.getVideo();
        if (video == null ? otherVideo != null : !video.equals(otherVideo)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1682414392794L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Reached only when the id and all six strings match.
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1682414392794L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public int hashCode() {
        long currentTimeMillis = System.currentTimeMillis();
        // Starts at id + 59, then for each string, in the same order equals uses, multiplies by 59
        // and adds the string's hashCode, or 43 for null. With id 1 the seed is 60, so the button
        // step gives 60 * 59 = 3540 plus the button's hash. Int arithmetic wraps on overflow,
        // which hashCode permits. Because equals compares exactly these values through the same
        // getters, equal objects get the same hash.
        int idHash = getId() + 59;
        String button = getButton();
        int buttonHash = idHash * 59 + (button == null ? 43 : button.hashCode());
        String detail = getDetail();
        int detailHash = buttonHash * 59 + (detail == null ? 43 : detail.hashCode());
        String icons = getIcons();
        int iconsHash = detailHash * 59 + (icons == null ? 43 : icons.hashCode());
        String image = getImage();
        int imageHash = iconsHash * 59 + (image == null ? 43 : image.hashCode());
        String label = getLabel();
        int labelHash = imageHash * 59 + (label == null ? 43 : label.hashCode());
        String video = getVideo();
        // Same null rule as the other fields, with the two branches of the conditional swapped.
        int videoHash = labelHash * 59 + (video != null ? video.hashCode() : 43);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1682414392794L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return videoHash;
    }

    /**
     * Setters store the value as given, with no null or empty check. Within this class, getButton
     * is the only place that substitutes a value.
     */
    public void setButton(String button) {
        long currentTimeMillis = System.currentTimeMillis();
        this.button = button;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1682414392794L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setDetail(String detail) {
        long currentTimeMillis = System.currentTimeMillis();
        this.detail = detail;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1682414392794L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setIcons(String icons) {
        long currentTimeMillis = System.currentTimeMillis();
        this.icons = icons;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1682414392794L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Changing the id or any string after the object is put in a HashSet or used as a HashMap key
     * changes its hashCode, so that entry can no longer be found by lookup.
     */
    public void setId(int id) {
        long currentTimeMillis = System.currentTimeMillis();
        this.id = id;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1682414392794L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setImage(String image) {
        long currentTimeMillis = System.currentTimeMillis();
        this.image = image;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1682414392794L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setLabel(String label) {
        long currentTimeMillis = System.currentTimeMillis();
        this.label = label;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1682414392794L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setVideo(String video) {
        long currentTimeMillis = System.currentTimeMillis();
        this.video = video;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1682414392794L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String toString() {
        long currentTimeMillis = System.currentTimeMillis();
        // Builds the text by alternating StringDecoder results with the field values in the order
        // button, detail, icons, image, label, video, id. String concatenation prints a null field
        // as "null", while button shows the getButton fallback instead.
        String text = StringDecoder.decode(new byte[]{},
                new byte[]{}) + getButton()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getDetail()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getIcons()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getImage()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getLabel()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getVideo()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getId()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1682414392794L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    /**
     * Plain getters return the stored reference unchanged, null included.
     */
    public String getDetail() {
        long currentTimeMillis = System.currentTimeMillis();
        String detail = this.detail;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1682414392794L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return detail;
    }

    public String getIcons() {
        long currentTimeMillis = System.currentTimeMillis();
        String icons = this.icons;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1682414392794L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return icons;
    }

    public String getImage() {
        long currentTimeMillis = System.currentTimeMillis();
        String image = this.image;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1682414392794L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return image;
    }

    public String getLabel() {
        long currentTimeMillis = System.currentTimeMillis();
        String label = this.label;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1682414392794L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }

    public String getVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        String video = this.video;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1682414392794L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return video;
    }

    public int getId() {
        long currentTimeMillis = System.currentTimeMillis();
        int id = this.id;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1682414392794L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as unset. Any other value, including one made only
     * of spaces, is returned as stored.
     */
    public String getButton() {
        long currentTimeMillis = System.currentTimeMillis();
        // falls back to a default button text when none is set
        String text = TextUtils.isEmpty(button)
                ? StringDecoder.decode(new byte[]{}, new byte[]{}) : button;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1682414392794L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }


}
