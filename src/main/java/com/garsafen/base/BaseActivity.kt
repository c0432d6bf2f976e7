/*
 * Gives each screen a ViewModel, a data-binding content view and shared app-wide signals. In
 * onCreate the ViewModel is resolved from the subclass's generic type, then the layout is bound
 * with this activity as lifecycle owner, then initView runs, so initView can use both mDataBinding
 * and mViewModel. Afterwards network status changes are forwarded to networkStatusMonitor, and
 * finished permission requests are announced through a shared flag.
 */
package com.garsafen.base

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garsafen.base.const_.netWorkMonitor
import com.garsafen.base.const_.permissionRequestResultMonitor
import com.garsafen.base.utils.BaseClassUtil
import com.garsafen.base.utils.logE
import com.garsafen.base.viewmodel.BaseViewModel
import com.garsafen.chat.ui.splash.SplashActivity

abstract class BaseActivity<VD:ViewDataBinding, VM:BaseViewModel<*>>:AppCompatActivity() {

    lateinit var mDataBinding:VD

    lateinit var mViewModel: VM

    abstract fun getLayoutId():Int

    abstract fun initView()

    fun initViewModel() {
        // If no ViewModel class is resolved, mViewModel stays uninitialized and reading it throws
        // UninitializedPropertyAccessException.
        val vmClass = BaseClassUtil.getViewModel<VM>(this)?:return
        mViewModel = getActivityScopeViewModel(vmClass)
    }

    /**
     * Open so subclasses can take the ViewModel from another scope; the default scopes it to this
     * activity.
     */
    open fun <T : ViewModel> getActivityScopeViewModel(modelClass: Class<T>): T {
        return ViewModelProvider(this).get(modelClass)
    }

    fun initDataBinding(){
        mDataBinding = DataBindingUtil.setContentView(this,getLayoutId())
        // With a lifecycle owner set, LiveData bound in the layout updates the views.
        mDataBinding.lifecycleOwner = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
        initDataBinding()
        initView()

        // Bound to this activity's lifecycle, so delivery stops once it is destroyed; a value
        // already set is delivered to the new observer.
        netWorkMonitor.observe(this){
            networkStatusMonitor(it)
        }
    }

    open fun networkStatusMonitor(isConnected: Boolean){}


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only signals that some permission result arrived; the request code and grant results are
        // not passed on.
        permissionRequestResultMonitor.postValue(true)
    }


    override fun onRestart() {
        super.onRestart()
        try {
            // hotStart is looked up by name and called statically
            SplashActivity::class.java.getMethod("hotStart", Activity::class.java).invoke(null, this)
        }catch (e: Exception) {
            // A missing method or a failing call is only logged, and the restart carries on.
            e.logE()
        }

    }
}
