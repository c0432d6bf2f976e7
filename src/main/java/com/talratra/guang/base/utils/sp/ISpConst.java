/*
 * Groups SharedPreferences file names and key strings into nested interfaces, each holding a
 * file-name constant and a KEY interface for that file's keys.
 */
package com.talratra.guang.base.utils.sp;

public interface ISpConst {

    interface Other {

        // common
        String NAME_COMMON = "scenesdkother";

        interface KEY {
            String KEY_APP_FIRST_LAUNCH_TIME = "key_app_first_launch_time";
        }
    }

    interface Web {

        String NAME = "sceneWebSP";

        interface KEY {
            String WEB_KEY_VALUE = "web_key_value_";
        }
    }
}
