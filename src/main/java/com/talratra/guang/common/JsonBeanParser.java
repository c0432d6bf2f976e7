/*
 * Maps JSON from the server onto the device-activation beans, using org.json opt getters so
 * missing or mistyped keys fall back to defaults instead of throwing. fillPrejudgeNatureBean holds
 * the shared fields; parsePrejudgeNatureBean applies it to a fresh bean, and
 * parseDeviceActivateBean applies it to a DeviceActivateBean before adding that bean's own fields.
 * When YGSdk.isDebug() is true, each result is logged as JSON through fastjson.
 */
package com.talratra.guang.common;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.deviceActivate.BlackPkgBean;
import com.talratra.guang.deviceActivate.DeviceActivateBean;
import com.talratra.guang.deviceActivate.PrejudgeNatureBean;
import com.talratra.guang.deviceActivate.SecondaryAttributionBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonBeanParser {

    /**
     * A null object leaves the bean untouched. Defaults differ per key: isNatureChannel falls back
     * to true and attributionCount to 1, so an empty object yields a natural-channel bean with one
     * attribution query.
     */
    public static void fillPrejudgeNatureBean(PrejudgeNatureBean prejudgeNatureBean, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        // 渠道识别码
        prejudgeNatureBean.activityChannel = jsonObject.optString("activityChannel");
        // 是否是自然量
        prejudgeNatureBean.isNatureChannel = jsonObject.optBoolean("isNatureChannel", true);
        // 归因类型
        prejudgeNatureBean.attributionType = jsonObject.optInt("attributionType", 0);
        // 归因查询次数
        prejudgeNatureBean.attributionCount = jsonObject.optInt("attributionCount", 1);
        // 二次归因参数
        prejudgeNatureBean.secondaryAttribution = parseSecondaryAttributionBean(jsonObject.optJSONObject("secondaryAttribution"));
        // 是否归因成功
        prejudgeNatureBean.isAttributionSuccess = jsonObject.optBoolean("isAttributionSuccess", false);
        // 当前用户城市
        prejudgeNatureBean.currentCity = jsonObject.optString("currentCity");
        // 当前用户是否是黑名单城市
        prejudgeNatureBean.currentCityIsBlack = jsonObject.optBoolean("currentCityIsBlack", false);
        // 终端应用分发下发包名
        prejudgeNatureBean.packageNameList = parseStringList(jsonObject.optJSONArray("packageNameList"));
        // 同盾超时时间
        prejudgeNatureBean.tongDunTimeout = jsonObject.optLong("tongdunTimeout", 0);
    }

    /**
     * <p>将JSON格式的字符串转换为BlackPkgBean对象</p>
     *
     * @return BlackPkgBean 转换完成的BlackPkgBean对象
     */
    public static BlackPkgBean parseBlackPkgBean(String jsonData) {
        // Null or empty input returns null, whereas malformed JSON still returns a bean.
        if (TextUtils.isEmpty(jsonData)) {
            return null;
        }

        BlackPkgBean blackPkgBean = new BlackPkgBean();
        // 将JSON对象转换为BlackPkgBean对象
        JSONObject jsonObject;
        try {
            // Only this constructor can throw here; on failure the exception is printed and the
            // bean is returned with its three lists left unset.
            jsonObject = new JSONObject(jsonData);
            blackPkgBean.pkgNames = parseStringList(jsonObject.optJSONArray("pkgNames"));
            blackPkgBean.pkgNamesTest = parseStringList(jsonObject.optJSONArray("pkgNamesTest"));
            // The field pkgNamesStore is filled from the key marketPkgNames, not from a key of its
            // own name.
            blackPkgBean.pkgNamesStore = parseStringList(jsonObject.optJSONArray("marketPkgNames"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (YGSdk.isDebug()) {
            LogUtils.logi("ygsdk_USER", "数据转换BlackPkgBean ： " + JSON.toJSONString(blackPkgBean));
        }

        return blackPkgBean;
    }

    /**
     * <p>将JSON对象转换为PrejudgeNatureBean对象</p>
     *
     * @return PrejudgeNatureBean 转换完成的PrejudgeNatureBean对象
     */
    public static PrejudgeNatureBean parsePrejudgeNatureBean(JSONObject jsonObject) {
        // Always returns a non-null bean; a null jsonObject yields one holding the bean's own
        // default field values.
        PrejudgeNatureBean prejudgeNatureBean = new PrejudgeNatureBean();

        fillPrejudgeNatureBean(prejudgeNatureBean, jsonObject);

        if (YGSdk.isDebug()) {
            LogUtils.logi("ygsdk_USER", "数据转换PrejudgeNatureBean ： " + JSON.toJSONString(prejudgeNatureBean));
        }

        return prejudgeNatureBean;
    }


    /**
     * Never returns null: a null or empty array gives an empty list. optString coerces non-string
     * elements and empty results are dropped, so ["a", "", 3] becomes ["a", "3"].
     */
    public static List<String> parseStringList(JSONArray jsonArray) {
        List<String> list = new ArrayList<>();
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                String packageName = jsonArray.optString(i);
                // 跳过空字符串
                if (!TextUtils.isEmpty(packageName)) {
                    list.add(packageName);
                }
            }
        }
        return list;
    }

    /**
     * 解析二次归因参数
     *
     * @param jsonObject 二次归因参数
     * @return 二次归因参数bean
     */
    public static SecondaryAttributionBean parseSecondaryAttributionBean(JSONObject jsonObject) {
        // A missing secondaryAttribution key yields null here, so code reading that field must
        // null-check it.
        if (jsonObject == null) {
            return null;
        }

        SecondaryAttributionBean bean = new SecondaryAttributionBean();
        // 首次查询是否返回激活
        bean.reCallState = jsonObject.optBoolean("reCallState", false);
        // 距离激活后的时间（单位毫秒）
        bean.reCallTime = jsonObject.optLong("reCallTime", 0);

        return bean;
    }

    /**
     * <p>将JSON格式设备激活数据转换为DeviceActivateBean对象</p>
     *
     * @return DeviceActivateBean 转换完成的DeviceActivateBean对象
     */
    public static DeviceActivateBean parseDeviceActivateBean(JSONObject jsonObject) {
        // Fields are only filled inside the null check, but a non-null bean is returned either
        // way.
        DeviceActivateBean bean = new DeviceActivateBean();
        if (jsonObject != null){

            fillPrejudgeNatureBean(bean,jsonObject);

            bean.status = jsonObject.optBoolean("mStatus", false);// 激活状态
            bean.city = jsonObject.optString("city");// 城市
            bean.province = jsonObject.optString("province");// 省份
            bean.winningIdea = jsonObject.optString("winningIdea");// 获客方式
            bean.marketingPlatform = jsonObject.optString("marketingPlatform");// 营销平台
            bean.isCancelAccount = jsonObject.optBoolean("isCancelAccount", false);// 是否注销账号
            // 是否可以注销
            bean.isCanCancel = jsonObject.optBoolean("isCanCancel", false);
            // The has check leaves applyCancelTime at its existing value when the key is absent
            // instead of overwriting it with 0.
            if (jsonObject.has("applyCancelTime")) {
                bean.applyCancelTime = jsonObject.optLong("applyCancelTime", 0);// 申请注销账号时间
            }
            bean.isShowNotice = jsonObject.optBoolean("isShowNotice", false);// 是否焦点提示
            bean.noticeContent = jsonObject.optString("noticeContent");// 焦点提示
            bean.noticeTitle = jsonObject.optString("noticeTitle");// 提示标题
            bean.customizeCodeList = parseStringList(jsonObject.optJSONArray("customizeCodeList"));// 定制码
            bean.materialId = jsonObject.optString("materialId");
            bean.materialAccountId = jsonObject.optString("materialAccountId");
        }

        // This also runs when jsonObject was null, logging the default bean.
        if (YGSdk.isDebug()) {
            LogUtils.logi("ygsdk_USER", "数据转换DeviceActivateBean ： " + JSON.toJSONString(bean));
        }

        return bean;
    }

}
