/*
 * Caps how many ad loaders run at once on one channel. a(AdLoader) admits a loader only while the
 * tracked set is below maxConcurrency, starts its load on the UI thread and records it;
 * a(AdLoader, boolean) drops it again, first by identity and otherwise by matching session and
 * position ids. The loaders set is guarded by the read-write lock. maxConcurrency starts at zero,
 * which rejects every loader, so a(int) has to be called before any loader is admitted.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.base.utils.thread.ThreadUtils;
import com.talratra.guang.r;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class AdLoaderScheduler implements r {
    public int maxConcurrency;
    public Set<AdLoader> loaders = new HashSet<>();
    public String tag;
    public final ReadWriteLock lock = new ReentrantReadWriteLock();

    @Override
    public void a(int maxConcurrency) {
        this.maxConcurrency = maxConcurrency;
    }

    @Override
    public boolean a(AdLoader loader) {
        // The count is taken before the new loader is added, so both log lines report the number
        // running before this one.
        int count = loaderCount();
        if (count >= maxConcurrency) {
            logLoader(loader, "通道[" + b() + "] 当前并发数为：" + count
                    + ", 已达到并发数上限[" + maxConcurrency + "]，不接受新的代码位[" + loader.getPositionId() + "]");
            return false;
        }
        ThreadUtils.runInUIThread(loader::load);
        lock.writeLock().lock();
        try {
            loaders.add(loader);
        } finally {
            lock.writeLock().unlock();
        }
        logLoader(loader, "通道[" + b() + "] 当前并发数为：" + count
                + ", 未达到并发数上限[" + maxConcurrency + "]，开始加载代码位[" + loader.getPositionId() + "]");
        return true;
    }

    @Override
    public int a() {
        lock.readLock().lock();
        try {
            return loaders.size();
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Unlike a(), this reads the size without taking the read lock.
     */
    public int loaderCount() {
        return loaders.size();
    }

    @Override
    public void a(AdLoader loader, boolean reserveSlot) {
        lock.writeLock().lock();
        try {
            // Removal by equals/hashCode is tried first, with the id-based search as fallback;
            // reserveSlot is not read here.
            if (!loaders.remove(loader)) {
                removeMatchingLoader(loader);
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Called under the write lock from a(AdLoader, boolean); it stops at the first loader whose
     * session id and position id both equal the given loader's, so at most one entry is removed.
     */
    public final void removeMatchingLoader(AdLoader loader) {
        Iterator<AdLoader> iterator = loaders.iterator();
        while (iterator.hasNext()) {
            AdLoader adLoader = iterator.next();
            if (adLoader.getSessionId().equals(loader.getSessionId()) &&
                    adLoader.getPositionId().equals(loader.getPositionId())) {
                iterator.remove();
                break;
            }
        }
    }

    public void logLoader(AdLoader loader, String message) {
        if (TextUtils.isEmpty(tag)) {
            // The tag is fixed from the first loader logged and reused for all later loaders, even
            // ones with another scene ad id.
            tag = "ygsdk_AD_LOAD_" + loader.getSceneAdId();
        }
        LogUtils.logd(tag, message);
    }
}
