/*
 * Turns ad lifecycle callbacks into one flat JSON payload per event and passes it to the uploader
 * from ThirdPartyFactory. Each ad method picks an operation code (0 show, 1 click, 2 install, 3
 * video, 4 download, 5 pre-download, 6 close) and forwards to reportAdEvent. reportAdEvent gathers
 * placement, source, style, caller params, the user's current city and the SDK's show and click
 * counts, then maps the code to an event name. One shared instance holds the application context
 * and a StatNetController.
 */
package com.talratra.guang.statistics.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.base.common.ad.YGAdRequest;
import com.talratra.guang.base.services.ISdkConfigProvider;
import com.talratra.guang.base.services.IUserProvider;
import com.talratra.guang.base.services.ModuleProvider;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.statistics.StatNetController;
import com.talratra.guang.statistics.third_party.ThirdPartyFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticController {

  /**
   * Volatile, so the double-checked locking in getInstance publishes a fully built controller.
   */
  public static volatile AdStatisticController instance;


  public Context appContext;
  public StatNetController netController;

  private static final String ACTION_STAT_AD_SHOW = "ad_show";
  private static final String ACTION_STAT_AD_CLICK = "ad_click";
  private static final String ACTION_STAT_AD_VIDEO_SHOW = "ad_video_show";
  private static final String ACTION_STAT_AD_DOWNLOAD = "self_custom_app_download";
  private static final String ACTION_STAT_AD_PRE_DOWNLOAD = "self_custom_ad_pre_donwload";
  private static final String ACTION_STAT_AD_CLOSE = "ad_close";

  public AdStatisticController(Context context) {
    // Only the application context is kept, so an activity passed in is not retained.
    appContext = context.getApplicationContext();
    netController = new StatNetController(context.getApplicationContext());
  }


  /**
   * Only the first call uses its context. Later calls return the existing instance and ignore the
   * argument.
   */
  public static AdStatisticController getInstance(Context context) {
    if (instance == null) {
      synchronized (AdStatisticController.class) {
        if (instance == null) {
          instance = new AdStatisticController(context);
        }
      }
    }
    return instance;
  }

  public void adShowed(YGAdRequest mAdRequest, String adSource, String adSourceId, int adStyle, Map<String, Object> params) {
    reportAdEvent(mAdRequest.getSceneAdIdInt(), adSource, adSourceId, adStyle, 0, params, null);

  }

  public void adShowed(YGAdRequest mAdRequest, String adSource, String adSourceId, int adStyle, Map<String, Object> params, Map<String, Object> extraParams) {
    reportAdEvent(mAdRequest.getSceneAdIdInt(), adSource, adSourceId, adStyle, 0, params, extraParams);
  }

  public void adVideo(String adPlacement, String adSource, String adSourceId, int adStyle, Map<String, Object> params) {
    reportAdEvent(adPlacement, adSource, adSourceId, adStyle, 3, params, null);
  }

  public void adInstall(String adPlacement, String adSource, String adSourceId, int adStyle, Map<String, Object> params) {
    reportAdEvent(adPlacement, adSource, adSourceId, adStyle, 2, params, null);
  }

  public void adClicked(YGAdRequest mAdRequest, String adSource, String adSourceId, int adStyle, Map<String, Object> params) {
    reportAdEvent(mAdRequest.getSceneAdIdInt(), adSource, adSourceId, adStyle, 1, params, null);
  }

  public void adClicked(YGAdRequest mAdRequest, String adSource, String adSourceId, int adStyle, Map<String, Object> params, Map<String, Object> extraParams) {
    reportAdEvent(mAdRequest.getSceneAdIdInt(), adSource, adSourceId, adStyle, 1, params, extraParams);
  }

  public void adClosed(YGAdRequest mAdRequest, String adSource, String adSourceId, int adStyle, Map<String, Object> params, Map<String, Object> extraParams) {
    reportAdEvent(mAdRequest.getSceneAdIdInt(), adSource, adSourceId, adStyle, 6, params, extraParams);
  }

  public void adPreDownload(String adPlacement, String adSourceId, int adStyle, Map<String, Object> params) {
    // The source is fixed to Mustang, so these events always get the SDK ad mode label.
    reportAdEvent(adPlacement, "Mustang", adSourceId, adStyle, 5, params, null);
  }

  public void adDownload(String adPlacement, String adSource, String adSourceId, int adStyle, Map<String, Object> params) {
    reportAdEvent(adPlacement, adSource, adSourceId, adStyle, 4, params, null);
  }

  public void adErrorStat(int adErrorType, String adErrorMsg, String errorMsg, String adSource, String duration) {
  }

  public static void onStatSuccessResponse(JSONObject data) {
    LogUtils.logd(null,"错误统计请求返回正常");
  }

  public static void onStatErrorResponse(VolleyError volleyError) {
    LogUtils.loge(null,"错误统计请求返回异常 " + volleyError.getMessage());
  }

  public final void reportAdEvent(String adPlacement, String adSource, String id, int adStyle, int operation, Map<String, Object> params, Map<String, Object> extraParams) {
    JSONObject data = new JSONObject();
    // 广告位 id 解析失败时记为 -1
    int placement = -1;
    // Any parse failure keeps -1, including a null or non-numeric placement such as "abc".
    try {
      placement = Integer.parseInt(adPlacement);
    } catch (Exception e) {
    }
    try {
      data.put("adPlacement", placement);
      data.put("adSource", adSource);
      data.put("operation", operation);
      data.put("ad_source_id", id);
      String ad_style;
      // Non-positive styles go out as an empty string and positive ones as text; 0 gives "" and 3
      // gives "3".
      if (adStyle <= 0) {
        ad_style = "";
      } else {
        ad_style = String.valueOf(adStyle);
      }
      data.put("ad_style", ad_style);
      // Only the exact source commonad gets the generic-ad label. Any other source, null included,
      // gets the SDK-ad label.
      data.put("adMode", TextUtils.equals(adSource, "commonad") ? "通用广告" : "SDK广告");

      if (params != null) {
        Set<Map.Entry<String, Object>> entrySet = params.entrySet();
        // Caller params are copied after the fixed keys, so a param with the same name, such as
        // adSource, replaces the fixed value.
        for (Map.Entry<String, Object> entry : entrySet) {
          data.put(entry.getKey(), entry.getValue());
        }
      }

      if (extraParams == null) {
        // When a caller does pass a map, ad_location is written into that same map.
        extraParams = new HashMap<>();
      }

      UserInfo userInfo = ModuleProvider.getProvider(IUserProvider.class).getUserInfo();
      extraParams.put("ad_location", userInfo != null ? userInfo.getCurrentCity() : null);
      data.put("extraParam", new JSONObject(extraParams));

      ISdkConfigProvider configProvider = ModuleProvider.getProvider(ISdkConfigProvider.class);

      // Counts are added only when positive, so a zero count leaves the key absent rather than 0.
      int showTimes = configProvider.getAdShowTimes(appContext);
      if (showTimes > 0) {
        data.put("adShowTimes", showTimes);
      }
      int clickTimes = configProvider.getAdClickTimes(appContext);
      if (clickTimes > 0) {
        data.put("adClickTimes", clickTimes);
      }

    } catch (JSONException jsonException) {
      // A JSON error stops filling fields partway. The event is still mapped and sent with the
      // fields put so far.
      jsonException.printStackTrace();

    }
    // Operation codes with no case, such as 2 from adInstall, leave the event empty and skip the
    // upload below.
    String event = "";
    switch (operation) {
      case 0:
        event = ACTION_STAT_AD_SHOW;
        break;
      case 1:
        event = ACTION_STAT_AD_CLICK;
        break;
      case 3:
        event = ACTION_STAT_AD_VIDEO_SHOW;
        break;
      case 4:
        event = ACTION_STAT_AD_DOWNLOAD;
        break;
      case 5:
        event = ACTION_STAT_AD_PRE_DOWNLOAD;
        break;
      case 6:
        event = ACTION_STAT_AD_CLOSE;
        break;

    }
    // 上报广告事件
    if (!TextUtils.isEmpty(event)) {
      // 将 extraParam 中的字段展开到顶层
      JSONObject extraParamJson = data.optJSONObject("extraParam");
      if (extraParamJson != null) {
        // The nested object is removed and its keys are copied to the top level. An extra key
        // therefore overrides a same-named key from params or the fixed fields.
        data.remove("extraParam");
        try {
          Iterator<String> keys = extraParamJson.keys();
          while (keys.hasNext()) {
            String key = keys.next();
            Object value = extraParamJson.opt(key);
            data.put(key, value);
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
      // The uploader is fetched from ThirdPartyFactory on each call rather than held in a field.
      ThirdPartyFactory.getStatistics().execUpload(appContext, event, data);

    }
  }


}
