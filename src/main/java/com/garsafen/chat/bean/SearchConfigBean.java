/*
 * Holds search suggestions parsed by Gson: ranked entries from "hot_ranks" as SearchRankBean
 * objects, and plain strings from "hot_words". Each list is null when its key is missing. The
 * getters return the stored lists themselves, not copies.
 */
package com.garsafen.chat.bean;

import com.google.gson.annotations.SerializedName;
import com.garsafen.base.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class SearchConfigBean extends BaseBean implements Serializable {

    @SerializedName("hot_ranks")
    @Nullable
    private List<SearchRankBean> hotRanks;

    @SerializedName("hot_words")
    @Nullable
    private List<String> hotWords;


    @Nullable
    public final List<SearchRankBean> getHotRanks() {
        return hotRanks;
    }

    public final void setHotRanks(@Nullable List<SearchRankBean> hotRanks) {
        this.hotRanks = hotRanks;
    }

    @Nullable
    public final List<String> getHotWords() {
        return hotWords;
    }

    public final void setHotWords(@Nullable List<String> hotWords) {
        this.hotWords = hotWords;
    }
}
