/*
 * Lists one category's tutorial items in a vertical RecyclerView. setData may run before the view
 * exists, so items go into infoList behind a lazily created adapter. The RecyclerView is attached
 * to that same adapter only on first visibility, and the items are already in place when it draws.
 */
package com.garsafen.chat.ui.tutorials

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garsafen.base.BaseLazyFragment
import com.garsafen.base.viewmodel.BaseViewModel
import com.garsafen.chat.R
import com.garsafen.chat.adapter.TutorialsAdapter
import com.garsafen.chat.bean.TutorialsInfoBean
import com.garsafen.chat.databinding.FragmentTutorialsBinding

class TutorialsFragment : BaseLazyFragment<FragmentTutorialsBinding, BaseViewModel<*>>() {

    companion object {
        /**
         * The page index is saved in the arguments under key_param_tab. The item list is not saved
         * there.
         */
        fun getInstance(index: Int): TutorialsFragment {
            val bundle = Bundle().apply {
                putInt("key_param_tab", index)
            }
            val f = TutorialsFragment()
            f.arguments = bundle
            return f
        }
    }

    private val mLayoutId: Int = R.layout.fragment_tutorials
    private val infoList = mutableListOf<TutorialsInfoBean>()
    override fun getLayoutId(): Int {
        return mLayoutId
    }

    /**
     * Created on first use by setData or onFragmentFirstVisible, and it wraps infoList itself.
     */
    private val adapter by lazy {
        TutorialsAdapter(infoList)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onFragmentFirstVisible() {
        mDataBinding.recyclerView.run {
            layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL, false
            )
            adapter = this@TutorialsFragment.adapter
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(info: List<TutorialsInfoBean>?) {
        // Null or empty input keeps the current items instead of clearing them.
        if (info.isNullOrEmpty()) return
        infoList.clear()
        infoList.addAll(info)
        adapter.notifyDataSetChanged()
    }
}
