/*
 * Holds the SDK's shared constants as nested interfaces: log tags, cache names, request paths, and
 * integer codes for ad formats grouped by ad source. The string names in SourceType and AdPlatform
 * tell sources apart, and an integer format code only has meaning together with its group, because
 * the same number means different formats in different groups (SPLASH is 1 in several groups but
 * 2, 4, 7 or 8 in others). Every field is implicitly public static final, so except for SEPARATOR
 * each value is a compile-time constant copied into the classes that read it.
 */
package com.talratra.guang.base.common;

import java.io.File;

/**
 * Being an interface it has no instances; members are read as IConstants.X or inherited by
 * implementing classes, and every nested interface is implicitly static.
 */
public interface IConstants {

    /**
     * A plain literal: the log tags below spell out the same prefix in their own text, so changing
     * this value does not rename them.
     */
    String APPNAME = "ygsdk";

    String SMAppKey = "YOUR_SM_APP_KEY";

    /**
     * File.separator is read from the runtime rather than being a constant expression, so unlike
     * the other fields it is not inlined into callers; on Android it is "/".
     */
    String SEPARATOR = File.separator;

    /**
     * Both paths are relative, with no host and no leading slash, unlike the Api paths; the
     * appended int is folded into the string at compile time, giving type=1 and type=2.
     */
    interface WebPath {
        // 隐私协议
        String POLICY_PAGE_URL = "scenead-frontend/agreement?type=" + 1;
        // 用户协议
        String AGREEMENT_PAGE_URL = "scenead-frontend/agreement?type=" + 2;

    }

    /**
     * Each value spells its own field name exactly, including case, so string comparisons against
     * these values are case-sensitive.
     */
    interface LogoutUiStyle {
        /**
         * 默认，第三方登录布局和一键登录布局有间踌
         */
        String Default = "Default";

        /**
         * 透明，第三方登录布局和一键登录布局无间踌
         */
        String InfoClear = "InfoClear";
    }


    /**
     * Three of these values equal the same-named SourceType entries character for character, so
     * String.equals matches them across the two groups; the fourth has no SourceType counterpart.
     */
    interface AdPlatform {

        String TopOn = "TopOn";

        String CSJMediation = "CSJMediation";

        String Mustang = "Mustang";

        String Xmiles = "Xmiles";
    }

    /**
     * Codes run 1 to 7 without gaps, one per format.
     */
    interface CSJMediationType {
        int SPLASH = 1;
        int REWARD_VIDEO = 2;
        int FULL_VIDEO = 3;
        int INTERSTITIAL = 4;
        int BANNER = 5;
        int FEED = 6;
        int NATIVE_INTERSTITIAL = 7;
    }

    interface Statistics {

        String KEY_AD_PLATFORM_ID = "adPlatformId";

        String KEY_AD_PLATFORM = "adPlatform";

        String BID_SOURCE_AVG = "avg";

    }

    /**
     * 设备标识错误码
     */
    interface DeviceIdResultCode {
        /**
         * 成功
         */
        int IMEI_GRANTED = 1;

        /**
         * 系统拒绝访问Imei，oaid校验失败触发自留（保留，数据统计可能会需要）
         */
        int IMEI_REVOKED = 2;

        /**
         * oaid 有效
         */
        int OAID_AVALID = 3;
        /**
         * oaid亦校验失败
         */
        int OAID_ERROR = 4;
    }

    /**
     * Zero is the only healthy code among those shown, so comparing against CODE_HEALTH separates
     * a showable ad from every non-zero reason.
     */
    interface AdHealthCode {

        /**
         * 广告健康，可显示
         */
        int CODE_HEALTH = 0;

        /**
         * 单次展示不可超过间隔时间
         */
        int CODE_SINGLE_INTERVA_TIME = 1;

    }

    interface MMKV_CACHE {

        String MMKV_USER = "USER";

        String MMKV_AD_SOURCE_DEBUG = "Debug_Ad_Source";

    }

    /**
     * Every tag except YG_MTS begins with ygsdk_, so one prefix filter on log output catches all
     * the others; the prefix is written into each literal rather than built from APPNAME.
     */
    interface LOG {

        /**
         * 控制广告上传是否打印日志，请勿修改
         */
        String AD_STAT_UPLOAD_TAG = "ygsdk_STAT_UPLOAD";

        /**
         * sensor data 数据上报日志
         **/
        String INNER_SENSORS_DATA = "ygsdk_INNER_SENSORS_DATA";

        /**
         * 接口请求的log
         **/
        String NET_REQUEST = "ygsdk_NET_REQUEST";

        /**
         * push 的log
         **/
        String PUSH = "ygsdk_PUSH";

        /**
         * 用户信息
         **/
        String USER_TAG = "ygsdk_USER";

        String HIGH_ECPM = "ygsdk_AD_HIGH_ECPM";
        /**
         * 用户行为
         **/
        String BEHAVIOR = "ygsdk_BEHAVIOR";

        /**
         * 安装广告埋点
         **/
        String YG_MTS = "YG_MTS";

        /**
         * sdk请求广告时的日志
         **/
        String AD_LOAD_TAG = "ygsdk_AD_LOAD";

        /**
         * 广告来源
         **/
        String AD_SOURCE = "ygsdk_AD_SOURCE";

        /**
         * 广告缓存池
         **/
        String AD_CACHE_POOL = "ygsdk_AD_CACHE_POOL";

        /**
         * 广告统计日志
         * 包括点击、曝光、填充失败、异常行为、归因、错误日志统计
         **/
        String AD_STATIST_LOG = "ygsdk_AD_STATIST";

        /**
         * 广告风控日志
         **/
        String WIND_CONTROL = "ygsdk_WIND_CONTROL";

        /**
         * 记录短剧广告展示次数
         **/
        String RECORD_AD_SHOW_COUNT = "ygsdk_RECORD_AD_SHOW_COUNT";

        /*调试相关**/
        String DEBUGGING = "ygsdk_DEBUGGING";

        /*广告展示监听*/
        String AD_CACHE_NOTIFY = "ygsdk_AD_CACHE_NOTIFY";

        /**
         * The field name and the tag text differ: the tag reads AUTO_STG, so search log output for
         * that text, not for the field name.
         */
        String AD_LOAD_AUTO = "ygsdk_AUTO_STG";

        /*广告缓存过滤*/
        String AD_LOADER_INTERCEPT = "ygsdk_AD_LOADER_INTERCEPT";
    }

    /**
     * Codes 1 to 6 each appear once but are declared out of numeric order, so FULL_VIDEO, listed
     * second, is 6.
     */
    interface Commonad {
        int FEED = 1;
        /**
         * 全屏
         */
        int FULL_VIDEO = 6;
        /**
         * 插屏
         */
        int INTERACTION = 2;
        /**
         * 激励信息流
         */
        int REWARD_FEED = 3;
        /**
         * 开屏
         */
        int SPLASH = 4;
        /**
         * 激励视频
         */
        int REWARD_VIDEO = 5;
    }

    /**
     * Codes 1 to 6 once each; the NATIVE_ variants are separate codes, not modifiers of the plain
     * FEED, BANNER and INTERACTION codes.
     */
    interface Mustang {
        int FEED = 1;
        int BANNER = 2;
        /**
         * 插屏
         */
        int INTERACTION = 3;
        /**
         * 信息流
         */
        int NATIVE_FEED = 4;
        /**
         * banner
         */
        int NATIVE_BANNER = 5;
        /**
         * 插屏
         */
        int NATIVE_INTERACTION = 6;
    }

    /**
     * Codes 1 to 6 once each, in a different order from the neighbouring groups: BANNER is 1 and
     * SPLASH is 2 here.
     */
    interface YiXuanAdType {
        int BANNER = 1;
        int SPLASH = 2;
        int INTERSTITIAL = 3;
        int FEED = 4;
        int REWARD_VIDEO = 5;
        int FULL_VIDEO = 6;
    }

    /**
     * Four consecutive codes, 1 to 4.
     */
    interface OneWayAdType {
        int SPLASH = 1;
        int REWARD_VIDEO = 2;
        int FEED_NATIVE = 3;
        int INTERSTITIAL_VIDEO = 4;
    }

    /**
     * Codes 1 to 7 once each; three interstitial codes, 5, 6 and 7, tell the plain, half-screen
     * and full-screen variants apart.
     */
    interface SigmobAdType {
        int SPLASH = 1;
        int REWARD_VIDEO = 2;
        int FULL_VIDEO = 3;
        int NATIVE_FEED = 4;
        int INTERSTITIAL = 5;
        int INTERSTITIAL_HALF = 6;
        int INTERSTITIAL_FULL = 7;
    }

    interface VloveplayType {
        int REWARD_VIDEO = 1;
        int INTERACTION_VIDEO = 2;
        int NATIVE_FEED = 3;
        int INTERACTION = 4;
    }

    interface AdTalkType {
        int REWARD_VIDEO = 1;
    }

    interface WangMaiType {
        int SPLASH = 1;
    }

    /**
     * Not contiguous: 2 and 7 are unused and NATIVE_FEED is 8, so a range check such as 1 to 6
     * would reject it.
     */
    interface MeteorType {
        int FEED = 1;
        int NATIVE_FEED = 8;
        int INTERSTITIAL = 3;
        int FULL_VIDEO = 4;
        int SPLASH = 5;
        int REWARD_VIDEO = 6;
    }

    interface PlbAdType {
        /**
         * 信息流
         */
        int NATIVE_FEED = 1;
        /**
         * 激励视频
         */
        int REWARD_VIDEO = 2;
        /**
         * 插屏
         */
        int INTERSTITIAL = 3;
        /**
         * 开屏
         */
        int SPLASH = 4;
    }

    /**
     * Error categories rather than ad formats; the three values are distinct, so one int field can
     * hold any of them unambiguously.
     */
    interface AdErrorType {
        // 广告填充失败
        int LOAD_FAIL = 1;

        // 不支持的广告类型
        int UNSUPPORTED_TYPE = 2;

        // 广告配置加载错误
        int POSITION_CONFIG_LOAD_ERROR = 3;
    }

    /**
     * Codes 1 to 5 once each.
     */
    interface TuiaType {
        int SPLASH = 1;
        int FEED_NATIVE = 2;
        int INTERSTITIAL = 3;
        int REWARD_VIDEO = 4;
        int FULL_VIDEO = 5;
    }

    /**
     * Numbered separately from the group above, so 1 and 2 here do not mean splash or native feed.
     */
    interface TuiaFox {
        int BANNER = 1;
        int CUSTOMER = 2;
    }

    /**
     * Values lie between 2 and 18 with 1, 16 and 17 unused; the two deprecated codes, 7 and 9,
     * still occupy their numbers, so giving either number to a new format would make its meaning
     * collide with the old one.
     */
    interface BaiduAdType {
        int REWARD_VIDEO = 6;
        int INTERACTION_FULL_TO_SPLASH = 15;
        int FUll_VIDEO = 14;
        int REWARD_VIDEO_TO_FULL_VIDEO = 11;
        int INTERACTION_FULL_TO_FULL_VIDEO = 18;

        int NATIVE_INTERACTION = 8;
        int FEED_SMART = 4;
        int FEED_SMART_TEMPLATE = 12;
        int FEED_NATIVE_TEMPLATE = 13;
        int FEED_NATIVE = 3;
        int FEED_VIDEO = 5;
        int SPLASH = 2;
        int INTERACTION = 10;
        /**
         * 已废弃
         */
        @Deprecated
        int BANNER = 7;
        /**
         * 已废弃
         */
        @Deprecated
        int FEED_EXPRESS = 9;
    }

    /**
     * FULL_VIDEO and INTERACTION_VIDEO both equal 5, so they cannot be separate case labels in one
     * switch and any test for one also matches the other; the remaining codes are distinct, with 3
     * and 7 held only by deprecated names.
     */
    interface MobvistaType {
        /**
         * 横幅
         */
        int BANNER = 4;

        /**
         * 原生信息流（自渲染信息流）
         */
        int FEED = 2;

        /**
         * 模板信息流，槽位6开关开启时不下发激励视频
         */
        int FEED_EXPRESS = 8;

        /**
         * 激励视频，槽位6开关开启时会下发模板信息流与新插全的竖版可点节点
         */
        int REWARD_VIDEO = 1;

        /**
         * 激励视频下发到新插全的横版可点节点，仅槽位6开关开启时下发
         */
        int REWARD_VIDEO_TO_FULL_VIDEO = 9;

        /**
         * 新半屏插屏，开关开启后，插屏(节点3)、全屏插屏（节点5）会替换成新半屏插屏（节点10），
         * 节点3为图插、节点5为视插
         */
        int NEW_INTERACTION_HALF_VIDEO = 10;

        /**
         * 新全屏插屏，开关开启后，插屏(节点3)、全屏插屏（节点5）会替换成新全屏插屏（节点11），
         * 节点3为图插、节点5为视插
         */
        int NEW_INTERACTION_FULL_VIDEO = 11;

        /**
         * 全屏插屏（节点5）为视插
         */
        int INTERACTION_VIDEO = 5;
        /**
         * 插屏
         */
        @Deprecated
        int FULL_VIDEO = 5;

        /**
         * 已经不使用（之前的模板激励）
         */
        @Deprecated
        int INTERACTION = 3;

        /**
         * 已经不使用
         */
        @Deprecated
        int INTERACTION_EXPRESS = 7;

        /**
         * 非全屏开屏
         */
        int SPLASH = 6;

    }

    /**
     * The same name-to-number pairs as the group two below, which adds only BANNER at 5.
     */
    interface Qihoo360AdType {
        int REWARD_VIDEO = 2;
        int COMMON_DIALOG_FEED = 12;
        int FEED_NATIVE = 9;
        int FEED = 8;
        int INTERSTITIAL = 4;
        int SPLASH = 1;
    }

    /**
     * Only codes 1, 6 and 8; FEED_NATIVE is 6 here but 9 in the groups just before and after.
     */
    interface InmobiType {
        int SPLASH = 1;
        int FEED = 8;
        int FEED_NATIVE = 6;
    }

    interface BingomobiAdType {
        int REWARD_VIDEO = 2;
        int COMMON_DIALOG_FEED = 12;
        int FEED_NATIVE = 9;
        int FEED = 8;
        int BANNER = 5;
        int INTERSTITIAL = 4;
        int SPLASH = 1;
    }

    /**
     * Three codes with 3 skipped, so INTERSTITIAL is 4.
     */
    interface KleinType {
        int REWARD_VIDEO = 2;
        int INTERSTITIAL = 4;
        int SPLASH = 1;
    }

    /**
     * ROLL is -1, the only negative value here; the other codes run 1 to 6.
     */
    interface IqiyiType {
        int REWARD_VIDEO = 2;
        int INTERSTITIAL = 3;
        int FEED = 4;
        @Deprecated
        int ROLL = -1;
        int BANNER = 5;
        int FEED_NATIVE = 6;
        int SPLASH = 1;
    }

    /**
     * Codes 1 to 6 plus 12 for INTERACTION_NATIVE, which has the same number under the same name
     * in the next group.
     */
    interface OppoAdType {
        int REWARD_VIDEO = 2;
        int FEED_NATIVE = 4;
        int FULL_VIDEO = 3;
        int INTERACTION = 5;
        int INTERACTION_NATIVE = 12;
        int BANNER = 6;

        /**
         * 开屏
         */
        int SPLASH = 1;
    }

    /**
     * BANNER is 3 here but 6 in the group above, so a code cannot be carried between the two
     * groups without mapping it.
     */
    interface VivoAdType {
        int INTERACTION_NATIVE = 12;
        int REWARD_VIDEO = 2;
        int FEED_NATIVE = 4;
        int INTERACTION_VIDEO = 8;
        int BANNER = 3;
        int SPLASH = 1;
    }

    /**
     * Values fall from 9 to 1 in declaration order with 7 and 8 unused, so INTERACTION is 1 and
     * NATIVE_FEED_TO_INTERACTION is 9.
     */
    interface QTTAdType {
        int NATIVE_FEED_TO_INTERACTION = 9;
        int NATIVE_FEED = 6;
        int ICON = 5;
        int PUSH = 4;
        int REWARD_VIDEO = 3;
        int SPLASH = 2;
        int INTERACTION = 1;
    }

    /**
     * Three codes, 1 to 3; the feed-to-interaction code is 3 here against 9 in the group above.
     */
    interface HuaweiAdType {
        int NATIVE_FEED_TO_INTERACTION = 3;
        int NATIVE_FEED = 2;
        int SPLASH = 1;
    }

    interface ZJAdType {
        int INTERACTION = 3;
        int NATIVE_FEED = 2;
        int SPLASH = 1;
    }

    interface BeiZiAdType {
        int SPLASH = 1;
    }

    /**
     * Nineteen distinct values between 1 and 29 with gaps (3, 9 to 11, 13, 14, 18, 19, 24 and 28
     * unused); the entries ending in _PRO or FIXED_HEIGHT are codes of their own.
     */
    interface CSJAdType {
        /**
         * 旧版有声图文插屏
         */
        int INTERACTION = 1;

        /**
         * 通过setImageAcceptedSize设置的大图模板信息流
         */
        int FEED = 4;

        /**
         * 旧版视频插屏
         */
        int FULL_VIDEO = 5;

        /**
         * 沉浸式视天流
         */
        int DRAW_FEED = 8;

        /**
         * 自渲染(无 二级页) 、 自渲染(有 二级页)
         */
        int NATIVE_INTERACTION_DIALOG = 6;

        /**
         * 通过放大图片的小图模板信息流
         */
        int COMMON_DIALOG_FEED = 12;

        /**
         * 模板插屏
         */
        int INTERACTION_EXPRESS = 15;

        /**
         * 模板开屏
         */
        int SPLASH = 7;

        /**
         * 模板信息流
         */
        int FEED_EXPRESS = 16;

        /**
         * 模板文字链广告(沉浸展天流)
         */
        int DRAW_EXPRESS = 17;

        /**
         * 有声小图文
         */
        int FEED_EXPRESS_ICON = 29;

        /**
         * 旧版激励视频
         */
        int REWARD_VIDEO = 2;

        int INTERACTION_EXPRESS_PRO = 26;

        int FULL_VIDEO_PRO = 25;

        /**
         * 模板Banner
         */
        int BANNER_EXPRESS = 20;
        int BANNER_EXPRESS_FIXED_HEIGHT = 23;

        int BANNER_NATIVE = 21;

        int SPLASH_FEED = 22;

        /**
         * 全屏下发到激励视频
         */
        int FULL_VIDEO_TO_REWARD_VIDEO = 27;
    }

    /**
     * Twelve distinct values from 3 to 23; SPLASH_FEED is 22 here as in the group above, but
     * FULL_VIDEO_TO_REWARD_VIDEO is 23 here against 27 there, so a shared name does not imply a
     * shared number.
     */
    interface GDTAdType {
        /**
         * 开屏
         */
        int SPLASH = 8;

        /**
         * 开屏融合信息流
         */
        int SPLASH_FEED = 22;

        /**
         * 普通激励视频
         */
        int REWARD_VIDEO = 6;

        /**
         * 激励视频 采用Native模版2.0样式渲染的激励视频。
         * 支持类型：视频、图文  激励视频 横版（Pro）  采用Native模版2.0样式渲染的激励视频的Pro版本 ，支持 视频、图文横板
         */
        int REWARD_VIDEO_PRO = 13;

        /**
         * 横幅
         */
        int BANNER2 = 10;

        /**
         * 插屏
         */
        int INTERSTITIAL2 = 9;

        /**
         * 全屏视频  全屏视频广告支持视频和图片两种创意类型
         */
        int FULL_VIDEO = 12;

        /**
         * 原生/模板信息流、2.0 自渲染
         */
        int NATIVE_TEMP = 3;

        /**
         * 信息流_Pro
         */
        int NATIVE_PRO = 7;

        /**
         * 竖版改横板广告
         */
        int FULL_VIDEO_TO_REWARD_VIDEO = 23;

        /**
         * 信息流转插屏广告
         */
        int NATIVE_FEED_TO_INTERACTION = 11;

        /**
         * 内容联盟接入
         */
        int CONTENT = 5;
    }

    /**
     * API_ codes are 1 to 3 and SDK_ codes 4 to 7, so the two kinds never share a number and a
     * single test such as code >= 4 separates them.
     */
    interface HongYi {

        /**
         * 激励视频
         */
        int API_REWARD_VIDEO = 1;

        /**
         * 模板信息流广告
         */
        int API_FEED = 2;

        /**
         * 模板插屏
         */
        int API_INTERACTION = 3;

        /**
         * sdk激励视频
         */
        int SDK_REWARD_VIDEO = 4;

        /**
         * sdk信息流
         */
        int SDK_FEED = 5;

        /**
         * sdk开屏
         */
        int SDK_SPLASH = 6;

        /**
         * sdk横幅
         */
        int SDK_BANNER = 7;
    }

    /**
     * Values 1 to 4 and 8 to 10 with 5 to 7 unused; FEED, 8, is declared before BANNER, 3.
     */
    interface Umeng {
        /**
         * 自渲染信息流
         **/
        int NATIVE_FEED = 1;
        /**
         * 自渲染 banner
         **/
        int NATIVE_BANNER = 2;
        /**
         * 模板信息流
         **/
        int FEED = 8;
        /**
         * 模板banner
         **/
        int BANNER = 3;
        /**
         * 模板插屏
         **/
        int INTERACTION = 4;


        /**
         * 自渲染通知栏
         **/
        int NOTIFICATION = 9;

        /**
         * 自渲染顶部浮动
         **/
        int NOTIFICATION_TOP_FLOAT = 10;
    }


    /**
     * Codes 1 to 3 once each.
     */
    interface Jinlin {
        /**
         * 视频激励
         */
        int REWARD_VIDEO = 1;

        int DOWNLOAD_APP = 2;

        /**
         * 信息流
         */
        int FEED = 3;
    }

    interface MobTechType {
        int SPLASH = 1;
        int REWARD_VIDEO = 2;
        int INTERACTION = 4;
    }

    /**
     * Codes 1 to 6 once each, declared out of order starting with FEED at 3.
     */
    interface TongWan {
        /**
         * 达人信息流
         */
        int FEED = 3;

        /**
         * 激励视频天游戏平台激励视频ID
         */
        int REWARD_VIDEO = 1;

        /**
         * 合作媒体- 下载应用
         */
        int DOWNLOAD = 2;

        /**
         * 达人轻插
         */
        int INTERACTION = 4;

        /**
         * 下载应用列表
         */
        int DOWNLOAD_LIST = 5;

        /**
         * 金币激励视频，只有投放金币才会请求到此广告
         */
        int COIN_REWARD_VIDEO = 6;
    }

    /**
     * Values are case-sensitive strings that mix lower, upper and camel case, and several field
     * names differ from their values in case or wording, so compare against these constants rather
     * than retyped text; ALL and EMPTY are distinct from every other value here.
     */
    interface SourceType {
        String CSJ = "CSJ";

        String CSJMediation = "CSJMediation";

        String MOBVISTA = "mobvista";

        @Deprecated
        String XIAOMI = "xiaomi";

        String TANX = "tanx";

        String BAIDU = "baidu";

        String BEIZI = "BeiZi";

        String GDT = "GDT";

        String QTT = "QTT";

        String COMMONAD = "commonad";

        String HUAWEI = "HUAWEI";

        String OPPO = "OPPO";

        String VIVO = "VIVO";

        String BINGOMOBI = "bingomobi";

        String Iqiyi = "IQIYI";

        String KuaiShou = "KuaiShou";

        String HuDong = "HuDong";

        String METEOR = "meteor";

        String MUSTANG = "Mustang";

        String Vloveplay = "Vloveplay";

        String ZJ = "ZhongJian";

        String Umeng = "Umeng";

        String Sigmob = "Sigmob";

        String TopOn="TopOn";

        String ALL = "ALL";

        String EMPTY = "EMPTY";

    }

    interface Tanx {

        int SPLASH = 1;

        int NATIVE_FEED = 2;

    }

    /**
     * Codes 1 to 7 and 9 to 13 once each, with 8 unused; the last two entries are declared as 13
     * and then 12.
     */
    interface KuaiShouAdType {
        /**
         * 激励视频
         */
        int REWARD_VIDEO = 1;

        /**
         * 全屏视频
         */
        int FULL_VIDEO = 2;

        /**
         * 原生信息流
         */
        int FEED_NATIVE = 3;

        /**
         * 模板信息流
         */
        int FEED_EXPRESS = 4;

        /**
         * 沉浸式信息流
         */
        int DRAW_FEED = 5;

        /**
         * 内容联盟
         */
        int CONTENT_SHORT_VIDEO = 6;

        /**
         * 开屏
         */
        int SPLASH = 7;

        /**
         * 激励视频转插全屏
         */
        int FULL_VIDEO_TO_REWARD_VIDEO = 10;

        /**
         * 自渲染信息流转插屏
         */
        int FEED_NATIVE_TO_INTERACTION = 11;

        /**
         * 自渲染插屏
         */
        int INTERACTION = 9;

        /**
         * 新流程半屏插屏转全屏
         */
        int INTERACTION_TO_FULL_VIDEO = 13;

        /**
         * 新流程半屏插屏
         */
        int INTERACTION_NEW = 12;
    }

    /**
     * Both paths begin with a slash, unlike the relative WebPath entries.
     */
    interface Api {
        String DYNAMIC_AD_ID = "/api/adPlugin/config/sdk";
        String WIDGET_CONFIG = "/api/common/desktopPendant/switch";
    }

}
