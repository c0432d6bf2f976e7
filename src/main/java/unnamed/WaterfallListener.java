/*
 * Declares the controls for one layer of channels: setters for the items, name and log tags,
 * reports for each AdLoader with a success flag, a priority comparison of two loaders, a decided
 * flag with its setter, and fillFailed, clearPending and reset.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoadState;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

/**
 * 多通道分层组的通道管理：控制同一层代码位的并行加载、下探与竞胜判定
 */
public interface WaterfallListener {

    void setWaterfallItems(List<AdLoadState> waterfallItems);

    void setWaterfallName(String waterfallName);

    void setLogInfo(String logTag, String logPrefix, String logPrefixDetail);

    void addLoader(AdLoader adLoader, boolean succeed);

    void onLoadFinished(AdLoader adLoader, boolean succeed);

    boolean checkEarlyWinner(AdLoader adLoader);

    boolean isHigherPriority(AdLoader loader, AdLoader other);

    boolean isResultDecided();

    void setResultDecided();

    void fillFailed();

    void clearPending();

    void reset();

    String getStatusText(AdLoader adLoader);

    void warnMultiChannelUnsupported(AdLoader adLoader, int minUnitLoadNum);
}
