/*
 * Holds the data for a subscription screen as Gson reads it from JSON: broadcast entries, user
 * comments, header picture addresses, two lists of VIP options, a single promoted option and
 * permission entries. Every field starts null and is filled only when its key is present, so
 * callers must handle both null and an empty list. Getters hand back the stored object itself and
 * setters store the given reference, so editing a returned list changes this bean.
 */
package com.garsafen.chat.bean;

/**
 * Because it is Serializable, Java serialization also writes each list element, so it succeeds
 * only when those element types are serializable too.
 */
public final class SubscribeBean extends com.garsafen.base.bean.BaseBean implements java.io.Serializable {

  @com.google.gson.annotations.SerializedName(value = "broadcasts")
  @org.jetbrains.annotations.Nullable
  private java.util.List<com.garsafen.chat.bean.SubscribeBroadcastBean> broadcasts;

  @com.google.gson.annotations.SerializedName(value = "comments")
  @org.jetbrains.annotations.Nullable
  private java.util.List<com.garsafen.chat.bean.SubscribeCommentBean> comments;

  /**
   * headerPics keeps the strings exactly as sent; nothing here checks or trims them.
   */
  @com.google.gson.annotations.SerializedName(value = "headerPics")
  @org.jetbrains.annotations.Nullable
  private java.util.List<java.lang.String> headerPics;

  /**
   * members, skipMembers and promotion all use SubscribeVipOptionBean; promotion is one object,
   * not a list, so a JSON array under "promotion" makes Gson fail with a syntax error instead of
   * filling it.
   */
  @com.google.gson.annotations.SerializedName(value = "members")
  @org.jetbrains.annotations.Nullable
  private java.util.List<com.garsafen.chat.bean.SubscribeVipOptionBean> members;

  @com.google.gson.annotations.SerializedName(value = "permissions")
  @org.jetbrains.annotations.Nullable
  private java.util.List<com.garsafen.chat.bean.SubscribePermissionBean> permissions;

  @com.google.gson.annotations.SerializedName(value = "promotion")
  @org.jetbrains.annotations.Nullable
  private com.garsafen.chat.bean.SubscribeVipOptionBean promotion;

  @com.google.gson.annotations.SerializedName(value = "skipMembers")
  @org.jetbrains.annotations.Nullable
  private java.util.List<com.garsafen.chat.bean.SubscribeVipOptionBean> skipMembers;

  public SubscribeBean() {}

  @org.jetbrains.annotations.Nullable
  public final java.util.List<com.garsafen.chat.bean.SubscribeBroadcastBean> getBroadcasts() {
    return this.broadcasts;
  }

  @org.jetbrains.annotations.Nullable
  public final java.util.List<com.garsafen.chat.bean.SubscribeCommentBean> getComments() {
    return this.comments;
  }

  @org.jetbrains.annotations.Nullable
  public final java.util.List<java.lang.String> getHeaderPics() {
    return this.headerPics;
  }

  @org.jetbrains.annotations.Nullable
  public final java.util.List<com.garsafen.chat.bean.SubscribeVipOptionBean> getMembers() {
    return this.members;
  }

  @org.jetbrains.annotations.Nullable
  public final java.util.List<com.garsafen.chat.bean.SubscribePermissionBean> getPermissions() {
    return this.permissions;
  }

  @org.jetbrains.annotations.Nullable
  public final com.garsafen.chat.bean.SubscribeVipOptionBean getPromotion() {
    return this.promotion;
  }

  @org.jetbrains.annotations.Nullable
  public final java.util.List<com.garsafen.chat.bean.SubscribeVipOptionBean> getSkipMembers() {
    return this.skipMembers;
  }

  public final void setBroadcasts(@org.jetbrains.annotations.Nullable java.util.List<com.garsafen.chat.bean.SubscribeBroadcastBean> broadcasts) {
    this.broadcasts = broadcasts;
  }

  public final void setComments(@org.jetbrains.annotations.Nullable java.util.List<com.garsafen.chat.bean.SubscribeCommentBean> comments) {
    this.comments = comments;
  }

  public final void setHeaderPics(@org.jetbrains.annotations.Nullable java.util.List<java.lang.String> headerPics) {
    this.headerPics = headerPics;
  }

  public final void setMembers(@org.jetbrains.annotations.Nullable java.util.List<com.garsafen.chat.bean.SubscribeVipOptionBean> members) {
    this.members = members;
  }

  public final void setPermissions(@org.jetbrains.annotations.Nullable java.util.List<com.garsafen.chat.bean.SubscribePermissionBean> permissions) {
    this.permissions = permissions;
  }

  public final void setPromotion(@org.jetbrains.annotations.Nullable com.garsafen.chat.bean.SubscribeVipOptionBean promotion) {
    this.promotion = promotion;
  }

  public final void setSkipMembers(@org.jetbrains.annotations.Nullable java.util.List<com.garsafen.chat.bean.SubscribeVipOptionBean> skipMembers) {
    this.skipMembers = skipMembers;
  }
}
