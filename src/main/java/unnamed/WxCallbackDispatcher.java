/*
 * Static hook for handing a BaseResp response to an IWxCallback; its body is empty, so the
 * callback is never invoked.
 */
package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.talratra.guang.base.beans.wx.IWxCallback;

public final class WxCallbackDispatcher {
    public static void dispatchResponse(IWxCallback callback, BaseResp baseResp) {
    }
}
