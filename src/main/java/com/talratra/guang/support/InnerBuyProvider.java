package com.talratra.guang.support;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.base.services.IInnerBuyProvider;
import com.talratra.guang.base.services.base.BaseModuleProvider;
import com.talratra.guang.base.services.function.FunctionInnerBuy;
import com.talratra.guang.base.services.function.common.CallBackErrorListener;
import com.talratra.guang.base.services.function.common.CallBackListener;

import org.json.JSONArray;

/**
 * Every method delegates directly to manager. Calling any of them before init dereferences null.
 */
public final class InnerBuyProvider extends BaseModuleProvider implements IInnerBuyProvider {

    public InnerBuyService manager;

    @Override
    public void init(Application application) {
        super.init(application);
        // The service is created with the application passed to init.
        manager = new InnerBuyService(application);
    }

    /**
     * 设置全局用户ID
     *
     * @param userId 全局用户ID
     */
    @Override
    public void setUserId(String userId) {
        // The user id is held by the service, and getUserId reads it back from there.
        manager.setUserId(userId);
    }

    /**
     * 获取用户ID
     *
     * @return 用户ID
     */
    @Override
    public String getUserId() {
        return manager.getUserId();
    }

    /**
     * 给手机号码绑定全局用户体系
     *
     * @param phone    手机号码
     * @param onResult 结果
     * @param onFail   失败
     */
    @Override
    public void bindPhoneToGlobalUser(String phone, CallBackListener<String> onResult, CallBackErrorListener onFail) {
        // Results arrive through the listeners, with onResult for success and onFail for errors.
        manager.bindPhoneToGlobalUser(phone, onResult, onFail);
    }

    /**
     * 查询订阅商品列表
     *
     * @param onResult 结果
     * @param onFail   失败
     */
    @Override
    public void queryCommodityList(@FunctionInnerBuy.CommodityType final String type, CallBackListener<JSONArray> onResult, CallBackErrorListener onFail) {
        // This overload passes a commodity type. The two-argument overload lets the service choose
        // which list to query.
        manager.queryCommodityList(type, onResult, onFail);
    }

    /**
     * 查询订单状态
     *
     * @param orderId  订单ID
     * @param onResult 结果
     * @param onFail   失败
     */
    @Override
    public void queryOrderStatus(String orderId, CallBackListener<FunctionInnerBuy.OrderStatus> onResult, CallBackErrorListener onFail) {
        manager.queryOrderStatus(orderId, onResult, onFail);
    }

    /**
     * 查询订阅商品列表
     *
     * @param onResult 结果
     * @param onFail   失败
     */
    @Override
    public void queryCommodityList(CallBackListener<JSONArray> onResult, CallBackErrorListener onFail) {
        manager.queryCommodityList(onResult, onFail);
    }

    /**
     * 查询订阅历史列表
     *
     * @param onResult 结果
     * @param onFail   失败
     */
    @Override
    public void queryOrderHistoryList(CallBackListener<JSONArray> onResult, CallBackErrorListener onFail) {
        manager.queryOrderHistoryList(onResult, onFail);
    }

    /**
     * 获取全局用户信息
     *
     * @param onResult 结果
     */
    @Override
    public void getGlobalUser(CallBackListener<FunctionInnerBuy.GlobalUser> onResult) {
        manager.getGlobalUser(onResult);
    }

    /**
     * 订阅商品
     *
     * @param commodity 订单配置
     * @param onResult  结果
     * @param onFail    失败
     */
    @Override
    public void orderWithCommodity(FunctionInnerBuy.OrderConfig commodity, CallBackListener<FunctionInnerBuy.OrderResult> onResult, CallBackErrorListener onFail) {
        // This overload takes no Activity. The five-argument overload also passes an Activity and
        // an int type.
        manager.orderWithCommodity(commodity, onResult, onFail);
    }

    /**
     * 订阅商品，支付宝支付
     *
     * @param commodity 订单配置
     * @param onResult  结果
     * @param onFail    失败
     */
    @Override
    public void subscribeCommodityByAlipay(FunctionInnerBuy.OrderConfig commodity, CallBackListener<FunctionInnerBuy.OrderResult> onResult, CallBackErrorListener onFail) {
        // Alipay subscription is handled entirely by the service and is separate from the pay
        // method of the Alipay provider.
        manager.subscribeCommodityByAlipay(commodity, onResult, onFail);
    }

    /**
     * 订阅商品
     *
     * @param activity  宿主Activity
     * @param type      类型
     * @param commodity 订单配置
     * @param onResult  结果
     * @param onFail    失败
     */
    @Override
    public void orderWithCommodity(Activity activity, int type, FunctionInnerBuy.OrderConfig commodity, CallBackListener<FunctionInnerBuy.OrderResult> onResult, CallBackErrorListener onFail) {
        manager.orderWithCommodity(activity, type, commodity, onResult, onFail);
    }

}
