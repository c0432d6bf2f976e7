/*
 * Sets up Umeng analytics in two stages and holds a shared LiveData channel. preInit always
 * configures logging and pre-initialises. It runs the full initUmengSdk only when the stored
 * agreement flag is true; otherwise initUmengSdk has to be called later.
 */
package com.garsafen.base.analysis

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.garsafen.base.BuildConfig
import com.garsafen.base.utils.MMKVUtil
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.talratra.guang.adcore.core.YGSdk

object AnalysisHelp {
    //全局通信
    var listener: MutableLiveData<String>? = MutableLiveData()

    /**
     * 初始化友盟统计，该函数执行后方可执行上传数据，否则数据将丢失
     * @param  application Application
     */
    fun initUmengSdk(application: Application) {
        UMConfigure.init(application, "YOUR_UMENG_APPKEY", YGSdk.getCurChannel(), UMConfigure.DEVICE_TYPE_PHONE, null)
        //获取OAID
        UMConfigure.getOaid(application) { }
        //页面采集模式设置为MobclickAgent.PageMode.AUTO
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }

    /**
     * 初始化友盟
     * @param  application Application
     */
    fun init(application: Application) {
        preInit(application)
    }

    /**
     * 友盟预初始化，已同意协议时直接完成初始化
     * @param  application Application
     */
    fun preInit(application: Application) {
        UMConfigure.setLogEnabled(BuildConfig.HTTP_DEBUG)
        // 预初始化函数
        UMConfigure.preInit(application, "YOUR_UMENG_APPKEY", YGSdk.getCurChannel())
        // The flag defaults to false, so a fresh install gets only pre-initialisation here.
        if(MMKVUtil.getInformation("key_mm_kv_agree_deal", false)) {
            initUmengSdk(application)
        }
    }

    /**
     * 置空全局通信的LiveData
     */
    fun setListenerNull(){
        // Once this is nulled, nothing in this object recreates the LiveData, so callers must use
        // safe calls on listener.
        if(listener != null ) { listener = null }
    }
}
