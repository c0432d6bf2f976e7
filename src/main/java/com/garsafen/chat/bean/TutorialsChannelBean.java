/*
 * Holds two lists, categories and channels, that can be filled through the setters or by Gson.
 */
package com.garsafen.chat.bean;

/**
 * 教程的分类与频道列表
 */
public final class TutorialsChannelBean extends com.garsafen.base.bean.BaseBean implements java.io.Serializable {

  @org.jetbrains.annotations.Nullable
  private java.util.List<com.garsafen.chat.bean.CategoryBean> categoryList;

  @org.jetbrains.annotations.Nullable
  private java.util.List<com.garsafen.chat.bean.ChannelBean> channelList;

  public TutorialsChannelBean() {}

  @org.jetbrains.annotations.Nullable
  public final java.util.List<com.garsafen.chat.bean.CategoryBean> getCategoryList() {
    return this.categoryList;
  }

  @org.jetbrains.annotations.Nullable
  public final java.util.List<com.garsafen.chat.bean.ChannelBean> getChannelList() {
    return this.channelList;
  }

  public final void setCategoryList(@org.jetbrains.annotations.Nullable java.util.List<com.garsafen.chat.bean.CategoryBean> categoryList) {
    this.categoryList = categoryList;
  }

  public final void setChannelList(@org.jetbrains.annotations.Nullable java.util.List<com.garsafen.chat.bean.ChannelBean> channelList) {
    this.channelList = channelList;
  }
}
