/*
 * Holds one comment entry with a title, body text, icon and an integer rating that Gson fills from
 * JSON.
 */
package com.garsafen.chat.bean;

public final class SubscribeCommentBean extends com.garsafen.base.bean.BaseBean implements java.io.Serializable {

  /**
   * A primitive, so it is never null; a missing rating shows as the constructor's default.
   */
  @com.google.gson.annotations.SerializedName(value = "evaluate")
  private int evaluate;

  @com.google.gson.annotations.SerializedName(value = "contents")
  @org.jetbrains.annotations.Nullable
  private java.lang.String contents;

  @com.google.gson.annotations.SerializedName(value = "icon")
  @org.jetbrains.annotations.Nullable
  private java.lang.String icon;

  @com.google.gson.annotations.SerializedName(value = "title")
  @org.jetbrains.annotations.Nullable
  private java.lang.String title;

  /**
   * Gson builds the bean through this no-argument constructor, so a JSON object without "evaluate"
   * keeps 5, while "evaluate": 3 overwrites it with 3.
   */
  public SubscribeCommentBean() {
    this.evaluate = 5;
  }

  @org.jetbrains.annotations.Nullable
  public final java.lang.String getContents() {
    return this.contents;
  }

  public final int getEvaluate() {
    return this.evaluate;
  }

  @org.jetbrains.annotations.Nullable
  public final java.lang.String getIcon() {
    return this.icon;
  }

  @org.jetbrains.annotations.Nullable
  public final java.lang.String getTitle() {
    return this.title;
  }

  public final void setContents(@org.jetbrains.annotations.Nullable java.lang.String contents) {
    this.contents = contents;
  }

  /**
   * There is no range check: any int, such as 0 or -2, is stored as given.
   */
  public final void setEvaluate(int evaluate) {
    this.evaluate = evaluate;
  }

  public final void setIcon(@org.jetbrains.annotations.Nullable java.lang.String icon) {
    this.icon = icon;
  }

  public final void setTitle(@org.jetbrains.annotations.Nullable java.lang.String title) {
    this.title = title;
  }
}
