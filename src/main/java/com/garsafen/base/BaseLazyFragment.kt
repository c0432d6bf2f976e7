/*
 * Serves fragments that put off their first-load work until they are first resumed while not
 * hidden. The layout is inflated once and its root cached, and onViewCreated only resolves the
 * ViewModel; there is no initView, so subclasses do their setup in onFragmentFirstVisible. That
 * call runs at most once per fragment instance, guarded by mIsFirstVisible. The network observer
 * is registered at the same moment, so networkStatusMonitor is never called before
 * onFragmentFirstVisible.
 */
package com.garsafen.base

import android.content.Context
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
import com.garsafen.base.const_.netWorkMonitor
import com.garsafen.base.const_.permissionRequestResultMonitor
import com.garsafen.base.utils.BaseClassUtil
import com.garsafen.base.viewmodel.BaseViewModel

/**
 * fragment页面需要延迟加载继承这个fragment
 */
abstract class BaseLazyFragment<V : ViewDataBinding, VM : BaseViewModel<*>> : Fragment() {

    lateinit var mDataBinding: V

    lateinit var mViewModel: VM

    /**
     * Stays true until the first resume while visible and is never reset, even when the view is
     * recreated.
     */
    var mIsFirstVisible: Boolean = true

    var rootView: View? = null

    var mFragmentTag = javaClass.simpleName

    fun <T : ViewModel> getFragmentScopeViewModel(modelClass: Class<T>): T {
        return ViewModelProvider(this).get(modelClass)
    }

    fun initViewModel() {
        // A null result leaves mViewModel uninitialized.
        val vmClass = BaseClassUtil.getViewModel<VM>(this) ?: return
        mViewModel = getFragmentScopeViewModel(vmClass)
    }

    @LayoutRes
    abstract fun getLayoutId(): Int

    open fun networkStatusMonitor(isConnected: Boolean) {}

    abstract fun onFragmentFirstVisible()

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Keeping the same root across view recreation keeps whatever onFragmentFirstVisible set
        // up attached to the returned view.
        if (rootView == null) {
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
        initViewModel()
    }

    override fun onResume() {
        super.onResume()
        // A fragment resumed while hidden skips this block and waits for a later onResume with
        // isHidden false.
        if (mIsFirstVisible && !isHidden) {
            onFragmentFirstVisible()
            // Bound to the fragment's own lifecycle, not its view's, so the observer lasts until
            // the fragment is destroyed.
            netWorkMonitor.observe(this){
                networkStatusMonitor(it)
            }
            // Cleared only after registering, so the observer is added once per instance.
            mIsFirstVisible = false
        }
    }



    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Uses the same shared signal as the activities and carries no detail about which
        // permission was asked for.
        permissionRequestResultMonitor.postValue(true)
    }
}
