/*
 * Carries one comparison message of a named type. The other fields are filled only for the types
 * their comments name, and a lowestEcpm of -1 means it was not set.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.BiddingWaterfallGroup;

/**
 * 瀑布流分层组发给竞价分层组的比价事件
 */
public class CompareEvent {
    /**
     * UPLOAD_AD_UNIT_REQUEST_EVENT_TYPE、COMPARE_BIDDING_GROUP_ECPM_TYPE、COMPARE_GROUP_LOAD_NEXT、COMPARE_GROUP_COMPARE_ECPM
     */
    public final String type;
    //瀑布流上一层的最低ecpm，COMPARE_GROUP_LOAD_NEXT 时有值
    public double lowestEcpm = -1;
    //有填充结果的瀑布流分层组，COMPARE_BIDDING_GROUP_ECPM_TYPE 时有值
    public BiddingWaterfallGroup waterfallGroup;

    public CompareEvent(String type) {
        this.type = type;
    }
}
