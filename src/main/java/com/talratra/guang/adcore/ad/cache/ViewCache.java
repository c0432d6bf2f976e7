/*
 * Maps string keys to weak references of views, so the cache itself does not keep a view alive and
 * getView returns null once the view has been collected. clear empties the map and sets it to
 * null, after which putView does nothing and getView always returns null.
 */
package com.talratra.guang.adcore.ad.cache;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class ViewCache {
    
    public Map<String, WeakReference<? extends View>> views = new HashMap();

    public <T extends View> void putView(String key, T view) {
        if (this.views != null) {
            WeakReference<T> cache = (WeakReference)this.views.get(key);
            // The reference is replaced only when it is missing, already collected, or points to a
            // different view; the same live view keeps its reference.
            if ((cache == null || cache.get() == null) || cache.get() != view) {
                cache = new WeakReference(view);
                this.views.put(key, cache);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public View getView(String key) {
        if(this.views == null) {
            return null;
        } else {
            WeakReference<View> view = (WeakReference)this.views.get(key);
            return view != null ? (View)view.get() : null;
        }
    }

    @SuppressWarnings("unchecked")
    public void clear() {
        // An empty map is left as it is and stays non-null, so the cache remains usable.
        if (this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.entrySet().iterator();

            while(iterator.hasNext()) {
                Entry<String, WeakReference<? extends View>> entry = (Entry)iterator.next();
                WeakReference<? extends View> ref = (WeakReference)entry.getValue();
                if (ref != null) {
                    ref.clear();
                }
            }

            this.views.clear();
            this.views = null;
        }
    }
}
