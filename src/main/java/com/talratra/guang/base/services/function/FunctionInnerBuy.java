/*
 * Payment service contract. Each order or query call reports through a CallBackListener typed to
 * its result plus a separate CallBackErrorListener; getGlobalUser takes only the success listener.
 * The nested classes are plain holders. As members of an interface they are implicitly public and
 * static, so they can be created without any implementation.
 */
package com.talratra.guang.base.services.function;

import android.app.Activity;

import androidx.annotation.StringDef;

import com.talratra.guang.base.services.function.common.CallBackErrorListener;
import com.talratra.guang.base.services.function.common.CallBackListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONArray;

/**
 * 付费SDK功能：下单、订阅、订单与商品查询、全局用户
 */
public interface FunctionInnerBuy {

    void setUserId(String userId);

    String getUserId();

    /**
     * Overload without an Activity or pay type; how it pays is left to the implementation.
     */
    void orderWithCommodity(OrderConfig orderConfig, CallBackListener<OrderResult> listener, CallBackErrorListener error);

    /**
     * @param payType 1 微信，2 支付宝
     */
    void orderWithCommodity(Activity activity, int payType, OrderConfig orderConfig, CallBackListener<OrderResult> listener, CallBackErrorListener error);

    /**
     * The subscription call names only Alipay and takes no Activity, unlike the overload with a
     * pay type.
     */
    void subscribeCommodityByAlipay(OrderConfig orderConfig, CallBackListener<OrderResult> listener, CallBackErrorListener error);

    void queryOrderStatus(String orderId, CallBackListener<OrderStatus> listener, CallBackErrorListener error);

    void queryOrderHistoryList(CallBackListener<JSONArray> listener, CallBackErrorListener error);

    void queryCommodityList(CallBackListener<JSONArray> listener, CallBackErrorListener error);

    /**
     * CommodityType has SOURCE retention, so it only guides lint and leaves nothing at run time;
     * its StringDef lists no values.
     */
    void queryCommodityList(@CommodityType String commodityGroup, CallBackListener<JSONArray> listener, CallBackErrorListener error);

    void getGlobalUser(CallBackListener<GlobalUser> listener);

    void bindPhoneToGlobalUser(String phone, CallBackListener<String> listener, CallBackErrorListener error);

    /**
     * 商品分组，作为商品列表查询的 commodityProperty
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef
    @interface CommodityType {
    }

    /**
     * 下单的商品
     */
    class OrderConfig {
        public String commodityID;
        /**
         * Defaults to 1; there is no setter, so a different count is written to the field
         * directly.
         */
        public int commodityNum = 1;
        /** 透传给服务端的参数 */
        public String extra;

        public String getCommodityID() {
            return commodityID;
        }

        public void setCommodityID(String commodityID) {
            this.commodityID = commodityID;
        }

        public int getCommodityNum() {
            return commodityNum;
        }

        public String getExtra() {
            return extra;
        }
    }

    class OrderResult {
        public String orderId;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        @Override
        public String toString() {
            return "OrderResult{orderId='" + orderId + "'}";
        }
    }

    /**
     * 订单查询结果
     */
    class OrderStatus {
        public String orderId;
        /** 0 未支付，1 已支付 */
        public int status;
    }

    class GlobalUser {
        /**
         * This id is a long, unlike the String user id passed to setUserId.
         */
        public long userId;
        public String phone;

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
