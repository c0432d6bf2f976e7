/*
 * Holds the codes used for privacy-dialog analytics and three helpers. Each helper builds a JSON
 * payload and sends it through StatisticsHelp.trackCommonEvent under a fixed event name:
 * privacy_pop for a display, privacy_button_click for a button press, privacy_detail_click for
 * opening an agreement detail. Callers pass a PAGE_TYPE for the dialog in view, plus a BUTTON_TYPE
 * or DETAIL_TYPE for the action. The EVENT_NAME and IPCLICK_TYPE strings are not used by these
 * helpers.
 */
package com.talratra.guang.privacyAgreement;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.statistics.StatisticsHelp;
import com.talratra.guang.adcore.core.YGSdk;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyStatisticsUtil {

    public interface EVENT_NAME {
        String IPSTART = "IPStart";//用户协议展示
        String IPCLICK = "IPClick";//用户协议操作
    }

    public interface IPCLICK_TYPE {
        //IPClick
        String TYPE_AGREE = "1";// 同意
        String TYPE_UNAGREE = "2";// 不同意
        String TYPE_AGREE_AGAIN = "3";// 再次弹窗同意
        String TYPE_UNAGREE_AGAIN = "4";// 再次弹窗不同意
    }

    public interface PAGE_TYPE {
        int PAGE_TYPE_MAIN = 1;//隐私弹窗
        int PAGE_TYPE_MAIN_UNAGREE = 2;//隐私弹窗-不同意弹窗
        int PAGE_TYPE_CHANGE = 3;//更新隐私弹窗
        int PAGE_TYPE_CHANGE_UNAGREE = 4;//更新隐私弹窗-不同意弹窗
        int PAGE_TYPE_REVOKE = 5;//撤回同意弹窗
        int PAGE_TYPE_REVOKE_ED = 6;//撤回成功弹窗

    }
    public interface BUTTON_TYPE {
        int BUTTON_TYPE_AGREE = 1;//同意
        int BUTTON_TYPE_UNAGREE = 2;//不同意
        int BUTTON_TYPE_CLOSE = 3;//关闭
        int BUTTON_TYPE_PREVIEW = 4;//试用
    }

    public interface DETAIL_TYPE {
        int USER_AGREEMENT = 1;//用户协议
        int PRIVACY_POLICY = 2;//隐私政策
    }

    public static void uploadShowStatistics(int pageType) {
        JSONObject js = new JSONObject();
        try {
            js.put("page_type", pageType);
            // product_category is added only when the SDK params carry a non-empty privacy
            // category, so the payload leaves the key out rather than sending an empty value.
            if(!TextUtils.isEmpty(YGSdk.getParams().getPrivacyCategory())){
                js.put("product_category", YGSdk.getParams().getPrivacyCategory());
            }
        } catch (JSONException e) {
            // A JSON error is only printed; the event is still tracked with whatever fields were
            // put before it.
            e.printStackTrace();
        }
        StatisticsHelp.trackCommonEvent("privacy_pop", js);
    }

    public static void uploadButtonClickStatistics(int pageType, int buttonType) {
        JSONObject js = new JSONObject();
        try {
            js.put("button_type", buttonType);
            js.put("page_type", pageType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // button_type and page_type are both plain ints from the nested code interfaces, e.g. 3
        // and 1 for closing the main privacy dialog.
        StatisticsHelp.trackCommonEvent("privacy_button_click", js);
    }

    public static void uploadDetailClickStatistics(int pageType, int detailType) {
        JSONObject js = new JSONObject();
        try {
            js.put("detail_type", detailType);
            js.put("page_type", pageType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsHelp.trackCommonEvent("privacy_detail_click", js);
    }
}
