/*
 * Inflates a data-binding layout once and keeps its root view, then resolves a ViewModel scoped to
 * the fragment and calls initView. Because rootView is cached, a recreated view returns the same
 * view and binding instead of inflating again. initViewModel runs before initView in
 * onViewCreated, so initView can rely on mViewModel when one is resolved.
 */
package com.garsafen.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garsafen.base.utils.BaseClassUtil
import com.garsafen.base.viewmodel.BaseViewModel

abstract class BaseFragment<V:ViewDataBinding, VM:BaseViewModel<*>>:Fragment() {

    lateinit var mDataBinding:V

    lateinit var mViewModel: VM

    /**
     * Defaults to the concrete subclass's simple name.
     */
    var mFragmentTag = javaClass.simpleName

    var rootView:View? = null

    @LayoutRes
    abstract fun getLayoutId():Int

    fun <T : ViewModel> getFragmentScopeViewModel(modelClass: Class<T>): T {
        return ViewModelProvider(this).get(modelClass)
    }

    fun initViewModel() {
        val vmClass = BaseClassUtil.getViewModel<VM>(this)?:return
        mViewModel = getFragmentScopeViewModel(vmClass)
    }

    abstract fun initView()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (rootView == null) {
            // Passing false attaches nothing here; the fragment manager adds the returned view to
            // the container.
            mDataBinding = DataBindingUtil.inflate(
                inflater,
                getLayoutId(),
                container, false
            )
            rootView = mDataBinding.root
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, but ViewModelProvider returns the same instance for this
        // fragment, so no new ViewModel is made; initView, however, runs again each time.
        initViewModel()
        initView()
    }
}
