package com.talratra.guang.adcore.core.bean;

/**
 * @className: ErrorCode
 */
public class ErrorCode {

    /**
     * 广告配置项不存在的错误
     */
    public static final String SCENEAD_AD_CONFIG_EMPTY_ERROR = "没有广告规则配置";

    /**
     * 没有填充的错误
     */
    public static final String SCENEAD_AD_LOAD_ALL_AD_FAIL_MSG_UPLOAD = "没有广告填充";

    /**
     * 没有填充的错误
     */
    public static final String SCENEAD_AD_LOAD_ALL_AD_FAIL_MSG = "所有广告源加载失败";

    /**
     * 填充超时
     */
    public static final String SCENEAD_AD_LOAD_TIMEOUT_MSG_UPLOAD = "填充超时";

    /**
     * 加载超时的错误
     */
    public static final String SCENEAD_AD_LOAD_TIMEOUT_MSG = "广告源加载超时";

    /**
     * 广告位已经展示过
     */
    public static final String SCENEAD_AD_SHOW_IS_HAS_SHOW_MSG = "该广告位已经展示过了";

    /**
     * 广告已过期
     */
    public static final String SCENEAD_AD_SHOW_IS_HAS_EXPIRED_MSG = "该广告位已经过期了";

    /**
     * 广告未知错误
     */
    public static final int SCENEAD_AD_SHOW_UNKNOWN_ERROR = -500;

    /**
     * 展示广告的时候有正在展示的广告
     */
    public static final int SCENEAD_AD_SHOW_IS_HAS_SHOW = 503;

    /**
     * 广告正在加载的错误
     */
    public static final int SCENEAD_AD_SHOW_IS_LOADING = 506;

    /**
     * 展示缓存时没有广告
     */
    public static final int FAILED_SHOW_CACHE_NO_AD = 701;

    /**
     * 请求号重复
     */
    public static final String ERR_MSG_REPEAT_ERROR = "请求号重复";

    /**
     * 广告引用已置空
     */
    public static final String SCENEAD_AD_DESTROY_ERROR = "广告引用已置空";

    /**
     * 广告展示的错误码
     */
    public static final int SCENEAD_AD_SHOW_CODE_ERROR = 507;

    /**
     * BID算法策略没有下发瀑布流配置
     */
    public static final String SCENEAD_AD_CONFIG_EMPTY = "BID算法策略没有下发瀑布流配置";

    /**
     * BID算法策略不能使用普通瀑布流组
     */
    public static final String SCENEAD_AD_WTF_GROUP_ERROR = "BID算法策略不能使用普通瀑布流组";

    /**
     * BID算法策略获取瀑布流超时
     */
    public static final String SCENEAD_AD_CONFIG_TIMEOUT = "BID算法策略获取瀑布流超时";

    /**
     * token为空
     */
    public static final String SCENEAD_AD_TOKEN_EMPTY = "token为空";

    /**
     * bid竞胜但低于门槛值
     */
    public static final String SCENEAD_AD_SHOW_BID_ECPM_LIMIT = "bid竞胜但低于门槛值";

    /**
     * 广告展示的错误码
     */
    public static final int SCENEAD_AD_SHOW_BID_LIMIT = 515;

    /**
     * S2S获取价格超时
     */
    public static final String SCENEAD_AD_S2S_PRICE_TIMEOUT = "S2S获取价格超时";

    /**
     * S2S解析价格失败
     */
    public static final String SCENEAD_AD_S2S_PARES_FAIL = "S2S解析价格失败";

    /**
     * S2S接口报错
     */
    public static final String SCENEAD_AD_S2S_API_ERROR = "S2S接口报错";

    /**
     * 广告容器为空
     */
    public static final String SCENEAD_AD_CONTAINER_ERROR = "广告容器为空";

    /**
     * 激励失败
     */
    public static final String SCENEAD_AD_REWARD_FAILED = "激励失败";

    /**
     * 素材重复/回调异常
     */
    public static final String ERR_MSG_REPEAT_AND_CALLBACK_ERR = "素材重复/回调异常";

    /**
     * 因请求号重复不填充
     */
    public static final String MATERIAL_REPEAT_ERROR = "因请求号重复不填充";

    /**
     * 素材被替换为流星盘
     */
    public static final String ERR_MSG_REPLACE_TO_METEOR = "素材被替换为流星盘";

}
