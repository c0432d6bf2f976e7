/*
 * Holds one group of tutorial entries: a category string and the list of TutorialsInfoBean items
 * Gson reads from the "category" and "info" keys.
 */
package com.garsafen.chat.bean;

/**
 * 课程
 */
public final class TutorialsBean extends com.garsafen.base.bean.BaseBean implements java.io.Serializable {

  @com.google.gson.annotations.SerializedName(value = "category")
  @org.jetbrains.annotations.Nullable
  private java.lang.String category;

  /**
   * Null when "info" is absent; an empty JSON array gives an empty list instead, and the list
   * returned by getInfo is this same object.
   */
  @com.google.gson.annotations.SerializedName(value = "info")
  @org.jetbrains.annotations.Nullable
  private java.util.List<com.garsafen.chat.bean.TutorialsInfoBean> info;

  public TutorialsBean() {}

  @org.jetbrains.annotations.Nullable
  public final java.lang.String getCategory() {
    return this.category;
  }

  @org.jetbrains.annotations.Nullable
  public final java.util.List<com.garsafen.chat.bean.TutorialsInfoBean> getInfo() {
    return this.info;
  }

  public final void setCategory(@org.jetbrains.annotations.Nullable java.lang.String category) {
    this.category = category;
  }

  public final void setInfo(@org.jetbrains.annotations.Nullable java.util.List<com.garsafen.chat.bean.TutorialsInfoBean> info) {
    this.info = info;
  }
}
