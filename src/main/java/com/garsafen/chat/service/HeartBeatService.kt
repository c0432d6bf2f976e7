/*
 * Sends a heartbeat POST on a repeating timer while the app's components are alive. onCreate posts
 * heartbeatRunnable with no delay, and the runnable calls sendHeartbeat and then schedules itself
 * again. sendHeartbeat stops the service once its stop condition holds. The shared
 * heartBeatIsRunning flag tells onDestroy which case it is in: it restarts the service if the
 * instance is torn down while the flag is set, and leaves it stopped after sendHeartbeat has
 * cleared the flag.
 */
package com.garsafen.chat.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.garsafen.base.ActivityManager
import com.garsafen.base.BuildConfig
import com.garsafen.base.const_.JsonUtils
import com.garsafen.base.utils.logD
import com.garsafen.chat.datasupply.heartBeatIsRunning
import com.garsafen.chat.datasupply.isMainDestroy
import com.garsafen.chat.utils.InputUtil
import com.garsafen.network.WZHttp
import com.garsafen.network.callback.HttpCallBack
import com.garsafen.network.exception.HttpResponseException

class HeartBeatService : Service() {
    /**
     * Main-looper handler, so every scheduled run, including the send call, starts on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Sends first and reschedules afterwards: 3,600,000 ms in HTTP_DEBUG builds, 60,000 ms
     * otherwise.
     */
    private val heartbeatRunnable = object : Runnable {
        override fun run() {
            sendHeartbeat()
            if (BuildConfig.HTTP_DEBUG) {
                handler.postDelayed(this, 60 * 60 * 1000) // 心跳间隔60 minutes
            } else {
                handler.postDelayed(this, 60 * 1000) // 心跳间隔60 second
            }
        }
    }

    fun sendHeartbeat() {
        // Stop the periodic heartbeat when this input method is selected, the main page is destroyed and no activity is running
        val isActivityRunning = ActivityManager.hasActivity()
        // All three must hold to stop; if any one fails, a heartbeat is sent.
        if (InputUtil.isSelectedInputMethod(this) && isMainDestroy && !isActivityRunning ) {
            handler.removeCallbacks(heartbeatRunnable)
            // Cleared before stopSelf so the flag check in onDestroy does not start a new
            // instance.
            heartBeatIsRunning = false
            stopSelf()
            return
        }
        logD("sendHeartbeat start")
        // 发送心跳请求
        val jsonObject = JsonUtils.getCommonParamJSONObject()
        WZHttp.post("https://keyboard.example/keyboard/push/heartbeat")
            .upJson(jsonObject.toString())
            .execute(object : HttpCallBack<Int?>() {
                override fun onError(e: HttpResponseException) {
                    logD("sendHeartbeat onError=" + e.code + e.message)
                }

                override fun onSuccess(t: Int?) {
                    logD("sendHeartbeat onSuccess")
                }
            })

    }

    override fun onCreate() {
        super.onCreate()
        // Zero delay, so the first heartbeat goes out as soon as the service is created.
        handler.post(heartbeatRunnable)
        heartBeatIsRunning = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending runs so the dying instance's handler stops firing.
        handler.removeCallbacks(heartbeatRunnable)
        // Destroyed while running, the service starts a new instance; after stopSelf from
        // sendHeartbeat (which cleared the flag) it stays stopped.
        if (heartBeatIsRunning) startService(Intent(this, HeartBeatService::class.java))
        heartBeatIsRunning = false
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Scheduling happens only in onCreate, so repeated start requests add no extra runnables.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // 返回 START_STICKY 以使服务在被系统杀死后重新启动
        return START_STICKY
    }

}
