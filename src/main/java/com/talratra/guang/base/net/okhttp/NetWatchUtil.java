/*
 * Keeps a static map from a call's full URL string to its NetWatchBean, so event callbacks that
 * only know the URL can stamp the right bean. createWatch must run for a URL before the save
 * methods, because each save looks the URL up and silently does nothing when no bean exists.
 * Calling createWatch again for the same URL replaces its bean, and all calls sharing one URL
 * string write into one bean.
 */
package com.talratra.guang.base.net.okhttp;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class NetWatchUtil {

    /**
     * Keys must equal exactly the string the listener later passes in; any difference in form
     * means no timings are recorded.
     */
    public static Map<String, NetWatchBean> watchBeans = new HashMap<>();

    public static void createWatch(String callUrl) {
        NetWatchBean watchBean = new NetWatchBean();
        StringTokenizer tokens = new StringTokenizer(callUrl, "?&", false);
        long requestRd = 0;
        while (tokens.hasMoreTokens()) {
            String curNode = tokens.nextToken();
            if (curNode != null && curNode.startsWith("rd=")) {
                // only the first rd= token counts; an unparsable value leaves 0
                try {
                    // String.replace removes every "rd=" occurrence in the token, not just the
                    // leading one, before parsing.
                    requestRd = Long.parseLong(curNode.replace("rd=", ""));
                } catch (Exception e) {
                }
                break;
            }

        }
        watchBean.saveRequestRd(requestRd);
        // Replaces any earlier bean for this URL, resetting all of its timestamps to 0.
        watchBeans.put(callUrl, watchBean);
    }


    /**
     * Returns null when createWatch was never called for this URL.
     */
    public static NetWatchBean getWatchBean(String callUrl) {
        return watchBeans.get(callUrl);
    }

    /**
     * Each save method below follows the same pattern: look up by URL, and stamp only if a bean
     * exists. An unknown or null URL is ignored, because HashMap allows a null key and simply
     * finds nothing.
     */
    public static void saveCallStart(String callUrl) {
        NetWatchBean watchBean = watchBeans.get(callUrl);
        if (watchBean != null) {
            watchBean.saveCallStart();
        }
    }

    public static void saveCallEnd(String callUrl) {
        NetWatchBean watchBean = watchBeans.get(callUrl);
        if (watchBean != null) {
            watchBean.saveCallEnd();
        }
    }

    public static void saveCallFail(String callUrl) {
        NetWatchBean watchBean = watchBeans.get(callUrl);
        if (watchBean != null) {
            watchBean.saveCallFail();
        }
    }

    public static void saveDnsStart(String callUrl) {
        NetWatchBean watchBean = watchBeans.get(callUrl);
        if (watchBean != null) {
            watchBean.saveDnsStart();
        }
    }

    public static void saveDnsEnd(String callUrl) {
        NetWatchBean watchBean = watchBeans.get(callUrl);
        if (watchBean != null) {
            watchBean.saveDnsEnd();
        }
    }

    public static void saveConnectStart(String callUrl) {
        NetWatchBean watchBean = watchBeans.get(callUrl);
        if (watchBean != null) {
            watchBean.saveConnectStart();
        }
    }

    public static void saveConnectEnd(String callUrl) {
        NetWatchBean watchBean = watchBeans.get(callUrl);
        if (watchBean != null) {
            watchBean.saveConnectEnd();
        }
    }

    public static void saveSecureConnectStart(String callUrl) {
        NetWatchBean watchBean = watchBeans.get(callUrl);
        if (watchBean != null) {
            watchBean.saveSecureConnectStart();
        }
    }

    public static void saveSecureConnectEnd(String callUrl) {
        NetWatchBean watchBean = watchBeans.get(callUrl);
        if (watchBean != null) {
            watchBean.saveSecureConnectEnd();
        }
    }

    public static void saveRequestHeadersStart(String callUrl) {
        NetWatchBean watchBean = watchBeans.get(callUrl);
        if (watchBean != null) {
            watchBean.saveRequestHeadersStart();
        }
    }

    public static void saveRequestHeadersEnd(String callUrl) {
        NetWatchBean watchBean = watchBeans.get(callUrl);
        if (watchBean != null) {
            watchBean.saveRequestHeadersEnd();
        }
    }


    public static void saveResponseHeadersStart(String callUrl) {
        NetWatchBean watchBean = watchBeans.get(callUrl);
        if (watchBean != null) {
            watchBean.saveResponseHeadersStart();
        }
    }

    public static void saveResponseHeadersEnd(String callUrl) {
        NetWatchBean watchBean = watchBeans.get(callUrl);
        if (watchBean != null) {
            watchBean.saveResponseHeadersEnd();
        }
    }

    public static void saveResponseBodyStart(String callUrl) {
        NetWatchBean watchBean = watchBeans.get(callUrl);
        if (watchBean != null) {
            watchBean.saveResponseBodyStart();
        }
    }

    public static void saveResponseBodyEnd(String callUrl) {
        NetWatchBean watchBean = watchBeans.get(callUrl);
        if (watchBean != null) {
            watchBean.saveResponseBodyEnd();
        }
    }

    public static void saveRequestBodyStart(String callUrl) {
        NetWatchBean watchBean = watchBeans.get(callUrl);
        if (watchBean != null) {
            watchBean.saveRequestBodyStart();
        }
    }

    public static void saveRequestBodyEnd(String callUrl) {
        NetWatchBean watchBean = watchBeans.get(callUrl);
        if (watchBean != null) {
            watchBean.saveRequestBodyEnd();
        }
    }
}
