/*
 * Shared string constants: the SDK name, key names, storage paths, server hosts and endpoint
 * paths. Path builds every directory from SDCARD when the class loads, and its init may rebuild
 * them all once an Application exists. Net and API hold plain strings that callers combine. The
 * Path fields are mutable statics, so any value read before BaseApplicationProxy.init keeps the
 * shared-storage location.
 */
package com.talratra.guang.base.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.AppUtils;
import com.talratra.guang.base.utils.FileUtil;

public interface BaseConstants {

    String APPNAME = "ygsdk";

    String SEPARATOR = IConstants.SEPARATOR;

    String START_FROM = "start_from";

    String KEY_ACTIVITY_ENTRANCE = "activityEntrance";
    String KEY_ACTIVITY_ID = "activityId";

    class Path {
        /**
         * Starts at the shared external storage root. APP_PATH is SDCARD + SEPARATOR + "ygsdk",
         * and the three paths below hang off APP_PATH; for example, IMAGE_CACHE_PATH is SDCARD,
         * SEPARATOR, ygsdk, SEPARATOR, image_cache.
         */
        public static String SDCARD = Environment.getExternalStorageDirectory().getPath();

        public static String APP_PATH = SDCARD + SEPARATOR + APPNAME;

        public static String IMAGE_CACHE_PATH = APP_PATH + SEPARATOR + "image_cache";

        /**
         * The package name is part of the file name, so two apps using the same ygsdk folder write
         * separate log files.
         */
        public static String LOG_TEST_FILE = APP_PATH + SEPARATOR + AppUtils.getAppPackageName() + "_log_test_file.txt";

        public static String DOWNLOAD_APP_PATH = APP_PATH + SEPARATOR + "app_download";

        /**
         * Leaves the class-load paths alone unless the app targets API 30 or later, runs on API 30
         * or later and lacks all-files access. In that case it moves every path under the
         * directory FileUtil returns for Documents.
         */
        @TargetApi(Build.VERSION_CODES.R)
        public static void init(Context context) {
            // Below target 30, the shared-root paths stay as they were set at class load.
            if (context.getApplicationInfo().targetSdkVersion < 30) {
                return;
            }
            // The runtime check is also needed because an app targeting 30 can run on an older
            // device, and isExternalStorageManager exists only from API 30.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // With all-files access the shared root stays usable, so nothing changes.
                if (Environment.isExternalStorageManager()) {
                    return;
                }
                // SDCARD is reassigned first because the four paths below are built from it. Each
                // of them must be rebuilt here, or it stays under the old root.
                SDCARD = FileUtil.getFileDir(context, Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
                APP_PATH = SDCARD + SEPARATOR + APPNAME;
                IMAGE_CACHE_PATH = APP_PATH + SEPARATOR + "image_cache";
                LOG_TEST_FILE = APP_PATH + SEPARATOR + AppUtils.getAppPackageName() + "_log_test_file.txt";
                DOWNLOAD_APP_PATH = APP_PATH + SEPARATOR + "app_download";
            }
        }
    }

    /**
     * Base hosts for each environment. Every host here ends with '/', and every path in API starts
     * with '/'.
     */
    interface Net {
        String HOST_COMMERCE_NEW_TEST_HTTPS = "https://commerce-test.vendor-one.example/";
        String DEV_HOST = "http://commerce-dev.vendor-one.example/";
        String PRE_HOST = "http://pre.vendor-two.example/";
        String TEST_HOST = "http://test.vendor-two.example/";
        String HOST_COMMERCE_NEW_TEST = "http://commerce-test.vendor-one.example/";
        String HOST_COMMERCE_NEW_AD = "https://stg.vendor-three.example/";
        String HOST_COMMERCE_NEW = "https://common.vendor-three.example/";
        String HOST_COMMERCE = "https://commerce.vendor-two.example/";
        String HOST = "https://vendor-two.example/";
        String HOST_SDK_YINGZHONGSHARE = "https://sdk.vendor-three.example/";
        String HOST_INDICATOR_RELEASE = "https://indicator.vendor-three.example/";
        String HOST_XMSENSORS = "https://stat.vendor-three.example/";
    }

    interface API {
        //协议变更
        String PROTOCOL_AGREEMENT_CHANGE = "/common/protocol/getProtocolNotice";
        //log日志
        String LOG_COLLECT = "/api/sdkConfig/sendLog";

        // sdk全局配置
        String SDK_CONFIG_GLOBAL_CONFIG = "/api/ad/config/v2/combineGlobalConfig";
        /**
         * Paths under /api/pb run parallel to the route declared just above them.
         */
        String SDK_CONFIG_GLOBAL_CONFIG_PB = "/api/pb/globalConfig";
        // 所有广告位
        String POSITION_CONFIG_POSLIST = "/api/ad/config/v2/posList";
        /**
         * The _GROUP variants live under /api/ad/group/config instead of /api/ad/config/v2.
         */
        String POSITION_CONFIG_POSLIST_GROUP = "/api/ad/group/config/posList";
        // 策略组
        String POSITION_CONFIG_RULELIST = "/api/ad/config/v2/ruleList";
        String POSITION_CONFIG_RULELIST_GROUP = "/api/ad/group/config/ruleList";
        String POSITION_CONFIG_RULELIST_GROUP_PROTO = "/api/pb/groupRuleList";
        String POSITION_CONFIG_RULELIST_PROTO = "/api/pb/ruleList";
        // 所有需要预加载的广告位
        String POSITION_CONFIG_PRE_LOAD_LIST = "/api/ad/config/v2/preLoadList";
        String POSITION_CONFIG_PRE_LOAD_LIST_GROUP = "/api/ad/group/config/preLoad";
        // 广告源(渠道）权重
        String POSITION_CONFIG_RATE_POOL_CONFIG = "/api/ad/config/v2/ratePoolConfig";
        String POSITION_CONFIG_RATE_POOL_CONFIG_GROUP = "/api/ad/group/config/ratePoolConfig";
        String AUTO_STRATEGY_CONFIG = "/api/ad/group/config/v2/autoStrategyList";
        String AUTO_STRATEGY_CONFIG_PB = "/api/pb/autoStrategyList";

        /**
         * The v3 strategy list also has a /api/pb counterpart.
         */
        String AUTO_STRATEGY_CONFIG_V3 = "/api/ad/group/config/v3/autoStrategyList";
        String AUTO_STRATEGY_CONFIG_V3_PB = "/api/pb/autoV3StrategyList";
        String ERROR_AD = "/api/error/adError";

        String DATA_GET_PACKAGE = "/api/countCoinCide/getTotalPackage";// 获取求和包

        String DATA_UPLOAD_PACKAGE = "/api/countCoinCide/insertCoinCidePackage";// 插入数据

        //埋点
        String UPLOAD_SHENCE_LIST = "/api/sensor/event";
        String UPLOAD_SHENCE_PROP = "/api/common/uploadShenceUserProperty";
        String UPLOAD_SHENCE_DATA = "/api/common/uploadShenceData";
        /**
         * Holds the same path as UPLOAD_SHENCE_PROP.
         */
        String UPLOAD_SHENCE_USER_PROPERTY = "/api/common/uploadShenceUserProperty";
        String UPLOAD_AD_TIMES = "/api/uploadAdTimes";
        String ACCOUNT_CHECKSTATUS = "/api/account/checkStatus";
        String ACCOUNT_RESTORE_ACCOUNT = "/api/account/restoreAccount";
    }
}
