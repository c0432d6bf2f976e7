/*
 * Holds two ints, image and type, with plain accessors. It has no Gson annotations and, unlike its
 * sibling beans, does not implement Serializable.
 */
package com.garsafen.chat.bean;

import com.garsafen.base.bean.BaseBean;

public final class KVSettingBean extends BaseBean{

    private int image;
    private int type;
    public final int getImage() {
        return image;
    }
    public final int getType() {
        return type;
    }
    public final void setImage(final int image) {
        this.image = image;
    }
    public final void setType(final int type) {
        this.type = type;
    }
}
