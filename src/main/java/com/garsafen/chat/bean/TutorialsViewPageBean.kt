/*
 * Holds one tutorial page as parsed by Gson from JSON, with each field filled from the key named
 * in its SerializedName annotation. The type field carries the url_type text, which code can
 * compare with PAGE_TYPE_VIDEO or PAGE_TYPE_IMG to choose between the video entity and the cover
 * image.
 */
package com.garsafen.chat.bean

import com.google.gson.annotations.SerializedName
import com.garsafen.base.bean.BaseBean
import java.io.Serializable

class TutorialsViewPageBean : BaseBean(), Serializable {

    @SerializedName("content")
    var content: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("topic")
    var topic: String? = null

    // "url_type": 作品类型, video 视频, img 图片
    @SerializedName("url_type")
    var type: String? = null

    // 视频实体类
    @SerializedName("video")
    var video: VideoBean? = null

    @SerializedName("cover")
    var cover: String? = null

    @SerializedName("width")
    var width: Int = 0

    @SerializedName("height")
    var height: Int = 0

    // 是否允许访问vip图片
    @SerializedName("is_vip")
    var isVip: Int = 0

    // 是否推荐图片
    @SerializedName("is_recommend")
    var isRecommend: Int = 0

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("has_like")
    var hasLike: Boolean = false

    @SerializedName("likes_num")
    var likeNum: Int = 0

    /**
     * The field is named readNum, but it is filled from the views_num key.
     */
    @SerializedName("views_num")
    var readNum: Int = 0

    @SerializedName("cols_num")
    var colsNum: Int = 0

    @SerializedName("has_col")
    var hasCol: Boolean = false

    //"banners": 轮播图
    @SerializedName("banners")
    var banners: MutableList<BannerBean>? = null



    companion object{
        /**
         * Compare these with type, which holds url_type.
         */
        const val PAGE_TYPE_VIDEO = "video"

        const val PAGE_TYPE_IMG = "img"
    }

}
