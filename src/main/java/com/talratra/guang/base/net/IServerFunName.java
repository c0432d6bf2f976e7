/*
 * String constants naming server services. Interface fields are implicitly public static final, so
 * implementing classes can use them unqualified and none of them can be reassigned.
 */
package com.talratra.guang.base.net;

public interface IServerFunName {

    String CONFIG_SERVICE = "scenead_config_service";

    String MAIN_SERVICE = "scenead_core_service";

    String NEWS_SERVICE = "scenead_news_service";

    String SHENCE_SERVICE = "scenead_shence_service";

    String ACCOUNT_SERVICE = "commerce_account_service";

    String COMMERCE_SHENCE_SERVICE = "commerce_shence_service";

    String COMMERCE_COMMON_SERVICE = "commerce_common_service";

    String ADP_ASSIST_SERVICE = "commerce_adp_assist_service";

    String COMMERCE_XMUSTANG_SERVICE = "commerce_xmustang_service";

    String COMMERCE_CONTENT_SERVICE = "commerce_content_service";

    String ADP_SERVICE = "commerce_adp_service";

    String PUBLISH_INDICATOR_SERVICE = "publish_indicator_service";

    String COMMERCE_PAY_SERVICE = "commerce_pay_service";

    String COMMERCE_ATTRIBUTION_SERVICE = "commerce_attribution_service";

    String COMMERCE_ATTRIBUTION_CALLBACK_SERVICE = "commerce_attribution_callback_service";
}
