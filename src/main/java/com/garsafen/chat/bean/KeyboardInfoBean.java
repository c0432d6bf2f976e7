/*
 * Describes one keyboard entry: an int id plus nullable emoji and name strings, bound by Gson to
 * "id", "emoji" and "name". HomeBean holds a list of these under "keyboards".
 */
package com.garsafen.chat.bean;

import com.google.gson.annotations.SerializedName;
import com.garsafen.base.bean.BaseBean;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class KeyboardInfoBean extends BaseBean implements Serializable {

    /**
     * It is 0 when "id" is absent, which cannot be told apart from a real id of 0.
     */
    @SerializedName("id")
    private int id;

    @Nullable
    @SerializedName("emoji")
    private String emoji;

    @Nullable
    @SerializedName("name")
    private String name;

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    @Nullable
    public final String getEmoji() {
        return emoji;
    }

    public final void setEmoji(@Nullable String emoji) {
        this.emoji = emoji;
    }

    @Nullable
    public final String getName() {
        return name;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }
}
