/*
 * Binds each tutorial entry into a list row: a numbered title, an optional hint text, and optional
 * rows of images and video thumbnails laid out with AutoLinearLayout. All row content is set in
 * onBindViewHolder, not convert. The data binding is attached once when the holder is created and
 * fetched again on each bind. Tapping an image or a video thumbnail opens TyroTutorialsActivity
 * with that item's data.
 */
package com.garsafen.chat.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsafen.base.utils.glide.GlideUtils
import com.garsafen.chat.R
import com.garsafen.chat.bean.TutorialsInfoBean
import com.garsafen.chat.databinding.ItemTutorialsBinding
import com.garsafen.chat.ui.tutorials.TyroTutorialsActivity
import com.garsafen.chat.view.AutoLinearLayout
import com.garsafen.chat.view.roundedimageview.RoundedImageView

class TutorialsAdapter(list: MutableList<TutorialsInfoBean>) :
    BaseQuickAdapter<TutorialsInfoBean, BaseViewHolder>(R.layout.item_tutorials, list) {
    /**
     * Does nothing; row content is set in onBindViewHolder after the base class has run its own
     * binding.
     */
    override fun convert(helper: BaseViewHolder, item: TutorialsInfoBean) {}

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // Attaches a data binding to the row once per holder, so the later DataBindingUtil.bind
        // call on the same view gets that binding back.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val binding = DataBindingUtil.bind<ItemTutorialsBinding>(holder.itemView)
        val bean = data[position]
        val word = bean.word
        val imgList = bean.imgList
        val video = bean.video
        if (binding != null) {
            // Rows are numbered from 1: position 0 with title "Login" shows "1、Login".
            binding.tvTitle.setText((position + 1).toString() + "、" + bean.title)
            // Each optional section is set to GONE when its data is null or empty and made VISIBLE
            // otherwise, because a recycled row still carries the visibility left by the previous
            // item.
            if (!word.isNullOrEmpty()) {
                binding.tvHint.visibility = View.VISIBLE
                binding.tvHint.setText(word)
            } else {
                binding.tvHint.visibility = View.GONE
            }
            if (!imgList.isNullOrEmpty()) {
                binding.llImages.visibility = View.VISIBLE
                bindImages(binding.llImages, imgList)
            } else {
                binding.llImages.visibility = View.GONE
            }
            if (!video.isNullOrEmpty()) {
                binding.llVideos.visibility = View.VISIBLE
                bindVideos(binding.llVideos, video)
            } else {
                binding.llVideos.visibility = View.GONE
            }
        }
    }

    fun bindImages(llImg: AutoLinearLayout, imgList: List<String>) {
        // More than four images stack vertically: 5 images give VERTICAL, while 4 give HORIZONTAL.
        llImg.setOrientation(if (imgList.size > 4) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL)
        llImg.setClickEnable(false)
        llImg.setMaxSize(imgList.size, 13, 11, 4)
        llImg.setAdapter(object : AutoLinearLayout.AutoAdapter {
            // Builds the view for one image index; it fills the width, keeps its aspect ratio
            // through adjustViewBounds, and loads its URL through Glide.
            override fun createView(index: Int, viewWidth: Int): View {
                val imageView = RoundedImageView(llImg.getContext())
                val url = imgList[index]
                imageView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                imageView.setCornerRadius(6f)
                imageView.adjustViewBounds = true
                imageView.scaleType = ImageView.ScaleType.FIT_XY
                GlideUtils.loadImageView(llImg.getContext(), url, imageView)
                // A tap passes true, the full image list and the tapped index to the activity.
                imageView.setOnClickListener { v: View? ->
                    TyroTutorialsActivity.Companion.start(
                        llImg.getContext(),
                        true, imgList as ArrayList<String>, index
                    )
                }
                return imageView
            }
        })
    }

    fun bindVideos(llVideo: AutoLinearLayout, videoList: List<TutorialsInfoBean.VideoBean>) {
        // More than two videos switch the row to VERTICAL, so 3 videos stack and 2 sit side by
        // side.
        llVideo.setOrientation(if (videoList.size > 2) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL)
        llVideo.setClickEnable(false)
        llVideo.setMaxSize(videoList.size, 13, 35)
        llVideo.setAdapter(object : AutoLinearLayout.AutoAdapter {
            override fun createView(index: Int, viewWidth: Int): View {
                val videoItem: View = LayoutInflater.from(llVideo.getContext())
                    .inflate(R.layout.item_tutorials_video, null)
                val thumbnail = videoItem.findViewById<RoundedImageView>(R.id.iv_thumbnail)
                val url = videoList[index].thumbnail
                // A thumbnail with a null or empty URL is left unloaded; the non-null assertion is
                // reached only after TextUtils.isEmpty has ruled out null.
                if (!TextUtils.isEmpty(url)) GlideUtils.loadImageView(
                    llVideo.getContext(), url!!,
                    thumbnail
                )
                // A tap passes false, no image list, index 0, and the tapped video's URL.
                videoItem.setOnClickListener { v: View? ->
                    TyroTutorialsActivity.Companion.start(
                        llVideo.getContext(), false,
                        null, 0, videoList[index].videoUrl
                    )
                }
                return videoItem
            }
        })
    }
}
