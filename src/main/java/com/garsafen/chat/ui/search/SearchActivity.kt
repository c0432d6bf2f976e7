/*
 * Runs the course search screen. initView fills two containers with fragments: a recommendation
 * fragment and a TutorialsPageFragment for results. The showRecommend binding flag is set true to
 * return to recommendations and false when a search runs. A query reaches the result fragment
 * through setSearchWord from three paths: the search icon, the Enter key, and hot-word taps that
 * SearchRecommendFragment forwards to hotWordSearch. An optional starting query arrives as an
 * intent extra and is applied only once, on the first onStart.
 */
package com.garsafen.chat.ui.search

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.garsafen.base.BaseActivity
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.chat.R
import com.garsafen.chat.databinding.ActivitySearchBinding
import com.garsafen.chat.extend.hideKeyBoard
import com.garsafen.chat.ui.newtutorials.NewTutorialsViewModel
import com.garsafen.chat.ui.newtutorials.TutorialsPageFragment

class SearchActivity : BaseActivity<ActivitySearchBinding, NewTutorialsViewModel>() {
    // 搜索词汇状态
    var mSearchContent: String? = null
    /**
     * Read fresh from the box on each access and trimmed, so "  cat " becomes "cat" and a box of
     * only spaces becomes "".
     */
    private val searchText get() = mDataBinding.etSearch.text.trim().toString()

    /**
     * Lazy, so the same instance is added in initView and later receives every setSearchWord call.
     */
    private val searchFragment by lazy { TutorialsPageFragment.getInstance() }
    private val recommendFragment by lazy { SearchRecommendFragment.getInstance() }
    /**
     * onStart also runs again when the user comes back from another screen, so this flag keeps the
     * intent query from being applied a second time.
     */
    private var firstStart = true

    override fun getLayoutId(): Int {
        // 设置状态栏样式
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        return R.layout.activity_search
    }

    override fun initView() {
        // This is null when start was called without a non-empty query.
        mSearchContent = intent.getStringExtra(KEY_SEARCH_CONTENT)
        // 首次加载展示推荐词汇
        supportFragmentManager.beginTransaction().replace(R.id.fl_search_commend_container, recommendFragment).commitNow()
        // 加载搜索框架结构
        supportFragmentManager.beginTransaction().replace(R.id.fl_search_result_container, searchFragment).commitNow()

        // Set up after the fragments are attached.
        setupListeners()
    }

    private fun setupListeners() {
        mDataBinding.ivBack.setOnClickListener { view -> onBackClick(this, view) }
        mDataBinding.ivSearch.setOnClickListener { view -> onSearchClick(this, view) }

        mDataBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            // Only an emptied box acts here: it switches back to recommendations. Typing does not
            // run a search; only the icon or Enter does.
            override fun afterTextChanged(editable: Editable?) {
                if (isNullOrEmpty(editable?.toString())) {
                    mDataBinding.showRecommend = true
                    TrackUtil.onEventSC(false, "课程页面", "课程搜索页面")
                }
            }
        })
        // onSearchKey returns true for Enter, which consumes the key. It returns false for other
        // keys so they still reach the field.
        mDataBinding.etSearch.setOnKeyListener { view, keyCode, event -> onSearchKey(this, view, keyCode, event) }
    }

    override fun onStart() {
        super.onStart()
        if (firstStart) {
            // With no starting query the recommendations stay up. Otherwise the query is put in
            // the box and sent straight to the result fragment.
            if (isNullOrEmpty(mSearchContent)) {
                mDataBinding.showRecommend = true
                TrackUtil.onEventSC(false, "课程页面", "课程搜索页面")
            } else {
                mDataBinding.showRecommend = false
                mDataBinding.etSearch.setText(mSearchContent)
                searchFragment.setSearchWord(mSearchContent)
                mSearchContent?.let {
                    // This puts the caret after the last character, so for "abc" it lands at index
                    // 3.
                    mDataBinding.etSearch.setSelection(it.length)
                }
            }
            firstStart = false
        }
    }

    /**
     * Entry point for hot-word taps and the Enter key. It fills the box, runs the search and hides
     * the keyboard. Unlike onSearchClick, it reports the word through TrackUtil and does not
     * reject empty input itself.
     */
    fun hotWordSearch(word: String?) {
        TrackUtil.onEventSC(true, "课程页面", "课程搜索词条", word)

        mDataBinding.showRecommend = false
        mDataBinding.etSearch.setText(word)
        searchFragment.setSearchWord(word)
        hideKeyBoard(this, mDataBinding.etSearch)
        word?.let {
            try {
                mDataBinding.etSearch.setSelection(it.length)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    companion object {
        const val KEY_SEARCH_CONTENT = "key_search_content"

        /**
         * 启动界面
         * @param context 传入的上下文
         * @param searchContent 选填项，搜索内容
         */
        fun start(context: Context?, searchContent: String? = null) {
            // A null context starts nothing.
            context?.let {
                val intent = Intent(context, SearchActivity::class.java)
                // The extra is left out for an empty query, so initView then reads null.
                if (!isNullOrEmpty(searchContent)) {
                    intent.putExtra(KEY_SEARCH_CONTENT, searchContent)
                }
                context.startActivity(intent)
            }
        }

        @JvmStatic
        private fun onBackClick(activity: SearchActivity, view: View) {
            activity.finish()
        }

        @JvmStatic
        private fun onSearchClick(activity: SearchActivity, view: View) {
            val searchText = activity.searchText
            // After trimming, an empty query only shows the toast. Neither the view nor the
            // results change.
            if (searchText.isEmpty()) {
                ToastUtils.showShort("请输入要搜索的关键字")
                return
            }
            // 此时点击搜索，切换为结果界面
            activity.mDataBinding.showRecommend = false
            // 加载数据
            activity.searchFragment.setSearchWord(searchText)
            hideKeyBoard(activity, activity.mDataBinding.etSearch)
        }

        @JvmStatic
        private fun onSearchKey(activity: SearchActivity, view: View, keyCode: Int, event: KeyEvent): Boolean {
            // 监听键盘回车键
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                val searchText = activity.searchText
                if (isNullOrEmpty(searchText)) {
                    ToastUtils.showShort("请输入要搜索的内容")
                } else {
                    activity.hotWordSearch(searchText)
                }
                return true
            }
            return false
        }
    }
}
