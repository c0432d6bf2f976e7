/*
 * Callers give it a PositionConfigBean and a log tag and prefix, and loadAsync then hands the
 * built List of AdLoadState to an ICallback.
 */
package unnamed;

import androidx.annotation.MainThread;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoadState;
import com.talratra.guang.adcore.ad.loader.ICallback;

import java.util.List;

/**
 * 多通道分层组的瀑布流构造者：按配置构建本层的代码位列表
 */
public interface IAdLoaderBuilder {

    void setPositionConfig(PositionConfigBean positionConfig);

    /**
     * 在工作线程构建，结果在主线程回调
     */
    void loadAsync(@MainThread ICallback<List<AdLoadState>> callback);

    void setLogInfo(String logTag, String logPrefix);
}
