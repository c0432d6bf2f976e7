/*
 * Shows the traits for the gender reported by the host GuideSetInfoActivity in a four-row
 * horizontal grid that scrolls by itself, lets the user pick up to three of them, and hands the
 * picked names and ids back to that activity. traitList feeds the adapter, and selectedMap holds
 * the picks that item clicks add and remove. scrollHandler keeps the grid moving.
 * onFragmentFirstVisible sets the layout manager and listeners, onResume either loads the data or
 * restarts the scroll, and onPause and onStop halt it.
 */
package com.garsafen.chat.ui.guide

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.ArrayMap
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.garsafen.base.BaseLazyFragment
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.checkAntiShake
import com.garsafen.chat.R
import com.garsafen.chat.adapter.TraitAdapter
import com.garsafen.chat.bean.CategoryInfoBean
import com.garsafen.chat.databinding.FragmentGuideSetTraitBinding

class GuideSetTraitFragment : BaseLazyFragment<FragmentGuideSetTraitBinding, GuideViewModel>() {
    //特质数据容器
    private val traitList: MutableList<CategoryInfoBean> = mutableListOf()

    /**
     * Keyed by the id the adapter passes on click, or 0 for the default first pick. Clicks can
     * only add while it holds fewer than three entries.
     */
    private val selectedMap: ArrayMap<Int, CategoryInfoBean> = ArrayMap()
    private val traitAdapter by lazy {
        TraitAdapter(
            requireActivity(),
            traitList
        )
    }
    /**
     * Delay in milliseconds between scroll steps. At 2 px per step that comes to about 133 px per
     * second, ignoring frame timing.
     */
    private val scrollDelayMillis: Long = 15

    companion object {
        fun getInstance(): Fragment {
            return GuideSetTraitFragment()
        }
    }

    /**
     * Each message scrolls 2 px and queues the next one, so a single pending message keeps the
     * loop running. removeMessages(0) stops it.
     */
    private val scrollHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            mDataBinding.rvTrait.scrollBy(2, 0)
            sendEmptyMessageDelayed(0, scrollDelayMillis)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_guide_set_trait
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initListeners() {
        //跳过
        mDataBinding.tvSkip.setOnClickListener {
            TrackUtil.onEvent("basic_preset", "tiaoguo_特质")
            TrackUtil.onEventSC(true, "键盘基础预设特质选择页面", "特质跳过按钮")
            submitSelectedTraits()
            (requireActivity() as GuideSetInfoActivity).skipSetInfo()
        }

        //下一步
        mDataBinding.tvNext.setOnClickListener {
            if (checkAntiShake(it.id)) {
                return@setOnClickListener
            }
            if (selectedMap.size == 0) {
                ToastUtils.showShort("请选择希望展现的特质，以便为您快速生成聊天人设")
                return@setOnClickListener
            }
            submitSelectedTraits()
            (requireActivity() as GuideSetInfoActivity).setNextRequest()
        }

        //监听滑动
        mDataBinding.rvTrait.setOnTouchListener { _, event ->
            when (event.action) {
                // Dragging cancels the pending step so the auto-scroll does not fight the finger.
                MotionEvent.ACTION_MOVE -> scrollHandler.removeMessages(0)
                MotionEvent.ACTION_UP -> {
                    // Clearing the queue before re-sending keeps only one loop alive; two loops
                    // would double the speed.
                    scrollHandler.removeMessages(0)
                    scrollHandler.sendEmptyMessageDelayed(0, scrollDelayMillis)
                }
            }
            // Returning false leaves the touch to the RecyclerView, so manual scrolling still
            // works.
            return@setOnTouchListener false
        }

        getAdapter().setOnItemClickListener(object : TraitAdapter.OnItemClickListener {
            override fun onItemClick(id: Int, position: Int, bean: CategoryInfoBean) {
                //防止越界
                if (position >= traitList.size) {
                    return
                }

                //判断点击 取消选中/重新选中
                if (bean.isSelect) {
                    bean.isSelect = false
                    removeSelection(bean)
                } else {
                    // Deselecting is checked first, so with three picks a fourth is refused but
                    // any of the three can still be cleared.
                    if (selectedMap.size >= 3) {
                        ToastUtils.showShort("您已经选择三个了～")
                        return
                    }
                    //重新选中
                    bean.isSelect = true
                    selectedMap.put(id, bean)
                }
                getAdapter().notifyItemChanged(id)
                //下一步按钮可点击状态
                mDataBinding.tvNext.setPressedAlpha(selectedMap.size > 0)
                mDataBinding.tvNext.alpha = if (selectedMap.size > 0) 1f else 0.3f
            }
        })
    }

    /**
     * 获取适配器
     */
    private fun getAdapter(): TraitAdapter {
        return traitAdapter
    }

    /**
     * 加载特质
     */
    private fun loadTraits() {
        val gender = (requireActivity() as GuideSetInfoActivity).getGender()
        // The observer is tied to the fragment's lifecycle. It hides the empty view before
        // checking the result, so an empty or null list leaves only the toast.
        mViewModel.getTraitList(gender).observe(this) { tArray ->
            mDataBinding.emptyView.dismissLoading()
            mDataBinding.emptyView.setNoDataHint("加载失败")
            mDataBinding.emptyView.visibility = View.GONE
            if (tArray.isNullOrEmpty()) {
                ToastUtils.showShort("数据出错啦！")
                return@observe
            }
            //默认就选中第一个
            val bean = tArray[0]
            bean.isSelect = true
            selectedMap.put(0, bean)
            //展现特质数据
            traitList.addAll(tArray)
            mDataBinding.rvTrait.adapter = getAdapter()
            //特质添加完就让它动起来吧
            try {
                //将RecyclerView滑动到靠后的位置
                mDataBinding.rvTrait.scrollToPosition(traitList.size * 100)
            } catch (ignore: Exception) {
            }
            // Starts the auto-scroll loop once the data is shown.
            scrollHandler.sendEmptyMessageDelayed(0, scrollDelayMillis)
            //激活下一步按钮
            mDataBinding.tvNext.alpha = 1f
        }
    }

    /**
     * 移除某项选择
     */
    private fun removeSelection(bean: CategoryInfoBean) {
        // Searches by value, because the key for a pick may be 0 (the default) or an adapter id.
        for (item: MutableMap.MutableEntry<Int, CategoryInfoBean> in selectedMap.entries) {
            val id = item.key
            val selected = item.value
            if (bean == selected) {
                //更新Adapter
                getAdapter().notifyItemChanged(id)
                //容器移除此项
                selectedMap.remove(id)
                // A bean is stored once; the entries' iterator must not go on past a removal.
                break
            }
        }
    }

    /**
     * 选择好回调
     */
    private fun submitSelectedTraits() {
        //选中的特质列表
        val traitStrBuilder = StringBuilder()
        val traitIdList: MutableList<Int> = mutableListOf()
        // Walks the picks in the map's iteration order. For names A, B, C it builds "A,B,C" with
        // ids in the same order. With no picks, as on Skip, it sends an empty string and an empty
        // array.
        for ((i, bean) in selectedMap.values.withIndex()) {
            //添加特质id
            traitIdList.add(bean.id)
            //构建名字
            if (i == selectedMap.size - 1) {
                traitStrBuilder.append(bean.name) //最后一个不添加“,”
            } else {
                traitStrBuilder.append(bean.name)
                traitStrBuilder.append(",")
            }
        }

        //设置特质
        (requireActivity() as GuideSetInfoActivity).setTrait(
            traitStrBuilder.toString(),
            traitIdList.toIntArray()
        )
    }

    /**
     * Runs once before the first load, so the layout manager is set before the adapter is
     * attached.
     */
    override fun onFragmentFirstVisible() {
        //初始化RecyclerView,因为要做自动滑动
        // 创建网格布局管理器: 4行, 水平方向
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(4, RecyclerView.HORIZONTAL)
        mDataBinding.rvTrait.layoutManager = staggeredGridLayoutManager

        //监听按钮
        initListeners()
    }

    /**
     * Halting the loop stops it from scrolling a view that is no longer shown.
     */
    override fun onStop() {
        super.onStop()
        //停止RecyclerView自动滚动
        scrollHandler.removeMessages(0)
    }

    override fun onPause() {
        super.onPause()
        //停止RecyclerView自动滚动
        scrollHandler.removeMessages(0)
    }

    override fun onResume() {
        super.onResume()
        //防止多次进入页面重复添加数据
        TrackUtil.onEventSC(false, "键盘基础预设特质选择页面")
        // If data is already shown, only the scroll restarts. Otherwise the traits are fetched.
        if (!traitList.isNullOrEmpty() && mDataBinding.rvTrait.childCount > 0) {
            scrollHandler.sendEmptyMessageDelayed(0, scrollDelayMillis)
        } else {
            loadTraits()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun resetData() {
        traitList.clear()
        selectedMap.clear()
        mDataBinding.rvTrait.removeAllViews()
        getAdapter().notifyDataSetChanged()
    }
}
