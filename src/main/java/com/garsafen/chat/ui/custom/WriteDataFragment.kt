/*
 * Shows one free-text question chosen by the tab argument and passes the entered text to the
 * matching setter on CustomPageActivity. First visibility reads the arguments and fills in the
 * labels; each resume refocuses the field, opens the keyboard after a short delay and tracks a
 * page view. A text watcher enables the button and caps the length per tab, and a global layout
 * listener lifts the button above the soft keyboard. tab drives the labels, the length limit, the
 * setter and the tracking names alike.
 */
package com.garsafen.chat.ui.custom

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.garsafen.base.BaseLazyFragment
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.checkAntiShake
import com.garsafen.base.utils.dp2px
import com.garsafen.base.viewmodel.BaseViewModel
import com.garsafen.chat.R
import com.garsafen.chat.databinding.FragmentWriteDataBinding

@Suppress("RedundantNullableReturnType")
class WriteDataFragment : BaseLazyFragment<FragmentWriteDataBinding, BaseViewModel<*>>() {

    /**
     * Set from the arguments in onFragmentFirstVisible; 0, 1, 3 and 5 have their own labels and
     * setters, while any other value keeps the layout's texts and calls no setter.
     */
    var tab = 0

    var isSetting = false

    override fun getLayoutId(): Int = R.layout.fragment_write_data

    companion object {

        fun getInstance(tab: Int, isSetting: Boolean = false): Fragment = WriteDataFragment().apply {
            arguments = Bundle().apply {
                putInt("key_param_tab", tab)
                putBoolean("key_param_is_setting", isSetting)
            }
        }

    }

    override fun onFragmentFirstVisible() {
        tab = arguments?.getInt("key_param_tab") ?: 0
        isSetting = arguments?.getBoolean("key_param_is_setting") ?: false

        when(tab) {
            0 -> {
                mDataBinding.tvTitleTag.text = "Question.01"
                mDataBinding.tvTitle.text = "给自己取一个亲切的称呼吧～"
                mDataBinding.etWrite.hint = "请输入你的称呼"
            }
            1 -> {
                mDataBinding.tvTitleTag.text = "Question.02"
                mDataBinding.tvTitle.text = "你的职业是？"
                mDataBinding.etWrite.hint = "请输入你的职业"
            }
            3 -> {
                mDataBinding.tvTitleTag.visibility = View.GONE
                mDataBinding.tvTitle.text = "请输入你的标签"
                mDataBinding.etWrite.hint = "你的标签"
                mDataBinding.tvNext.text = "添加"
            }
            5 -> {
                mDataBinding.tvTitleTag.visibility = View.GONE
                mDataBinding.tvTitle.text = "为这个人设取个名字"
                mDataBinding.etWrite.hint = "人设名称"
                mDataBinding.tvNext.text = "下一步"
            }
        }

        // Runs after the tab branch, so in setting mode the edit label replaces the tab 3 and tab
        // 5 button texts, and the tag is hidden for every tab.
        if (isSetting) {
            mDataBinding.tvTitleTag.visibility = View.GONE
            mDataBinding.tvNext.text = "修改"
        }

        initListeners()
    }

    override fun onResume() {
        super.onResume()
        // Only the tag field is emptied on each resume; the other tabs keep what was typed.
        if (tab == 3) {
            mDataBinding.etWrite.setText("")
        }

        if (!mDataBinding.etWrite.hasFocus()) {
            mDataBinding.etWrite.requestFocus()
        }

        // Posted 100 ms later rather than called at once, after the focus request above.
        mDataBinding.etWrite.postDelayed({
            showKeyboard()
        }, 100)

        // Page-view event, with no button name and no text.
        trackSubmit(false)
    }

    //显示键盘
    private fun showKeyboard() {
        val manager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(mDataBinding.etWrite, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun initListeners() {
        mDataBinding.etWrite.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Emptiness is judged on trimmed text, so spaces alone keep the button dimmed and
            // unclickable.
            override fun afterTextChanged(s: Editable?) {
                val text = s?.trim() ?: ""
                if (!TextUtils.isEmpty(text.toString())) {
                    mDataBinding.tvNext.isClickable = true
                    mDataBinding.tvNext.alpha = 1f
                } else {
                    mDataBinding.tvNext.isClickable = false
                    mDataBinding.tvNext.alpha = 0.5f
                }

                val length = text.length

                // Tag and persona name allow 4 characters; call name and job allow 15.
                val maxLength = if (tab == 3 || tab == 5) {
                    4
                } else {
                    15
                }

                // Cuts the Editable back to maxLength, which fires this watcher again on the
                // shorter text. Example without surrounding spaces: on tab 0, a 16th character
                // gives delete(15, 16), leaving 15. Reaching exactly the limit deletes nothing but
                // still shows the toast.
                if (length >= maxLength) {
                    s?.delete(maxLength, length)
                    ToastUtils.showShort("最多输入${maxLength}个字")
                }
            }

        })

        mDataBinding.tvNext.setOnClickListener {
            if (checkAntiShake(it.id)) return@setOnClickListener
            if (TextUtils.isEmpty(mDataBinding.etWrite.text.toString())) {
                return@setOnClickListener
            }

            val data = mDataBinding.etWrite.text.trim().toString()

            // The submit event is tracked with the trimmed text before the data is handed to the
            // activity.
            with(requireActivity() as CustomPageActivity) {
                trackSubmit(true, data)
                when (tab) {
                    0 -> {
                        setCall(data)
                    }
                    1 -> {
                        setWork(data)
                    }
                    // Unlike the other tabs, the tag is passed as the field's untrimmed text.
                    3 -> {
                        //个性化标签
                        setCustomHobby(this@WriteDataFragment.mDataBinding.etWrite.text.toString())
                    }
                    5 -> {
                        setInfoRequest(data)
                    }
                }
            }
        }

        //监听气球按钮随键盘上移
        mDataBinding.tvNext.viewTreeObserver.addOnGlobalLayoutListener {
            // Runs on every layout pass of the tree. Example: root height 2400 and a visible-frame
            // bottom of 1500 give keyboardHeight 900, above 15 % (360), so the margin becomes 900.
            // A frame bottom of 2300 leaves 100, which counts as no keyboard, so the margin falls
            // back to 45 dp.
            val r = Rect()
            mDataBinding.tvNext.getWindowVisibleDisplayFrame(r)
            val screenHeight = mDataBinding.tvNext.rootView.height
            val keyboardHeight = screenHeight - r.bottom
            val layoutParams = mDataBinding.tvNext.layoutParams as ConstraintLayout.LayoutParams
            // 判断「键盘高度」大于「屏幕高度」的一定比例时, 才认为键盘弹出
            val isShow = keyboardHeight > screenHeight * 0.15

            val marginBottom = if (isShow) {
                keyboardHeight
            } else {
                dp2px(45) //默认气球按钮Y轴距离屏幕底部高度
            }
            // Setting the params lays the screen out again, which calls this listener again: only
            // a changed margin is set, or the layout would repeat without end.
            if (layoutParams.bottomMargin == marginBottom) return@addOnGlobalLayoutListener
            layoutParams.bottomMargin = marginBottom
            mDataBinding.tvNext.layoutParams = layoutParams
        }
    }

    /**
     * Tab 3 records nothing, and any tab outside 0, 1 and 5 is sent with an empty page name. The
     * button name is filled in only when isSubmit is true, and a null text is sent as an empty
     * string.
     */
    private fun trackSubmit(isSubmit: Boolean, text: String? = null) {
        var name = ""
        var button = ""
        when (tab) {
            0 -> {
                name = "定制化人设_称呼填写页面"
                button = if (isSubmit) {
                    "称呼下一步按钮"
                } else {
                    ""
                }
            }
            1 -> {
                name = "定制化人设_职业填写页面"
                button = if (isSubmit) {
                    "职业下一步按钮"
                } else {
                    ""
                }
            }
            5 -> {
                name = "定制化人设_人设名称填写页面"
                button = if (isSubmit) {
                    "人设名称下一步按钮"
                } else {
                    ""
                }
            }
        }

        if (tab != 3) {
            TrackUtil.onEventSC(isSubmit, name, button, text ?: "")
        }
    }

}
