/*
 * Holds endpoint addresses as complete String literals; nothing here builds, encodes or sends a
 * request. Most share one API host and the /keyboard/ path prefix, which is written out in full in
 * each value rather than joined from a base. Moving to another host therefore means editing every
 * matching literal. Because these are compile-time constants inlined into their readers, those
 * readers must also be recompiled. The customer-service, push-test, agreement and HTTP_WX_SERVICE
 * values point at other hosts and are not affected by such a move.
 */
package com.garsafen.base.const_;

import org.jetbrains.annotations.NotNull;

public final class AppUrlKt {

    /**
     * Both member endpoints live under /keyboard/member/, one for the sign query and one for the
     * member config.
     */
    @NotNull
    public static final String HTTP_QUERY_SIGN = "https://keyboard.api.example/keyboard/member/signQuery";

    @NotNull
    public static final String HTTP_SUBSCRIBE_URL = "https://keyboard.api.example/keyboard/member/config";

    /**
     * The tutorial constants do not share one path: category, update and info go to /article/cat/,
     * while the list goes to /course/list.
     */
    @NotNull
    public static final String HTTP_TUTORIALS_CATEGORY_UPD = "https://keyboard.api.example/keyboard/article/cat/update";

    @NotNull
    public static final String HTTP_TUTORIALS_CATEGORY = "https://keyboard.api.example/keyboard/article/cat/list";

    @NotNull
    public static final String HTTP_TUTORIALS_LIST = "https://keyboard.api.example/keyboard/course/list";

    @NotNull
    public static final String HTTP_TUTORIALS_INFO = "https://keyboard.api.example/keyboard/article/cat/info";

    @NotNull
    public static final String HTTP_HOME_URL = "https://keyboard.api.example/keyboard/home/info";

    @NotNull
    public static final String HTTP_USER_URL = "https://keyboard.api.example/keyboard/user/info";

    /**
     * This query string is already percent-escaped and carries literal braces, so it must be used
     * as it is. Encoding it again would turn each % into %25. java.net.URI rejects the unescaped
     * braces with URISyntaxException, so any parser used on it must accept them.
     */
    @NotNull
    public static final String HTTP_CUSTOMER_SERVICE = "https://ykf-weixin01.7moor.com/wapchat.html?accessId=YOUR_ACCESS_ID&fromUrl=http://%E6%81%8B%E7%88%B1%E9%94%AE%E7%9B%98&urlTitle=%E6%81%8B%E7%88%B1%E9%94%AE%E7%9B%98&language=ZHCN&otherParams={%22peerId%22:%22YOUR_PEER_ID%22}";

    @NotNull
    public static final String HTTP_POLISH_URL = "https://keyboard.api.example/keyboard/persona/polish";

    @NotNull
    public static final String HTTP_PUSH_HEARTBEAT = "https://keyboard.api.example/keyboard/push/heartbeat";

    @NotNull
    public static final String HTTP_FEEDBACK_CONFIG = "https://keyboard.api.example/keyboard/feedback/config";

    @NotNull
    public static final String HTTP_FEEDBACK_SUBMIT = "https://keyboard.api.example/keyboard/feedback/submit";

    /**
     * The plain mobile login uses path version v4 and the OAuth variant uses v5. These are two
     * separate endpoints, not two names for one.
     */
    @NotNull
    public static final String HTTP_LOGIN_MOBILE = "https://keyboard.api.example/keyboard/user/login/mobile/v4";

    @NotNull
    public static final String HTTP_LOGIN_MOBILE_OAUTH = "https://keyboard.api.example/keyboard/user/login/mobile/v5";

    @NotNull
    public static final String HTTP_WX_LOGIN = "https://keyboard.api.example/keyboard/user/login/wechat/v3";

    /**
     * Phone binding has no version segment, while the WeChat bind path ends in /v2.
     */
    @NotNull
    public static final String HTTP_BIND_PHONE = "https://keyboard.api.example/keyboard/user/bind/mobile";

    @NotNull
    public static final String HTTP_WX_BIND = "https://keyboard.api.example/keyboard/user/bind/wechat/v2";

    @NotNull
    public static final String HTTP_GET_VERIFY_CODE = "https://keyboard.api.example/keyboard/user/code";

    @NotNull
    public static final String HTTP_COMMON_CONFIG = "https://keyboard.api.example/keyboard/common/config";

    @NotNull
    public static final String HTTP_APK_INFO = "https://keyboard.api.example/keyboard/upgrade";

    @NotNull
    public static final String HTTP_SKIP_SET_INFO = "https://keyboard.api.example/keyboard/user/skip";

    @NotNull
    public static final String HTTP_FILE_UPLOAD = "https://keyboard.api.example/keyboard/upload";

    @NotNull
    public static final String HTTP_SET_USER_INFO = "https://keyboard.api.example/keyboard/user/preset/v2";

    @NotNull
    public static final String HTTP_MODIFY_USER_EXTRAS = "https://keyboard.api.example/keyboard/user/preset/upd";

    @NotNull
    public static final String HTTP_TRAIT_LIST = "https://keyboard.api.example/keyboard/user/feature/list";

    @NotNull
    public static final String HTTP_KEYBOARD_INFO = "https://keyboard.api.example/keyboard/user/keyboard/list";

    /**
     * This is the only value on a dev host, so it does not share the production host used by the
     * rest.
     */
    @NotNull
    public static final String HTTP_PUSH_TEST_URL = "https://keyboard-dev.dev-api.example/opt/push/msg";

    /**
     * The user and privacy agreement addresses are identical except for the type parameter, which
     * is 2 here and 1 for the privacy one.
     */
    @NotNull
    public static final String HTTP_USER_AGREEMENT = "https://commerce.partner.example/scenead-frontend/agreement?type=2&prdId=YOUR_PRODUCT_ID&channel=62";

    @NotNull
    public static final String HTTP_PRIVACY_AGREEMENT = "https://commerce.partner.example/scenead-frontend/agreement?type=1&prdId=YOUR_PRODUCT_ID&channel=62";

    @NotNull
    public static final String HTTP_CUSTOM_HISTORY = "https://keyboard.api.example/keyboard/custom/info";

    @NotNull
    public static final String HTTP_WX_SERVICE = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";

    /**
     * The unversioned add path and the /v2 add path are both kept as distinct constants, so which
     * one is called decides which server contract applies.
     */
    @NotNull
    public static final String HTTP_ADD_KEYBOARD = "https://keyboard.api.example/keyboard/user/keyboard/add";

    @NotNull
    public static final String HTTP_ADD_KEYBOARD_V2 = "https://keyboard.api.example/keyboard/user/keyboard/add/v2";

    @NotNull
    public static final String HTTP_TOPICS_REPLY = "https://keyboard.api.example/keyboard/prologue/speech";

    @NotNull
    public static final String HTTP_TOPICS_INFO = "https://keyboard.api.example/keyboard/prologue/info";

    /**
     * The intimacy update posts to /user/close, while the intimacy list is fetched from
     * /close/list without the /user segment.
     */
    @NotNull
    public static final String HTTP_UPDATE_INTIMACY = "https://keyboard.api.example/keyboard/user/close";

    @NotNull
    public static final String HTTP_CUSTOM_SAVE = "https://keyboard.api.example/keyboard/custom/save";

    @NotNull
    public static final String HTTP_CUSTOM_TRAIT = "https://keyboard.api.example/keyboard/feature/list";

    @NotNull
    public static final String HTTP_CUSTOM_HOBBY = "https://keyboard.api.example/keyboard/hobby/list";

    @NotNull
    public static final String HTTP_CUSTOM_INFO_UPDATE = "https://keyboard.api.example/keyboard/custom/upd";

    @NotNull
    public static final String HTTP_CUSTOM_AVATAR = "https://keyboard.api.example/keyboard/custom/avatar/list";

    /**
     * The status-update path exists both unversioned and with a /v2 suffix, paired with
     * HTTP_CUSTOM_STATUS_UPDATE_V2.
     */
    @NotNull
    public static final String HTTP_CUSTOM_STATUS_UPDATE = "https://keyboard.api.example/keyboard/custom/status/upd";

    @NotNull
    public static final String HTTP_BATCH_UPDATE_KEYBOARD = "https://keyboard.api.example/keyboard/user/keyboard/update/v2";

    @NotNull
    public static final String HTTP_CUSTOM_STATUS_UPDATE_V2 = "https://keyboard.api.example/keyboard/custom/status/upd/v2";

    @NotNull
    public static final String HTTP_MINE_COL = "https://keyboard.api.example/keyboard/user/col/list";

    @NotNull
    public static final String HTTP_MINE_LIKE = "https://keyboard.api.example/keyboard/user/like/list";

    @NotNull
    public static final String HTTP_ARTICLE_DETAIL = "https://keyboard.api.example/keyboard/article/detail";

    @NotNull
    public static final String HTTP_ARTICLE_PAGE_TURN = "https://keyboard.api.example/keyboard/article/page";

    @NotNull
    public static final String HTTP_COLLECT_ARTICLE = "https://keyboard.api.example/keyboard/article/col";

    @NotNull
    public static final String HTTP_LIKE_ARTICLE = "https://keyboard.api.example/keyboard/article/like";

    @NotNull
    public static final String HTTP_INTIMACY_LIST = "https://keyboard.api.example/keyboard/close/list";

    /**
     * The persona speech path is versioned /v2, while the neighbouring persona info and polish
     * paths carry no version.
     */
    @NotNull
    public static final String HTTP_PERSONAL_SETTING_REPLY = "https://keyboard.api.example/keyboard/persona/speech/v2";

    @NotNull
    public static final String HTTP_PERSONAL_SETTING_INFO = "https://keyboard.api.example/keyboard/persona/info";

    @NotNull
    public static final String HTTP_SEARCH_CONFIG = "https://keyboard.api.example/keyboard/article/search/config";

    @NotNull
    public static final String HTTP_SEARCH_INFO = "https://keyboard.api.example/keyboard/article/search";

    /**
     * Each picture-chat value sits under /keyboard/picture/: upload, home, results, chat analysis
     * and deletion.
     */
    @NotNull
    public static final String HTTP_PICTURE_CHAT_UPLOAD = "https://keyboard.api.example/keyboard/picture/upload";

    @NotNull
    public static final String HTTP_PICTURE_CHAT_HOME = "https://keyboard.api.example/keyboard/picture/home";

    @NotNull
    public static final String HTTP_PICTURE_CHAT_RESULT_LIST = "https://keyboard.api.example/keyboard/picture/msg/info";

    @NotNull
    public static final String HTTP_PICTURE_CHAT_ANALYSIS_RESULT = "https://keyboard.api.example/keyboard/picture/chat";

    @NotNull
    public static final String HTTP_PICTURE_CHAT_DELETE_RESULT = "https://keyboard.api.example/keyboard/picture/msg/del";

}
