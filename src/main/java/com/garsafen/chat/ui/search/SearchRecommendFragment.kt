/*
 * Shows search suggestions from the view model's searchConfig LiveData: hot words in an
 * AutoWrapLayout and hot-rank entries in a list. Everything is set up on the first visible call.
 * Tapping a hot word passes it to the hosting SearchActivity's hotWordSearch, which runs the
 * search there. Tapping a rank row opens an article or a video screen by the entry's id.
 */
package com.garsafen.chat.ui.search

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.garsafen.base.BaseLazyFragment
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.chat.R
import com.garsafen.chat.bean.SearchRankBean
import com.garsafen.chat.databinding.FragmentSearchRecommendBinding
import com.garsafen.chat.ui.newtutorials.ArticleDetailActivity
import com.garsafen.chat.ui.newtutorials.NewTutorialsViewModel
import com.garsafen.chat.ui.newtutorials.VideoActivity
import com.garsafen.chat.view.AutoWrapLayout

class SearchRecommendFragment : BaseLazyFragment<FragmentSearchRecommendBinding, NewTutorialsViewModel>() {
    override fun getLayoutId(): Int = R.layout.fragment_search_recommend
    /**
     * Backing list handed to the adapter. The click handler below indexes this same list, and the
     * observer notifies the adapter after adding to it.
     */
    private val searchRanks = mutableListOf<SearchRankBean>()
    private val mAdapter: SearchHotListAdapter by lazy { SearchHotListAdapter(searchRanks) }

    override fun onFragmentFirstVisible() {
        mDataBinding.recycleView.adapter = mAdapter
        observeSearchConfig()

        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = searchRanks[position]
            TrackUtil.onEventSC(true, "课程页面", "课程搜索热榜", item.title)
            // Only urlType "img" opens the article screen. Any other value, null included, opens
            // the video screen.
            if (item.urlType == "img") {
                ArticleDetailActivity.start(context, item.id)
            } else {
                VideoActivity.start(context, item.id)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeSearchConfig() {
        mViewModel.searchConfig().observe(this) { searchConfig ->
            mDataBinding.emptyView.dismissLoading()
            mDataBinding.emptyView.visibility = View.GONE
            searchConfig ?: return@observe
            recommendSearchData(searchConfig.hotWords)
            searchConfig.hotRanks?.let {
                searchRanks.addAll(it)
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * A null or empty list returns early, so autoLayout gets no adapter.
     */
    private fun recommendSearchData(hostWords: List<String>?) {
        hostWords ?: return
        if (hostWords.isEmpty()) return
        mDataBinding.autoLayout.setAdapter(object : AutoWrapLayout.WrapAdapter {
            override fun getItemCount(): Int {
                return hostWords.size
            }
            override fun onCreateTextView(position: Int): TextView {
                val tvFlow = layoutInflater.inflate(R.layout.item_recommend_search, null) as TextView
                val hotWord = hostWords[position]
                tvFlow.text = hotWord
                // Each view captures its own word, so a tap searches exactly the text shown.
                tvFlow.setOnClickListener { searchHotWord(hotWord) }

                return tvFlow
            }
        })

    }

    /**
     * The cast requires SearchActivity as host. Under any other activity it throws
     * ClassCastException.
     */
    private fun searchHotWord(hotWord: String?) {
        (requireActivity() as SearchActivity).hotWordSearch(hotWord)
    }

    companion object {
        /**
         * Returns a new fragment on each call, so SearchActivity keeps its single instance in a
         * lazy field.
         */
        fun getInstance(): SearchRecommendFragment {
            return SearchRecommendFragment()
        }
    }
}
