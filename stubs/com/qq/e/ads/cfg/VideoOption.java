// Stand-in for the GDT (Tencent Ads) SDK's com.qq.e.ads.cfg.VideoOption: how an ad's video plays.
package com.qq.e.ads.cfg;

/**
 * Settings here are write-only in this stub, while the SDK's VideoOption offers getters for them.
 */
public class VideoOption {
    private int autoPlayPolicy;
    private boolean autoPlayMuted = true;
    private boolean detailPageMuted;

    public static class Builder {
        private final VideoOption option = new VideoOption();

        public Builder setAutoPlayPolicy(int policy) {
            option.autoPlayPolicy = policy;
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            option.autoPlayMuted = muted;
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            option.detailPageMuted = muted;
            return this;
        }

        public VideoOption build() {
            return option;
        }
    }
}
