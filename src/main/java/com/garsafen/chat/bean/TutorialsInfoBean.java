/*
 * Holds one tutorial item as Gson reads it: numeric id, weight and off_line values, text fields, a
 * cover image, a list of image addresses and a list of videos. Numeric fields are primitives, so a
 * missing key or a JSON null leaves them at 0 rather than null. Videos use the nested
 * TutorialsInfoBean.VideoBean, not the package-level VideoBean, and the two read different JSON
 * keys.
 */
package com.garsafen.chat.bean;

/**
 * 课程列表item
 */
public final class TutorialsInfoBean extends com.garsafen.base.bean.BaseBean implements java.io.Serializable {

  @com.google.gson.annotations.SerializedName(value = "off_line")
  private int offLine;

  @com.google.gson.annotations.SerializedName(value = "weight")
  private int weight;

  /**
   * An id of 0 cannot be told apart from a missing "id" key, since both leave the default 0.
   */
  @com.google.gson.annotations.SerializedName(value = "id")
  private int id;

  @com.google.gson.annotations.SerializedName(value = "category")
  @org.jetbrains.annotations.Nullable
  private java.lang.String category;

  @com.google.gson.annotations.SerializedName(value = "img")
  @org.jetbrains.annotations.Nullable
  private java.lang.String img;

  @com.google.gson.annotations.SerializedName(value = "pkg_name")
  @org.jetbrains.annotations.Nullable
  private java.lang.String pkgName;

  @com.google.gson.annotations.SerializedName(value = "title")
  @org.jetbrains.annotations.Nullable
  private java.lang.String title;

  @com.google.gson.annotations.SerializedName(value = "word")
  @org.jetbrains.annotations.Nullable
  private java.lang.String word;

  /**
   * img and imgList are separate keys; filling one leaves the other as it was.
   */
  @com.google.gson.annotations.SerializedName(value = "img_list")
  @org.jetbrains.annotations.Nullable
  private java.util.List<java.lang.String> imgList;

  /**
   * Typed with the nested VideoBean: a JSON item {"thumbnail":"a","video_url":"b"} fills thumbnail
   * and videoUrl, while keys such as "url" or "video_cover" are ignored here.
   */
  @com.google.gson.annotations.SerializedName(value = "video")
  @org.jetbrains.annotations.Nullable
  private java.util.List<com.garsafen.chat.bean.TutorialsInfoBean.VideoBean> video;

  public TutorialsInfoBean() {}

  @org.jetbrains.annotations.Nullable
  public final java.lang.String getCategory() {
    return this.category;
  }

  public final int getId() {
    return this.id;
  }

  @org.jetbrains.annotations.Nullable
  public final java.lang.String getImg() {
    return this.img;
  }

  @org.jetbrains.annotations.Nullable
  public final java.util.List<java.lang.String> getImgList() {
    return this.imgList;
  }

  public final int getOffLine() {
    return this.offLine;
  }

  @org.jetbrains.annotations.Nullable
  public final java.lang.String getPkgName() {
    return this.pkgName;
  }

  @org.jetbrains.annotations.Nullable
  public final java.lang.String getTitle() {
    return this.title;
  }

  @org.jetbrains.annotations.Nullable
  public final java.util.List<com.garsafen.chat.bean.TutorialsInfoBean.VideoBean> getVideo() {
    return this.video;
  }

  public final int getWeight() {
    return this.weight;
  }

  @org.jetbrains.annotations.Nullable
  public final java.lang.String getWord() {
    return this.word;
  }

  public final void setCategory(@org.jetbrains.annotations.Nullable java.lang.String category) {
    this.category = category;
  }

  public final void setId(int id) {
    this.id = id;
  }

  public final void setImg(@org.jetbrains.annotations.Nullable java.lang.String img) {
    this.img = img;
  }

  public final void setImgList(@org.jetbrains.annotations.Nullable java.util.List<java.lang.String> imgList) {
    this.imgList = imgList;
  }

  public final void setOffLine(int offLine) {
    this.offLine = offLine;
  }

  public final void setPkgName(@org.jetbrains.annotations.Nullable java.lang.String pkgName) {
    this.pkgName = pkgName;
  }

  public final void setTitle(@org.jetbrains.annotations.Nullable java.lang.String title) {
    this.title = title;
  }

  /**
   * Stores the given list itself; later changes through that reference show up in getVideo.
   */
  public final void setVideo(@org.jetbrains.annotations.Nullable java.util.List<com.garsafen.chat.bean.TutorialsInfoBean.VideoBean> video) {
    this.video = video;
  }

  public final void setWeight(int weight) {
    this.weight = weight;
  }

  public final void setWord(@org.jetbrains.annotations.Nullable java.lang.String word) {
    this.word = word;
  }

  /**
   * Nested video entry with only a thumbnail and a video address under the keys "thumbnail" and
   * "video_url"; importing com.garsafen.chat.bean.VideoBean by mistake gives a different type with
   * other keys, and a list of it would not compile against setVideo.
   */
  public static final class VideoBean extends com.garsafen.base.bean.BaseBean implements java.io.Serializable {

    @com.google.gson.annotations.SerializedName(value = "thumbnail")
    @org.jetbrains.annotations.Nullable
    private java.lang.String thumbnail;

    @com.google.gson.annotations.SerializedName(value = "video_url")
    @org.jetbrains.annotations.Nullable
    private java.lang.String videoUrl;

    public VideoBean() {}

    @org.jetbrains.annotations.Nullable
    public final java.lang.String getThumbnail() {
      return this.thumbnail;
    }

    @org.jetbrains.annotations.Nullable
    public final java.lang.String getVideoUrl() {
      return this.videoUrl;
    }

    public final void setThumbnail(@org.jetbrains.annotations.Nullable java.lang.String thumbnail) {
      this.thumbnail = thumbnail;
    }

    public final void setVideoUrl(@org.jetbrains.annotations.Nullable java.lang.String videoUrl) {
      this.videoUrl = videoUrl;
    }
  }
}
