/*
 * Merges concurrent ad loads that share a virtual position id. The first holder to call addRequest
 * for an id becomes the requester and loads the ad itself, while later holders are queued in
 * requestMap and told to wait. A listener attached to the requester hands its successful loader to
 * every queued holder, or forwards its failure, and then drops the id's entry. handleLoadTimeout
 * forwards a timeout to the waiters the same way. These paths run while holding the monitor of the
 * one shared instance, so an id's list does not change under them.
 */
package com.talratra.guang.adcore.core;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.listener.SimpleAdListener;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.base.utils.log.LogUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 作用：当宿主同时请求相同的虚拟位id时，对请求进行调度。确保任何时候同一个虚拟位id都只有一个宿主在请求。
 */
public class VAdRequestDispatchCenter {

    /**
     * KEY：虚拟位id
     * value：正在请求该虚拟位id的宿主和等待该宿主加载广告的其他宿主
     */
    public final Map<String, CopyOnWriteArrayList<PendingRequest>> requestMap = new ConcurrentHashMap<>();


    /**
     * Returns the process-wide instance, so every caller shares one requestMap.
     */
    public static VAdRequestDispatchCenter getInstance() {
        return VAdRequestDispatchCenter.SingletonHolder.getInstance();
    }

    public static class SingletonHolder {
        /**
         * Built when SingletonHolder is initialized, which the JVM does once under its class-init
         * lock, so no extra locking is needed.
         */
        public static final VAdRequestDispatchCenter instance = new VAdRequestDispatchCenter();

        public static VAdRequestDispatchCenter getInstance() {
            return VAdRequestDispatchCenter.SingletonHolder.instance;
        }
    }


    /**
     * Base for the requester's callback; the holder it keeps is the one whose result is passed on
     * to the waiting holders.
     */
    public static class AdListener extends SimpleAdListener {
        public final YGAdHolder holder;


        public AdListener(YGAdHolder holder) {
            this.holder = holder;
        }
    }


    /**
     * One entry in an id's list: the holder, and whether it is the one actually loading
     * (requesting) or only waiting for it.
     */
    public static class PendingRequest {
        public YGAdHolder holder;
        public boolean requesting;


        @Override
        public boolean equals(Object obj) {
            // Equality and hashCode rest on the holder alone, so a fresh PendingRequest wrapping
            // the same holder finds or removes an existing entry whatever its requesting flag.
            if (this == obj) return true;
            if (!(obj instanceof PendingRequest)) return false;
            PendingRequest request = (PendingRequest) obj;
            return holder.equals(request.holder);
        }

        @Override
        public int hashCode() {
            return holder.hashCode();
        }
    }


    /**
     * 处理宿主加载超时事件
     *
     * @param holder 宿主
     */
    public synchronized void handleLoadTimeout(YGAdHolder holder) {
        // A null holder, or a holder without an id, leaves the map untouched.
        String vAdPosId = holder != null ? holder.getVAdPosId() : null;
        if (vAdPosId != null) {
            // The timed-out holder's own entry is removed by this call, so only its waiters are
            // told of the failure.
            List<PendingRequest> pendingHolders = takePendingRequests(holder);
            if (pendingHolders != null) {
                for (PendingRequest pendingRequest : pendingHolders) {
                    pendingRequest.holder.getADListener().onAdFailed("加载超时");
                }
            }

            // Dropping the entry lets the next addRequest for this id start a new requester.
            requestMap.remove(vAdPosId);
        }
    }


    /**
     * 添加请求
     *
     * @param vAdPosId 虚拟位id
     * @param holder   宿主
     * @return true：作为等待者加入，等待正在请求的宿主回应；false：否则
     */
    public synchronized boolean addRequest(String vAdPosId, YGAdHolder holder) {
        // An empty or null id is never merged; false makes the caller load on its own.
        if (TextUtils.isEmpty(vAdPosId)) {
            return false;
        }

        CopyOnWriteArrayList<PendingRequest> requests;
        if (requestMap.containsKey(vAdPosId)) {
            requests = requestMap.get(vAdPosId);
            if (requests == null) {
                requests = new CopyOnWriteArrayList<>();
            }
        } else {
            requests = new CopyOnWriteArrayList<>();
            requestMap.put(vAdPosId, requests);
        }

        PendingRequest request = new PendingRequest();
        request.holder = holder;

        // 表明当前虚拟位 id 没有其他宿主在请求
        if (requests.isEmpty()) {
            // An empty list means no holder is loading this id, including one left behind after
            // its entries were taken, so this caller becomes the requester. Example: A adds "p1"
            // first and gets false and loads; B then adds "p1", finds [A], joins and gets true.
            request.requesting = true;

            // 监听宿主请求结果，为后面的宿主给与回应
            holder.addAdListener(new AdListener(holder) {
                @Override
                public void onAdLoaded() {
                    // Locking the dispatcher keeps the list still while waiters are served; the
                    // lock is reentrant, so the nested onAdFailed call below can take it again.
                    synchronized (VAdRequestDispatchCenter.this) {
                        // null means the list is gone or already empty, for example after a
                        // timeout removed it, so nothing is delivered.
                        List<PendingRequest> pendingHolders = takePendingRequests(holder);
                        if (pendingHolders == null) {
                            return;
                        }

                        AdLoader adLoader = holder.getSucceedLoader();
                        if (adLoader != null) {
                            // 加载成功后，标记该广告由虚拟位请求得到
                            adLoader.setVADPosIdRequest();
                            for (PendingRequest pendingHolder : pendingHolders) {
                                // 每个等待的宿主都增加一次广告引用次数，再把广告交给它
                                adLoader.addCacheQuoteCount();
                                pendingHolder.holder.loadVAdPosIdRequest(adLoader);
                            }

                            // Example: A loads with B and C waiting. takePendingRequests(A) leaves
                            // [B, C], the loader's quote count rises twice and each waiter gets
                            // the loader, then the id's entry is removed.
                            requestMap.remove(holder.getVAdPosId());
                        } else {
                            // A success callback with no loader is handled as a failure so the
                            // waiters are still released; the second takePendingRequests finds the
                            // requester already removed.
                            onAdFailed("加载失败");
                        }
                    }
                }

                @Override
                public void onAdFailed(String error) {
                    synchronized (VAdRequestDispatchCenter.this) {
                        List<PendingRequest> pendingHolders = takePendingRequests(holder);
                        if (pendingHolders == null) {
                            return;
                        }

                        for (PendingRequest pendingHolder : pendingHolders) {
                            // Each waiter receives the requester's own error text through its own
                            // listener.
                            pendingHolder.holder.getADListener().onAdFailed(error);
                        }

                        requestMap.remove(holder.getVAdPosId());
                    }
                }
            });

            // 标记当前宿主为该虚拟位 id 的请求宿主
            holder.setLoadVAdPosIdHostRequest();

            // Registered after the listener, the requester becomes the first entry of the list and
            // is marked requesting.
            requests.add(request);
            return false;
        }

        // Only an entry for an equal holder is checked: the same instance already listed, or an
        // equal holder that is loading, is not added again and gets false.
        if (requests.contains(request)) {
            PendingRequest pendingRequest = requests.get(requests.indexOf(request));
            if (pendingRequest.holder == holder) {
                return false;
            }

            if (pendingRequest.requesting) {
                LogUtils.logd("ygsdk_AD_LOAD", "虚拟位已经有宿主AdWorker加载，重复添加，忽略");
                return false;
            }
        }

        // Any other holder joins as a waiter; true tells the caller to wait for the requester's
        // result instead of loading.
        requests.add(request);

        return true;
    }


    /**
     * 获取等待该宿主加载广告的其他宿主
     *
     * @param holder 当前宿主
     * @return 等待该宿主加载广告的其他宿主, null：没有宿主在等待
     */
    public final List<PendingRequest> takePendingRequests(YGAdHolder holder) {
        // The holder must be non-null, since it is dereferenced at once.
        String vAdPosId = holder.getVAdPosId();
        if (vAdPosId == null) {
            return null;
        }

        if (requestMap.containsKey(vAdPosId)) {
            CopyOnWriteArrayList<PendingRequest> requests = requestMap.get(vAdPosId);
            if (requests != null && !requests.isEmpty()) {
                // 移除自己，剩下的就是等待自己的宿主
                PendingRequest request = new PendingRequest();
                request.holder = holder;
                // Removing the caller's entry by equality leaves the waiters. The list returned is
                // the live one in requestMap, not a copy, and it may be empty when no one waited.
                requests.remove(request);

                return requests;
            }
        }

        return null;
    }


    /**
     * 判断是否需要重新请求新广告
     *
     * @param holder 宿主
     * @return true：请求， false：使用缓存 或 其他宿主刚刚请求得到的相同虚拟位id的广告
     */
    public boolean shouldRequestNewAd(YGAdHolder holder) {
        // Answers without taking the dispatcher's lock; a null holder or a null id always means a
        // fresh request.
        String vAdPosId = holder != null ? holder.getVAdPosId() : null;

        // 虚拟位 ID 为空，则需要重新请求
        if (vAdPosId == null) {
            return true;
        }

        AdLoader adLoader = holder.getSucceedLoader();
        // A loader already passed to show is never reused. An unshown one is reused when it came
        // from the cache or from another holder's virtual-id load; otherwise a new request is
        // needed.
        if (adLoader != null && !adLoader.isHasTransferShow()) {
            // 缓存广告可使用
            if (adLoader.isCache()) {
                return false;
            }

            if (adLoader.isVADPosIdRequest()) {
                // 使用其他宿主按虚拟位 id 加载回来的广告
                return false;
            }
        }

        return true;
    }
}
