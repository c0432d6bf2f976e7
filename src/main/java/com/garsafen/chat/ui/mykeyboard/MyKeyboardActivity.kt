/*
 * Shows the user's keyboard personas in a three-column grid where they can be dragged into a new
 * order or deleted, then saved to the server. Each resume runs updateTopBackground, which sets the
 * header image and calls loadData; loadData asks UserInfoManage for the list and copies it into
 * mDataList, which backs the adapter. Deletes and moved drags set orderChanged, and while it is
 * true, later loads merge the server list into the edited one instead of replacing it. Saving
 * posts the ids in the adapter's current order; success or failure clears the flag.
 */
package com.garsafen.chat.ui.mykeyboard

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.gyf.immersionbar.ImmersionBar
import com.garsafen.base.BaseActivity
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.const_.JsonUtils
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.checkAntiShake
import com.garsafen.base.utils.getAppName
import com.garsafen.base.utils.logD
import com.garsafen.base.viewmodel.BaseViewModel
import com.garsafen.chat.R
import com.garsafen.chat.adapter.MyKeyboardAdapter
import com.garsafen.chat.bean.KeyboardInfoBean
import com.garsafen.chat.databinding.ActivityMyKeyboardBinding
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.datasupply.UserInfoManage
import com.garsafen.chat.datasupply.isRefreshList
import com.garsafen.chat.ui.personalsetting.PersonalSettingActivity
import com.garsafen.chat.ui.tutorials.TyroTutorialsActivity
import com.garsafen.network.WZHttp
import com.garsafen.network.cache.model.CacheMode
import com.garsafen.network.callback.HttpCallBack
import com.garsafen.network.exception.HttpResponseException
import org.json.JSONArray

class MyKeyboardActivity : BaseActivity<ActivityMyKeyboardBinding, BaseViewModel<*>>() {

    companion object {
        /**
         * A null context does nothing; otherwise the activity is launched with a plain intent and
         * no extras.
         */
        fun start(context: Context?) {
            context?.apply {
                startActivity(Intent(this, MyKeyboardActivity::class.java))
            }
        }
    }

    /**
     * Set once by a delete or by a drag that ends at a different position. Cleared by a save
     * result or by the login path of the save button. loadData reads it to choose between
     * replacing and merging.
     */
    private var orderChanged = false

    // Ids of the last loaded list, to tell personas added elsewhere (e.g. the market) from deletions.
    private var loadedIds: List<Int> = emptyList()

    private val mDataList: MutableList<KeyboardInfoBean> by lazy { mutableListOf() }
    /**
     * Moves are allowed in all four directions because items sit in a grid, not a single column.
     */
    private val mAdapter: MyKeyboardAdapter by lazy {
        MyKeyboardAdapter(this.mDataList).apply {
            draggableModule.isDragEnabled = true
            draggableModule.itemTouchHelperCallback.setDragMoveFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN
                        or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            )
        }
    }

    /**
     * The status bar is set up with dark icons as a side effect, before the layout id is returned.
     */
    override fun getLayoutId() = ImmersionBar.with(this)
        .statusBarDarkFont(true)
        .init().let { R.layout.activity_my_keyboard }

    fun updateTopBackground() {
        // A missing user, extra or gender falls back to "男" and the male header; any other gender
        // value gets the female header.
        var bg = when (GlobalConfig.userBean?.extra?.gender ?: "男") {
            "男" -> R.mipmap.bg_my_keyboard_top_male
            else -> R.mipmap.bg_my_keyboard_top_female
        }
        mDataBinding.ivTopBg.setBackgroundResource(bg)
        // Changing the background always reloads the list as well.
        loadData()
    }

    override fun initView() {
        mDataBinding.recyclerView.apply {
            layoutManager = GridLayoutManager(this@MyKeyboardActivity, 3)
            adapter = mAdapter
        }
        initListeners()
    }

    private fun initListeners() {
        mDataBinding.apply {
            // The empty listener makes the loading overlay absorb taps while it is visible.
            frameLoading.setOnClickListener {}
            ivBack.setOnClickListener { finish() }
            ivHelp.setOnClickListener {
                TyroTutorialsActivity.start(
                    this@MyKeyboardActivity,
                    false,
                    videoUrl = GlobalConfig.configBean?.updateKBDSortVideo
                )
            }
            tvSave.setOnClickListener {
                if (checkAntiShake(it.id)) return@setOnClickListener

                // When not logged in, a login dialog is shown instead of saving. After login, its
                // callback drops unsaved edits and reloads, so the server order replaces the local
                // one; the save itself is not retried.
                if (!GlobalConfig.checkIsLogin()) {
                    UserInfoManage.showLoginDialog(
                        this@MyKeyboardActivity,
                        "登录${getAppName()}\n保存聊天人设到键盘"
                    ) {
                        frameLoading.visibility = View.VISIBLE
                        orderChanged = false
                        updateTopBackground()
                    }
                    return@setOnClickListener
                }

                saveKeyboardOrder(false)
            }
            tvToMarketOfEdit.setOnClickListener {
                PersonalSettingActivity.start(this@MyKeyboardActivity)
            }
        }

        mAdapter.setOnItemChildClickListener { _, _, position ->
            if (mAdapter.data.size <= 9) {
                ToastUtils.showShort("最低9个")
                return@setOnItemChildClickListener
            }

            val item = mAdapter.data[position]
            TrackUtil.onEvent("my_keyboard", "delete_${item.name}")

            mAdapter.removeAt(position)

            // The flag only ever goes from false to true here; later deletes leave it as it is.
            if (orderChanged)
                return@setOnItemChildClickListener

            orderChanged = true
        }

        // Local to initListeners but captured by the drag listener, so it carries the start
        // position from drag start to drag end.
        var dragStartPos = 0
        mAdapter.draggableModule.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, position: Int) {
                // debug text, built but never logged
                "+++++pos:$position"
                dragStartPos = position
                viewHolder?.itemView?.apply {
                    scaleX = 1.2f
                    scaleY = 1.2f
                }
            }

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder?,
                from: Int,
                target: RecyclerView.ViewHolder?,
                to: Int
            ) {
                // debug text, built but never logged
                "from:$from+++++to:$to"
            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, position: Int) {
                // debug text, built but never logged
                "+++++pos:$position"
                viewHolder?.itemView?.apply {
                    scaleX = 1f
                    scaleY = 1f
                }
                if (orderChanged)
                    return
                // Only the start and end positions are compared. A drag from 2 to 5 sets the flag,
                // while a drag from 2 that ends back at 2 leaves it false.
                orderChanged = dragStartPos != position
            }
        })
    }

    private fun saveKeyboardOrder(isFinishActivity: Boolean) {
        // The body is the shared common parameters plus the ids in on-screen order.
        val param = JsonUtils.getCommonParamJSONObject()

        param.put("ids", JSONArray().apply {
            mAdapter.data.forEach {
                put(it.id)
            }
        })

        // With org.json, putting a null value removes the key, so the request carries no gender
        // when none is known.
        param.put("gender", GlobalConfig.userBean?.extra?.gender ?: null)

        WZHttp.post("https://api.example/keyboard/user/keyboard/update/v2")
            .upJson(param.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(object : HttpCallBack<MutableList<KeyboardInfoBean>>() {

                // The flag is cleared even though nothing was saved, so the next load replaces the
                // list with the server copy.
                override fun onError(e: HttpResponseException) {
                    logD("${e.code}${e.message}")
                    ToastUtils.showShort(e.msg ?: "数据出错，请稍后重试")
                    orderChanged = false
                }

                // Marks lists elsewhere for refresh and refetches keyboard info. The save button
                // passes false, so the screen stays open.
                override fun onSuccess(result: MutableList<KeyboardInfoBean>?) {
                    isRefreshList = true
                    orderChanged = false
                    UserInfoManage.getKeyboardInfo()
                    ToastUtils.showShort("修改成功")

                    if (isFinishActivity) finish()
                }
            })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun loadData() {
        // A result of 0 means success. Any other value shows an error toast and leaves the current
        // list untouched; the overlay is hidden in both cases.
        UserInfoManage.getKeyboardInfo { res ->
            mDataBinding.frameLoading.visibility = View.GONE
            if (res != 0) {
                ToastUtils.showShort("数据出错，请稍后重试")
                return@getKeyboardInfo
            }

            // Example: the edited list is [3,1,2], loadedIds is [1,2,3] and the server now returns
            // [1,3,4]. Id 2 is dropped and id 4 is appended, giving [3,1,4].
            val list = GlobalConfig.keyboardInfoList ?: mutableListOf()
            // Unsaved edits keep their order and deletions; personas added since the last load
            // are appended.
            val shown = if (!orderChanged) list else mDataList.filter { old -> list.any { it.id == old.id } } +
                    list.filter { it.id !in loadedIds }
            // Updated after the merge so the next load compares against this server list.
            loadedIds = list.map { it.id }

            // The list is cleared and refilled, then the adapter is told the whole data set
            // changed.
            mDataList.clear()
            mDataList.addAll(shown)
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the background and the list are refreshed after returning from
        // settings or login screens; unsaved edits are kept (see loadData).
        updateTopBackground()
    }

}
