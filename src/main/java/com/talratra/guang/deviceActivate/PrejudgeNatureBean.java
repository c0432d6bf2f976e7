/*
 * Holds the server's prejudgment of whether this install is organic, together with a result code
 * from CODE and attribution details. isNature resolves the two organic flags and prefers
 * isLogicNature when it is present.
 */
package com.talratra.guang.deviceActivate;

import java.util.List;

/**
 * desc   :服务端返回是否为自然量的预判结果
 */
public class PrejudgeNatureBean {

    /** 接口结果码 */
    public interface CODE {

        /** 成功 */
        int CODE_OK = 200;
        /** 请求失败 */
        int CODE_FAIL = 500;
        /** 请求时无网络 */
        int CODE_NO_NETWORK = -1;
        /** 账号获取失败 */
        int CODE_ACCOUNT_FAIL = -2;
    }

    /**
     * 来源是否为自然
     */
    public boolean isNatureChannel = true;
    /** 逻辑上是否自然，不为空时以它为准，否则使用isNatureChannel的值 **/
    public Boolean isLogicNature;
    /** 归因是否成功 **/
    public boolean isAttributionSuccess;

    /** 激励来源 */
    public String activityChannel;

    /** 归因总次数，默认1 */
    public int attributionCount = 1;

    /** 二次归因参数 */
    public SecondaryAttributionBean secondaryAttribution;

    /** code {@link CODE} */
    public int code;

    /** 天御token上传超时时间 */
    public long tongDunTimeout;

    /**
     * 当前手机的城市
     */
    public String currentCity;

    /**
     * 当前城市是否为黑名单城市，true：黑名单
     */
    public boolean currentCityIsBlack;

    /** 包名列表 */
    public List<String> packageNameList;

    /** 归因类型 */
    public int attributionType;

    /** 是否为自然量：isLogicNature为null时使用isNatureChannel，不为null时以它的值为准 */
    public boolean isNature() {
        // For example, isLogicNature false with isNatureChannel true gives false; a null
        // isLogicNature falls back to isNatureChannel, which defaults to true.
        return isLogicNature != null ? isLogicNature : isNatureChannel;
    }
}
