/*
 * Lets the user move tutorial channels between a selected grid and a recommended strip, then hands
 * the selected list to a callback on save. show() copies both lists into the dialog, and
 * initView() binds the selected list to a three-column RecyclerView. updateRecommendView()
 * rebuilds the recommended strip from scratch after every change. Clicking a selected item moves
 * it to the recommended list unless three or fewer remain, and clicking a recommended tag moves it
 * back into the selected list. The recommended list is sorted on every rebuild and the selected
 * list after each addition, so each move is followed by a data-set refresh and a full rebuild of
 * the strip.
 */
package com.garsafen.chat.dialog

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.garsafen.base.dialog.AbstractFragmentDialog
import com.garsafen.base.dialog.FragmentDialogAnimType
import com.garsafen.base.utils.ToastUtils
import com.garsafen.chat.R
import com.garsafen.chat.adapter.DialogChannelRecyclerAdapter
import com.garsafen.chat.bean.TutorialsCategoryBean
import com.garsafen.chat.databinding.DialogTutorialsChannelBinding
import com.garsafen.chat.databinding.ItemDialogChannelRecyclerBinding
import com.garsafen.chat.view.AutoLinearLayout
import com.garsafen.chat.view.dragflow.TagInfo

class TutorialsChannelDialog : AbstractFragmentDialog<DialogTutorialsChannelBinding>(false, false) {
    /**
     * Channels shown in the grid; it must hold at least one for initView() to do anything, and
     * item clicks never take it below three.
     */
    private val selectedChannels = mutableListOf<TutorialsCategoryBean.TutorialChannelBean>()

    /**
     * Channels offered for adding; its order after sort() defines the positions stored on each tag
     * view.
     */
    private val recommendedChannels = mutableListOf<TutorialsCategoryBean.TutorialChannelBean>()
    /**
     * Built on first access, with the selectedChannels list passed to the adapter's constructor.
     */
    private val adapterLazy = lazy { DialogChannelRecyclerAdapter(selectedChannels) }
    private val adapter: DialogChannelRecyclerAdapter by adapterLazy

    override var animType: FragmentDialogAnimType = FragmentDialogAnimType.BOTTOM_IN

    var btnCancelListener: (() -> Unit)? = null

    /**
     * Defaults to a no-op so tvSave can call it without a null check; show() replaces it.
     */
    var btnSureListener: ((MutableList<TutorialsCategoryBean.TutorialChannelBean>) -> Unit) =
        {}

    override val layoutId: Int
        get() = R.layout.dialog_tutorials_channel

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        // With nothing selected, no listeners or adapter are set up; show() already refuses an
        // empty list.
        if (selectedChannels.isEmpty()) {
            return
        }
        mDataBinding?.apply {
            ivClose.setOnClickListener {
                disMissDialog()
                btnCancelListener?.invoke()
            }
            tvSave.setOnClickListener {
                // Save reports the adapter's data first and dismisses afterwards, in the reverse
                // order of the close icon.
                btnSureListener.invoke(adapter.data)
                disMissDialog()
            }
            recyclerView.apply {
                layoutManager = GridLayoutManager(context, 3)
            }.adapter = adapter
            adapter.setOnItemClickListener { _, _, position ->
                if (selectedChannels.size <= 3) {
                    ToastUtils.showShort("最低不能少于三个")
                    return@setOnItemClickListener
                }
                // The removed channel joins the recommended list; updateRecommendView() then sorts
                // it into place.
                selectedChannels.removeAt(position).apply {
                    recommendedChannels.add(this)
                }
                adapter.notifyDataSetChanged()
                updateRecommendView(this@apply)
            }
            val tags = mutableListOf<TagInfo>()
            recommendedChannels.forEachIndexed { index, tutorialsCategoryBean ->
                val tagInfo = TagInfo()
                tagInfo.tagName = tutorialsCategoryBean.name
                tagInfo.tagId = tutorialsCategoryBean.id.toString()
                tagInfo.type = 0
                tagInfo.childPosition = index
                tags.add(tagInfo)
            }
            updateRecommendView(this)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateRecommendView(binding: DialogTutorialsChannelBinding) {
        binding.allRecommendChannel.removeAllViews()
        // Sorting uses the channel type's natural ordering and happens before any view is created,
        // so the index each tag stores matches this sorted order.
        recommendedChannels.sort()
        if (recommendedChannels.isEmpty()) {
            binding.group.isVisible = false
            return
        }
        binding.group.isVisible = true
        // More than three channels lay the strip out vertically: 4 gives VERTICAL and 3 gives
        // HORIZONTAL.
        val orientation =
            if (recommendedChannels.size > 3) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL

        binding.allRecommendChannel.apply {
            setOrientation(orientation)
            setClickEnable(false)
            setMaxSize(recommendedChannels.size, 12, 8, 3, -1)
            setAdapter(object : AutoLinearLayout.AutoAdapter {
                override fun createView(position: Int, type: Int): View {
                    val itemBinding = layoutInflater.inflate(
                        R.layout.item_dialog_channel_recycler,
                        null
                    )
                    val data = recommendedChannels[position]
                    DataBindingUtil.bind<ItemDialogChannelRecyclerBinding>(itemBinding)
                        ?.apply {
                            name = data.name
                            ivDeleteAdd.setImageResource(R.mipmap.icon_add)
                            // The index is stored on the view so the shared tagClickListener knows
                            // which channel was tapped.
                            rlTag.tag = position
                            rlTag.setOnClickListener(tagClickListener)
                            executePendingBindings()
                        }
                    return itemBinding
                }
            })
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    val tagClickListener = View.OnClickListener {
        val position = it.tag as Int
        selectedChannels.add(recommendedChannels[position])
        selectedChannels.sort()
        recommendedChannels.removeAt(position)
        adapter.notifyDataSetChanged()
        // mDataBinding can be null once the view is gone; in that case only the lists and the
        // adapter change.
        mDataBinding?.run {
            updateRecommendView(this)
        }
    }

    companion object {
        fun show(
            activity: FragmentActivity?,
            selectedChannels: List<TutorialsCategoryBean.TutorialChannelBean>?,
            recommendedChannels: List<TutorialsCategoryBean.TutorialChannelBean>?,
            btnCancelListener: (() -> Unit)? = null,
            btnSureListener: ((MutableList<TutorialsCategoryBean.TutorialChannelBean>) -> Unit)
        ) {
            // Does nothing when there is no activity, the activity is finishing, or nothing is
            // selected.
            activity ?: return
            if (activity.isFinishing) {
                return
            }
            val dialog = TutorialsChannelDialog()
            if (selectedChannels.isNullOrEmpty()) {
                return
            }
            // Elements are copied into the dialog's own lists, so moving channels around never
            // changes the caller's lists.
            dialog.selectedChannels.addAll(selectedChannels)

            if (recommendedChannels != null) {
                // A null recommended list leaves the strip empty, and updateRecommendView() hides
                // its group.
                dialog.recommendedChannels.addAll(recommendedChannels)
            }
            dialog.btnSureListener = btnSureListener
            dialog.btnCancelListener = btnCancelListener
            dialog.show(activity.supportFragmentManager, "tutorialsChannelDialog")
        }
    }
}
