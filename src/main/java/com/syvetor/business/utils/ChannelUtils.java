/*
 * Classifies the running build by comparing the channel string from ChannelHelper, the account id
 * from the account service, AppConfig.BRAND and Build.MANUFACTURER against constants produced by
 * StringDecoder. Nothing is cached except DEFAULT_CHANNEL and RESTRICTED_CHANNELS, which are built
 * once when the class loads; every other predicate decodes its constants and reads its inputs
 * again on each call. isRestrictedChannel chains the list lookup and five channel-group checks and
 * stops at the first match. isVipEligible and isPremiumAvailable combine brand, manufacturer and
 * ConfigManager flags, while getChannelName and getSourceTag map the brand to a label with a final
 * fallback.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.os.Build;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.ChannelHelper;
import unnamed.RouterServices;

/**
 * 渠道工具
 */
public class ChannelUtils {

    /**
     * 默认渠道
     */
    public static final String DEFAULT_CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 指定渠道
     */
    private static final List<String> RESTRICTED_CHANNELS = new ArrayList<>();

    static {
        // Runs once, during static initialisation, so the twelve entries are fixed for the
        // process. Lookup goes through List.contains, which uses equals, so the order of entries
        // does not matter and two entries with the same value would not change any result.
        RESTRICTED_CHANNELS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        RESTRICTED_CHANNELS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        RESTRICTED_CHANNELS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        RESTRICTED_CHANNELS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        RESTRICTED_CHANNELS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        RESTRICTED_CHANNELS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        RESTRICTED_CHANNELS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        RESTRICTED_CHANNELS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        RESTRICTED_CHANNELS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        RESTRICTED_CHANNELS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        RESTRICTED_CHANNELS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        RESTRICTED_CHANNELS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 检测当前渠道是否默认渠道
     *
     * @param context 上下文
     * @return 是否为默认渠道
     */
    public static boolean isDefaultChannel(Context context) {
        // equals is called on the value ChannelHelper returns, so a null channel throws
        // NullPointerException instead of yielding false; isTargetChannel puts the constant on the
        // left and would return false in that case.
        return ChannelHelper.getChannel(context).equals(DEFAULT_CHANNEL);
    }

    /**
     * 检测当前渠道是否属于指定渠道
     *
     * @param context 上下文
     * @return 是否属于指定渠道
     */
    public static boolean isRestrictedChannel(Context context) {
        // The checks run in a fixed order and the first true returns at once, so later checks and
        // their log lines are skipped. For example, a channel found in RESTRICTED_CHANNELS
        // produces no log output, while one matching only the OEM group logs once from
        // isOemChannel. Each check calls ChannelHelper.getChannel again, so one call can read the
        // channel up to six times.
        if (RESTRICTED_CHANNELS.contains(ChannelHelper.getChannel(context))) {
            return true;
        }
        if (isLegacyChannel(context)) {
            return true;
        }
        //OEM渠道
        if (isOemChannel(context)) {
            return true;
        }
        // 检测合作商渠道
        if (isPartnerChannel(context)) {
            return true;
        }
        // 测试渠道
        if (isTestChannel(context)) {
            return true;
        }
        // 第三方渠道
        if (isThirdPartyChannel(context)) {
            return true;
        }

        // Only reached when the channel is absent from the list and matches none of the five
        // groups.
        return false;
    }

    /**
     * 旧渠道
     *
     * @param context 上下文
     * @return 是否旧渠道
     */
    public static boolean isLegacyChannel(Context context) {
        // The channel is read once and compared against eight decoded constants. The || chain
        // stops at the first match, so constants after a matching one are never decoded on that
        // call.
        String channel = ChannelHelper.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Logs only on a match: a fixed tag, plus a decoded prefix joined to the matched
            // channel. A miss returns false silently.
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }

    /**
     * oem渠道
     *
     * @param context 上下文
     * @return 是否是oem渠道
     */
    public static boolean isOemChannel(Context context) {
        // Same eight-way comparison as isLegacyChannel, but against a separate set of constants.
        // isVipEligible and isRestrictedChannel both call this, so a change here affects both.
        String channel = ChannelHelper.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }

    /**
     * 是否目标渠道
     *
     * @param context 上下文
     * @return 是否目标渠道
     */
    public static boolean isTargetChannel(Context context) {
        String channel = ChannelHelper.getChannel(context);
        // With the decoded constant on the left, a null channel gives false rather than throwing.
        // Only a single exact, case-sensitive value counts.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel);
    }

    /**
     * 合作商渠道
     *
     * @param context 上下文
     * @return 是否合作商渠道
     */
    public static boolean isPartnerChannel(Context context) {
        String channel = ChannelHelper.getChannel(context);
        // Eight exact comparisons, evaluated left to right with short-circuit, as in the other
        // group checks.
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        // Unlike the other group checks, this also logs when nothing matches, recording the
        // unmatched channel after a decoded prefix.
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
        return false;
    }

    /**
     * 第三方渠道
     *
     * @param context 上下文
     * @return 是否第三方渠道
     */
    public static boolean isThirdPartyChannel(Context context) {
        // Eight exact, case-sensitive comparisons against the channel. Only a match writes a log
        // line.
        String channel = ChannelHelper.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }

    /**
     * 测试渠道
     *
     * @param context 上下文
     * @return 是否测试渠道
     */
    public static boolean isTestChannel(Context context) {
        // Same pattern again: the channel is compared with eight constants, and only a match is
        // logged.
        String channel = ChannelHelper.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }

    /**
     * 获取渠道名
     *
     * @param context 上下文
     * @return 渠道名称
     */
    public static String getChannelName(Context context) {
        // The brand is compared against seven decoded constants in order, and the first equal one
        // selects its label. Because equals is invoked on the constant, a null brand cannot throw;
        // it falls through to the default at the end.
        String brand = AppConfig.BRAND;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Fallback label for any brand not listed above.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 获取来源标识
     *
     * @return 来源标识
     */
    public static String getSourceTag() {
        // Same seven-way brand mapping as getChannelName, with its own labels and fallback. It
        // takes no context, so it can be called before one is available.
        String brand = AppConfig.BRAND;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static boolean isVipEligible(Context context) {
        // The flag is read once into a local, so the logged value and the returned value come from
        // the same read.
        boolean flag = ConfigManager.getInstance().isLaunchPending();
        // Building this message evaluates isDomesticMarket, isOemChannel and isTargetManufacturer,
        // and the return statement evaluates them again. An OEM match therefore logs twice from
        // isOemChannel, once per evaluation, in addition to this summary line.
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + isDomesticMarket()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + flag
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + isOemChannel(context)
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + isTargetManufacturer());
        // All four conditions must hold. With && the return stops at the first false one, but by
        // then all four have already been computed once for the log.
        return isDomesticMarket() && flag
                && isOemChannel(context) && isTargetManufacturer();

    }

    public static boolean isPremiumAvailable() {
        // consumeFirstRunFlag runs on every call, before the brand test, so whatever it does
        // happens even for brands where isRegionalMarket is false. Moving it into the && after
        // isRegionalMarket would skip it for those brands.
        boolean flag = ConfigManager.getInstance().consumeFirstRunFlag();
        return isRegionalMarket() && flag;
    }

    //国内市场
    public static boolean isDomesticMarket() {
        // Returns true for any of six decoded brand values and false otherwise, including a null
        // brand.
        String brand = AppConfig.BRAND;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            return true;
        }
        return false;
    }

    //区域性市场
    public static boolean isRegionalMarket() {
        // Same pattern as isDomesticMarket, but with four brand values. It is the only brand gate
        // used by isPremiumAvailable.
        String brand = AppConfig.BRAND;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            return true;
        }
        return false;
    }

    /**
     * 是否目标厂商
     *
     * @return 是否目标厂商
     */
    public static boolean isTargetManufacturer() {
        // Exact, case-sensitive comparison with Build.MANUFACTURER; a value that differs only in
        // letter case fails.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MANUFACTURER);
    }

    /**
     * 渠道列表
     *
     * @return 渠道列表
     */
    public static List<String> getChannelList() {
        // A fresh one-element list is built on each call, so callers may change it without
        // affecting each other. The label comes from getChannelName, using the application object
        // from AppHelper as the context.
        List<String> channels = new ArrayList<>();
        channels.add(ChannelUtils.getChannelName(AppHelper.getApplication()));
        return channels;
    }

    public static boolean isAccessGranted() {
        String brand = AppConfig.BRAND;
        // Only this one brand consults needsPrompt. Every other brand, including a null one,
        // returns true without touching ConfigManager.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            return ConfigManager.getInstance().needsPrompt();
        }
        return true;
    }

    //完全验证
    public static boolean isFullyVerified(Context context) {
        // The channel and the account id are each read once and used for every comparison below.
        String name = ChannelHelper.getChannel(context);
        String id = RouterServices.getInstance().getAccountService().getAccountId();
        String channel_def = ChannelUtils.DEFAULT_CHANNEL;
        // The first rule needs both the channel and the account id to equal DEFAULT_CHANNEL.
        // equals is called on the constant, so a null channel or id just fails this test.
        if (channel_def.equals(name) && channel_def.equals(id)) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        } else if (AppConfig.BRAND.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || AppConfig.BRAND.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // For the two brands above, five channel and account-id pairs are checked, and both
            // halves must match within the same pair. For example, a channel from the first pair
            // with an id from the second pair matches nothing and falls through to false.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name)
                    && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(id)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name)
                    && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(id)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name)
                    && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(id)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name)
                    && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(id)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name)
                    && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(id)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        // Reached for every other brand, or when no pair matched.
        return false;
    }

    public static boolean isWhitelisted(Context context) {
        // Same structure as isFullyVerified, but only the channel is tested; the account id is
        // never read. Any build that passes the DEFAULT_CHANNEL rule of isFullyVerified also
        // passes here.
        String name = ChannelHelper.getChannel(context);
        String channel_def = ChannelUtils.DEFAULT_CHANNEL;
        // The default channel is accepted for every brand, before any brand test.
        if (channel_def.equals(name)) {
            return true;
        } else if (AppConfig.BRAND.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || AppConfig.BRAND.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Five single-channel matches, checked only for the two brands named in the enclosing
            // condition.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name)) {
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name)) {
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name)) {
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name)) {
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name)) {
                return true;
            }
        }

        return false;
    }
    public static boolean isNotRestricted(Context context) {
        String name = ChannelHelper.getChannel(context);
        // The account id is read even for brands that never reach the pair checks below.
        String id = RouterServices.getInstance().getAccountService().getAccountId();
        // The logic is inverted compared with isFullyVerified: false only when the brand is one of
        // two values and a channel and account-id pair matches within the same pair. Any other
        // brand returns true immediately after the condition fails.
        if (AppConfig.BRAND.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || AppConfig.BRAND.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(id)) {
                return false;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name) && StringDecoder.decode(new byte[]{}, new byte[]{})
                    .equals(id)) {
                return false;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name) && StringDecoder.decode(new byte[]{}, new byte[]{})
                    .equals(id)) {
                return false;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name) && StringDecoder.decode(new byte[]{}, new byte[]{})
                    .equals(id)) {
                return false;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name) && StringDecoder.decode(new byte[]{}, new byte[]{})
                    .equals(id)) {
                return false;
            }
        }
        // Default result when the brand is not covered or no pair matched.
        return true;
    }


    public static boolean hasBrandPrefix() {
        // Prefix test on the brand, case-sensitive. Here BRAND is the receiver, so a null brand
        // would throw, unlike the equals checks elsewhere, which call equals on a decoded
        // constant.
        if (AppConfig.BRAND.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        return false;
    }

}
