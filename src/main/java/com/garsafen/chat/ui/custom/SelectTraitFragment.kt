/*
 * Lets the user pick up to three traits from a three-column grid and hands their names to the
 * hosting CustomPageActivity. The arguments are read on first visibility. Each resume tracks the
 * page and, until the adapter holds data, subscribes to the view model's trait list.
 * selectedTraits, keyed by adapter position, is shared by the item click (select), the child click
 * (deselect), the preselection from initialTrait in setting mode and the next button, which sends
 * the selected names.
 */
package com.garsafen.chat.ui.custom

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.garsafen.base.BaseLazyFragment
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.checkAntiShake
import com.garsafen.base.utils.dp2px
import com.garsafen.chat.R
import com.garsafen.chat.adapter.SelectTraitAdapter
import com.garsafen.chat.bean.CategoryInfoBean
import com.garsafen.chat.databinding.FragmentSelectTraitBinding
import com.garsafen.chat.view.SpaceItemDecoration

@Suppress("RedundantNullableReturnType")
class SelectTraitFragment : BaseLazyFragment<FragmentSelectTraitBinding, CustomViewModel>() {

    /**
     * Read from the arguments in onFragmentFirstVisible; when true the button shows the edit label
     * and traits named in initialTrait are preselected once the list arrives.
     */
    var isSetting = false

    /**
     * Comma-separated trait names; getInstance stores them only when isSetting is true, and
     * onFragmentFirstVisible turns a missing value into an empty string.
     */
    var initialTrait: String? = null

    private val traitList = arrayListOf<CategoryInfoBean>()

    private val adapter by lazy { SelectTraitAdapter(traitList) }

    /**
     * Keyed by adapter position; mutableMapOf keeps insertion order, so the next button sends
     * names in the order they were selected. Its size enforces the limit of three.
     */
    val selectedTraits = mutableMapOf<Int, CategoryInfoBean>()

    override fun getLayoutId(): Int = R.layout.fragment_select_trait

    companion object {

        fun getInstance(tab: Int, isSetting: Boolean = false, trait: String? = null): Fragment =
            SelectTraitFragment().apply {
                arguments = Bundle().apply {
                    putInt("key_param_tab", tab)
                    putBoolean("key_param_is_setting", isSetting)
                    if (isSetting) {
                        //特质
                        putString("key_param_trait", trait)
                    }
                }
            }

    }

    override fun onFragmentFirstVisible() {
        isSetting = arguments?.getBoolean("key_param_is_setting") ?: false
        initialTrait = arguments?.getString("key_param_trait") ?: ""

        mDataBinding.tvNext.text = if (isSetting) {
            "修改"
        } else {
            "下一步"
        }

        mDataBinding.recyclerView.apply {
            layoutManager = GridLayoutManager(requireActivity(), 3)
            addItemDecoration(SpaceItemDecoration(dp2px(4), 3, dp2px(5)))
            adapter = this@SelectTraitFragment.adapter
        }

        initListeners()
    }

    override fun onResume() {
        super.onResume()
        TrackUtil.onEventSC(false, "定制化人设_特质填写页面")

        // Runs on every resume; loadTraitList returns at once after the adapter has data.
        loadTraitList()
    }

    private fun initListeners() {
        mDataBinding.tvNext.setOnClickListener {
            if (checkAntiShake(it.id)) return@setOnClickListener
            if (selectedTraits.isEmpty()) {
                ToastUtils.showShort("请选择希望展现的特质，以便为您快速生成聊天人设")
                return@setOnClickListener
            }

            val list = mutableListOf<String>()
            // One tracking event per selected trait; a null name is tracked and passed on as an
            // empty string.
            for (trait in selectedTraits.values) {
                val name = trait.name ?: ""
                list.add(name)
                TrackUtil.onEventSC(true, "定制化人设_特质填写页面", "特质下一步按钮", name)
            }

            (requireActivity() as CustomPageActivity).setTrait(list)
        }

        // Only selects: tapping an item that is already selected does nothing here, and
        // deselection comes through the child click listener. Example: with three traits selected,
        // a fourth tap shows the limit toast and changes nothing.
        adapter.setOnItemClickListener { _, _, position ->
            val info = adapter.data[position] as CategoryInfoBean
            if (!info.isSelect) {
                if (selectedTraits.size >=3) {
                    ToastUtils.showShort("标签最多选择三个哦～")
                    return@setOnItemClickListener
                }
                info.isSelect = true
                selectedTraits[position] = info
                this.adapter.notifyItemChanged(position)

                mDataBinding.tvNext.alpha = 1f
                mDataBinding.tvNext.isClickable = true
            }
        }

        // Deselects the item at position and dims the button once nothing is left selected; with
        // an empty map the tap is ignored.
        adapter.setOnItemChildClickListener { _, _, position ->
            //当点击子条目的时候，父条目状态也会随之改变
            if (selectedTraits.isEmpty()) return@setOnItemChildClickListener
            val info = adapter.data[position] as CategoryInfoBean
            selectedTraits.remove(position)
            info.isSelect = false
            this.adapter.notifyItemChanged(position)

            if (selectedTraits.isEmpty()) {
                mDataBinding.tvNext.alpha = 0.5f
                mDataBinding.tvNext.isClickable = false
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun loadTraitList() {
        if (adapter.data.isNotEmpty()) return

        // On each emission the loading view is hidden before the data is checked, so a null or
        // empty list leaves only a toast.
        mViewModel.traitList.observe(this) {
            mDataBinding.emptyView.dismissLoading()
            mDataBinding.emptyView.setNoDataHint("加载失败")
            mDataBinding.emptyView.visibility = View.GONE

            if (it.isNullOrEmpty()) {
                ToastUtils.showShort("数据出错啦！")
                return@observe
            }

            traitList.clear()

            // Each name in initialTrait is matched against every item, and each match is marked
            // and stored under its index, which is its adapter position once the list is added
            // below. Example: initialTrait "A,C" over items [A, B, C] stores keys 0 and 2.
            if (isSetting) {
                val myEmotionArr = initialTrait?.split(",")
                if (myEmotionArr != null) {
                    for (s in myEmotionArr) {
                        for ((i, info) in it.withIndex()) {
                            if (info.name == s) {
                                info.isSelect = true
                                selectedTraits[i] = info
                            }
                        }
                    }
                }
            }

            traitList.addAll(it)
            adapter.notifyDataSetChanged()
        }
    }

}
