/*
 * Fans WeChat responses and login authorization results out to queued listeners through two
 * composite callbacks selected by pickCallback. Both composites share one flow: a successful
 * result not bound before goes first to the user provider's bindWeChatInfoToAccount. Listeners
 * then get the original result if binding succeeds, or a failure result built from the error;
 * other results go out immediately. Each composite clears its list after delivering a login
 * result, while onResp only forwards. BindingCallback also reaches a single wrapped callback
 * before the list.
 */
package com.talratra.guang.support;

import com.android.volley.VolleyError;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.base.beans.wx.IWxCallback;
import com.talratra.guang.base.beans.wx.WxLoginResult;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.base.services.IUserProvider;
import com.talratra.guang.base.services.ModuleProvider;
import com.talratra.guang.base.utils.log.LogUtils;

import java.util.List;

public class WxCallbackDispatcher {

    /**
     * Serves the otherCallbacks list; lists are kept by reference, so listeners the caller adds
     * later are still reached.
     */
    public final IWxCallback listCallback;
    public final IWxCallback bindingCallback;

    public WxCallbackDispatcher(
            List<IWxCallback> loginCallbacks,
            List<IWxCallback> otherCallbacks,
            IWxCallback webWxLoginCallback) {
        listCallback = new ListCallback(otherCallbacks);
        bindingCallback = new BindingCallback(webWxLoginCallback, loginCallbacks);
    }

    public IWxCallback pickCallback(int tempFrom) {
        // 1 selects the list-only callback, 2 the binding callback with the wrapped target, and
        // any other value falls back to the list-only callback.
        switch (tempFrom) {
            case 1:
                return listCallback;
            case 2:
                return bindingCallback;
            default:
                return listCallback;
        }
    }

    public static final class ListCallback implements IWxCallback {

        public final List<IWxCallback> callbacks;

        public ListCallback(List<IWxCallback> callbacks) {
            this.callbacks = callbacks;
        }

        @Override
        public void loginCallback(UserInfo userInfo) {

        }

        @Override
        public void onResp(BaseResp resp) {
            // Responses go to every non-null listener without removing any, so the queue is still
            // there for the login result.
            for (IWxCallback callback : callbacks) {
                if (callback != null) {
                    callback.onResp(resp);
                }
            }
        }

        @Override
        public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
            // A result marked as bound before skips the server call; otherwise delivery waits for
            // bindWeChatInfoToAccount to answer through one of the two handlers below.
            if (wxLoginResult != null && wxLoginResult.isSuccess()) {
                if (wxLoginResult.isHasBindBefore()) {
                    dispatchResult(wxLoginResult);
                    return;
                }
                final WxLoginResult loginResult = wxLoginResult;
                ModuleProvider.getProvider(IUserProvider.class)
                        .bindWeChatInfoToAccount(
                                wxLoginResult,
                                userInfo -> onBindInfo(loginResult, userInfo),
                                this::onBindError
                        );
            } else {
                // A null result is replaced with code -1, so every listener receives a non-null
                // value.
                if (wxLoginResult == null) {
                    wxLoginResult = new WxLoginResult();
                    wxLoginResult.setResultCode(-1);
                    wxLoginResult.setErrMsg("unknown");
                }
                dispatchResult(wxLoginResult);
            }
        }

        private void onBindInfo(WxLoginResult loginResult, UserInfo userInfo) {
            LogUtils.logi(null, "bindWeChatInfoToAccount " + userInfo);
            dispatchResult(loginResult);
        }

        /**
         * The result code comes from a YGServerError when the error is one, otherwise -1; the
         * message is the error's own message in either case.
         */
        private void onBindError(VolleyError error) {
            WxLoginResult errorResult = new WxLoginResult();
            if (error instanceof YGServerError) {
                errorResult.setResultCode(((YGServerError) error).getErrorCode());
            } else {
                errorResult.setResultCode(-1);
            }
            errorResult.setErrMsg(error.getMessage());
            dispatchResult(errorResult);
        }

        public final void dispatchResult(WxLoginResult wxLoginResult) {
            for (IWxCallback callback : callbacks) {
                if (callback != null) {
                    callback.onWxLoginAuthorizeResult(wxLoginResult);
                }
            }
            // Clearing after the loop makes each queued listener receive one login result; a
            // listener added later waits for the next one.
            callbacks.clear();
        }

    }

    public static final class BindingCallback implements IWxCallback {

        public final List<IWxCallback> callbacks;
        /**
         * Not final; in WeChatProvider this is a DelegatingCallback whose own target can change.
         */
        public IWxCallback wrappedCallback;

        public BindingCallback(IWxCallback wrappedCallback, List<IWxCallback> callbacks) {
            this.callbacks = callbacks;
            this.wrappedCallback = wrappedCallback;
        }

        @Override
        public void loginCallback(UserInfo userInfo) {

        }

        @Override
        public void onResp(BaseResp resp) {
            if (wrappedCallback != null) {
                // The wrapped callback hears each response before the queued listeners.
                wrappedCallback.onResp(resp);
            }
            for (IWxCallback callback : callbacks) {
                if (callback != null) {
                    callback.onResp(resp);
                }
            }
        }

        @Override
        public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
            // Same bind-then-dispatch flow as ListCallback.
            if (wxLoginResult != null && wxLoginResult.isSuccess()) {
                if (wxLoginResult.isHasBindBefore()) {
                    dispatchResult(wxLoginResult);
                    return;
                }
                final WxLoginResult loginResult = wxLoginResult;
                ModuleProvider.getProvider(IUserProvider.class)
                        .bindWeChatInfoToAccount(
                                wxLoginResult,
                                userInfo -> onBindInfo(loginResult, userInfo),
                                this::onBindError
                        );
            } else {
                if (wxLoginResult == null) {
                    wxLoginResult = new WxLoginResult();
                    wxLoginResult.setResultCode(-1);
                    wxLoginResult.setErrMsg("unknown");
                }
                dispatchResult(wxLoginResult);
            }
        }

        private void onBindInfo(WxLoginResult loginResult, UserInfo userInfo) {
            LogUtils.logi(null, "bindWeChatInfoToAccount " + userInfo);
            dispatchResult(loginResult);
        }

        private void onBindError(VolleyError error) {
            WxLoginResult errorResult = new WxLoginResult();
            if (error instanceof YGServerError) {
                errorResult.setResultCode(((YGServerError) error).getErrorCode());
            } else {
                errorResult.setResultCode(-1);
            }
            errorResult.setErrMsg(error.getMessage());
            dispatchResult(errorResult);
        }

        public final void dispatchResult(WxLoginResult wxLoginResult) {
            // Only the list is cleared; the wrapped callback stays and receives every later result
            // too.
            if (wrappedCallback != null) {
                wrappedCallback.onWxLoginAuthorizeResult(wxLoginResult);
            }
            for (IWxCallback callback : callbacks) {
                if (callback != null) {
                    callback.onWxLoginAuthorizeResult(wxLoginResult);
                }
            }
            callbacks.clear();
        }

    }

}
