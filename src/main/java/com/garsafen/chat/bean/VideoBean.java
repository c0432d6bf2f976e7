/*
 * Holds one video description read by Gson: its address, an address type string, a cover image and
 * integer width and height.
 */
package com.garsafen.chat.bean;

/**
 * Not the same type as TutorialsInfoBean.VideoBean, which reads "video_url" and "thumbnail"
 * instead of "url" and "video_cover".
 */
public final class VideoBean extends com.garsafen.base.bean.BaseBean implements java.io.Serializable {

  /**
   * width and height stay 0 when their keys are missing, so a caller computing width / height must
   * check for 0 first, since int division by 0 throws ArithmeticException.
   */
  @com.google.gson.annotations.SerializedName(value = "height")
  private int height;

  @com.google.gson.annotations.SerializedName(value = "url")
  @org.jetbrains.annotations.Nullable
  private java.lang.String url;

  /**
   * urlType is kept as free text; nothing here limits it to a fixed set of values.
   */
  @com.google.gson.annotations.SerializedName(value = "url_type")
  @org.jetbrains.annotations.Nullable
  private java.lang.String urlType;

  @com.google.gson.annotations.SerializedName(value = "video_cover")
  @org.jetbrains.annotations.Nullable
  private java.lang.String videoCover;

  @com.google.gson.annotations.SerializedName(value = "width")
  private int width;

  public VideoBean() {}

  public final int getHeight() {
    return this.height;
  }

  @org.jetbrains.annotations.Nullable
  public final java.lang.String getUrl() {
    return this.url;
  }

  @org.jetbrains.annotations.Nullable
  public final java.lang.String getUrlType() {
    return this.urlType;
  }

  @org.jetbrains.annotations.Nullable
  public final java.lang.String getVideoCover() {
    return this.videoCover;
  }

  public final int getWidth() {
    return this.width;
  }

  public final void setHeight(int height) {
    this.height = height;
  }

  public final void setUrl(@org.jetbrains.annotations.Nullable java.lang.String url) {
    this.url = url;
  }

  public final void setUrlType(@org.jetbrains.annotations.Nullable java.lang.String urlType) {
    this.urlType = urlType;
  }

  public final void setVideoCover(@org.jetbrains.annotations.Nullable java.lang.String videoCover) {
    this.videoCover = videoCover;
  }

  public final void setWidth(int width) {
    this.width = width;
  }
}
