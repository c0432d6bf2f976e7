/*
 * Builds this app's own notification for JPush custom messages, and routes taps on notifications
 * that JPush displays itself. onMessage records a tracking event and passes the message to
 * showCustomNotification. That method fills a RemoteViews layout, reads the message's extra JSON
 * into a NotificationBean and posts one fixed-id notification that opens MainActivity. When a bean
 * is parsed, a task on ThreadUtils.executor reposts that notification every second with new
 * countdown text. The companion's volatile fields let a newer message, or any code that sets
 * updateCountDownStatus, stop the older loop.
 */
package com.garsafen.chat.broadcast

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.utils.GsonUtil
import com.garsafen.base.utils.ThreadUtils
import com.garsafen.base.utils.formatSeconds
import com.garsafen.base.utils.getPackageName
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.base.utils.logD
import com.garsafen.chat.MainActivity
import com.garsafen.chat.R
import com.garsafen.chat.bean.NotificationBean
import com.garsafen.chat.ui.splash.SplashActivity
import kotlinx.coroutines.runBlocking

/**
 * 自定义接收器
 */
class MyReceiver : JPushMessageReceiver() {
    private val logTag = "JPushMessageReceiver"
    /**
     * The package name is used both to create the channel and in the builder, so the notification
     * goes to the channel created on Android O and later.
     */
    private val channelId: String = getPackageName()
    /**
     * Every custom message and every countdown tick is posted under this one id, so each post
     * replaces the shown notification instead of adding another.
     */
    private val notificationId: Int = 1510357

    override fun onRegister(
        context: Context,
        registrationId: String
    ) {
        // Rebroadcasts the registration id under the "rid" extra for any receiver registered for
        // this action.
        val intent = Intent("com.jiguang.demo.message")
        intent.putExtra("rid", registrationId)
        context.sendBroadcast(intent)
    }

    override fun onMessage(
        context: Context,
        customMessage: CustomMessage
    ) {
        logD("notification- onMessage title=${customMessage.title} message=${customMessage.message} extra=${customMessage.extra}")
        // 消息推送 展示数量
        TrackUtil.onEventSC(false, "消息推送", "展示数量", customMessage.title)
        showCustomNotification(context, customMessage)
    }

    @SuppressLint("RemoteViewLayout")
    private fun showCustomNotification(context: Context, customMessage: CustomMessage) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // From Android O, a notification needs an existing channel, so the channel is created
        // before anything is posted to channelId.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, context.resources.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            channel.setShowBadge(false)
            notificationManager.createNotificationChannel(channel)
        }

        val contentView = RemoteViews(getPackageName(), R.layout.layout_custom_notification)
        contentView.setTextViewText(R.id.tv_title, customMessage.title)
        contentView.setTextViewText(R.id.tv_content, customMessage.message)

        // On API 28 and below, tv_ok_min_version is shown in place of tv_ok. Both views get the
        // same text below, so the label is right whichever one is visible.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            contentView.setViewVisibility(R.id.tv_ok, View.GONE)
            contentView.setViewVisibility(R.id.tv_ok_min_version, View.VISIBLE)
        } else {
            contentView.setViewVisibility(R.id.tv_ok, View.VISIBLE)
            contentView.setViewVisibility(R.id.tv_ok_min_version, View.GONE)
        }
        contentView.setTextViewText(R.id.tv_ok, "立即领取")
        contentView.setTextViewText(R.id.tv_ok_min_version, "立即领取")
        // The countdown view stays hidden unless the extra has a countdown above zero. For
        // example, countdown 30 shows formatSeconds(30, 10) and changes both button labels.
        contentView.setViewVisibility(R.id.tv_count_down, View.GONE)
        var isCountDown = false
        // A null extra is passed as an empty string. The result is null-checked, and both the
        // countdown display and the background loop depend on it.
        val notificationBean = GsonUtil.jsonToObject(customMessage.extra ?: "", NotificationBean::class.java)
        if (notificationBean != null && notificationBean.countdown > 0) {
            val timeToCountDown = notificationBean.countdown
            isCountDown = true
            contentView.setViewVisibility(R.id.tv_count_down, View.VISIBLE)
            contentView.setTextViewText(R.id.tv_count_down, formatSeconds(timeToCountDown.toLong(), 10))
            contentView.setTextViewText(R.id.tv_ok, "立即使用")
            contentView.setTextViewText(R.id.tv_ok_min_version, "立即使用")
        }

        // Android S and later require a mutability flag. FLAG_UPDATE_CURRENT makes the reused
        // request code 0 carry the newest intent extras, including is_notification_skip.
        val pendingIntentFlags: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val intent = Intent(context, MainActivity::class.java)
        if (isCountDown) {
            intent.putExtra("is_notification_skip", true)
        }
        // NEW_TASK together with CLEAR_TASK clears the existing task before MainActivity starts.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, pendingIntentFlags)
        // The same contentView is used for both the collapsed and expanded layouts. The loop keeps
        // this builder and rebuilds it after each text change.
        val notification = NotificationCompat.Builder(context, channelId).setSmallIcon(R.mipmap.ic_launcher).setAutoCancel(true)
            .setShowWhen(true).setContentIntent(pendingIntent).setVisibility(0).setCustomContentView(contentView).setCustomBigContentView(contentView)
        notificationManager.notify(notificationId, notification.build())

        // The stop flag is cleared and this bean is marked active before the task starts. Without
        // that order the new loop could fail its identity check at once. Any older loop exits at
        // its next check.
        if (notificationBean != null) {
            updateCountDownStatus = false
            activeCountdownBean = notificationBean
            ThreadUtils.executor.execute {
                runCountdown(notificationBean, contentView, notificationManager, this, notification)
            }
        }
    }

    /**
     * Records the same tracking event as onMessage, for notifications that JPush shows itself.
     */
    override fun onNotifyMessageArrived(
        context: Context?,
        notificationMessage: NotificationMessage
    ) {
        // 消息推送 展示数量
        TrackUtil.onEventSC(false, "消息推送", "展示数量", notificationMessage.notificationTitle)
    }

    override fun onNotifyMessageDismiss(
        context: Context?,
        message: NotificationMessage
    ) {
    }

    override fun onNotifyMessageOpened(
        context: Context,
        message: NotificationMessage
    ) {
        // Any Throwable from parsing the deeplink or starting the activity is caught and ignored,
        // so nothing escapes the callback.
        try {
            val intent = Intent(context, SplashActivity::class.java)
            val deeplink: String? = message.deeplink
            if (!isNullOrEmpty(deeplink)) {
                intent.data = Uri.parse(deeplink)
            }
            // CLEAR_TOP removes activities above an existing SplashActivity. NEW_TASK is needed
            // because the start comes from a receiver context.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (_: Throwable) {
        }
    }

    override fun onMultiActionClicked(context: Context?, intent: Intent) {
        intent.extras!!.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA")
    }

    override fun onConnected(context: Context?, isConnected: Boolean) {
    }

    override fun onCommandResult(context: Context?, cmdMessage: CmdMessage) {
    }

    override fun onNotificationSettingsCheck(
            context: Context?,
            isOn: Boolean,
            source: Int
    ) {
        // Only defers to the base JPush behaviour.
        super.onNotificationSettingsCheck(context, isOn, source)
    }

    override fun onNotifyMessageUnShow(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageUnShow(context, message)
    }

    companion object {
        // Updates the countdown text every second, restarting it when it reaches zero, until stopped
        private fun runCountdown(
            bean: NotificationBean,
            contentView: RemoteViews,
            notificationManager: NotificationManager,
            receiver: MyReceiver,
            notification: NotificationCompat.Builder
        ) {
            var timeToCountDown = bean.countdown
            // With countdown 3 the text runs 3, 2, 1, 3, 2, 1 at one-second steps, and 0 is never
            // shown. The loop ends when updateCountDownStatus turns true or a newer message's
            // countdown starts. A countdown of 0 gives a single tick, and a negative one gives none.
            while (timeToCountDown >= 0 && !updateCountDownStatus && activeCountdownBean === bean) {
                if (timeToCountDown == 0) {
                    timeToCountDown = bean.countdown
                }
                runBlocking {
                    contentView.setTextViewText(R.id.tv_count_down, formatSeconds(timeToCountDown.toLong(), 10))
                    // The RemoteViews object is shared with the builder, so rebuilding it posts
                    // the text set on the line above under the same id.
                    notificationManager.notify(receiver.notificationId, notification.build())
                }
                // Sleeping blocks this executor thread for the whole countdown. With a positive
                // countdown the loop never ends by itself.
                Thread.sleep(1000)
                timeToCountDown--
            }
        }

        /**
         * Volatile so the loop thread sees a change made on another thread. Setting it true stops
         * the current loop, and showCustomNotification resets it to false for each new message.
         */
        @Volatile
        var updateCountDownStatus = false

        // Only the loop started for the latest message keeps running.
        @Volatile
        private var activeCountdownBean: NotificationBean? = null
    }
}
