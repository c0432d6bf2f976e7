/*
 * Describes one ranked search entry, an int id plus a title and a urlType, bound by Gson to "id",
 * "title" and "url_type". Each accessor only reads or replaces one field.
 */
package com.garsafen.chat.bean;

import com.google.gson.annotations.SerializedName;
import com.garsafen.base.bean.BaseBean;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class SearchRankBean extends BaseBean implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    @Nullable
    private String title;

    /**
     * A string, not a number, so whatever value the JSON sends under "url_type" is kept as text.
     */
    @SerializedName("url_type")
    @Nullable
    private String urlType;

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    @Nullable
    public final String getTitle() {
        return title;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    @Nullable
    public final String getUrlType() {
        return urlType;
    }

    public final void setUrlType(@Nullable String urlType) {
        this.urlType = urlType;
    }
}
