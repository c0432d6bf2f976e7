/*
 * Lets the user pick up to three hobbies from a loaded grid or add typed ones, then passes the
 * chosen names to the host CustomPageActivity. Setup runs once in onFragmentFirstVisible: the
 * arguments are read, the grid and its listeners are set up, and the view model's hobby list is
 * observed. selectedHobbies is the shared state. Grid taps, getCustomHobby and the restore of
 * saved hobbies add to it, and the chip delete button removes from it. After each change,
 * updateStatus redraws the chip row and the submit button. Selected items also carry isSelect =
 * true so the grid shows them as marked.
 */
package com.garsafen.chat.ui.custom

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.garsafen.base.BaseLazyFragment
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.dp2px
import com.garsafen.base.utils.glide.GlideUtils
import com.garsafen.base.view.rounded.RoundedLinearLayout
import com.garsafen.chat.R
import com.garsafen.chat.adapter.HobbyAdapter
import com.garsafen.chat.bean.CategoryInfoBean
import com.garsafen.chat.databinding.FragmentWriteHobbyBinding
import com.garsafen.chat.view.AutoLinearLayout
import com.garsafen.chat.view.SpaceItemDecoration

class WriteHobbyFragment :
    BaseLazyFragment<FragmentWriteHobbyBinding, CustomViewModel>() {

    companion object {
        private const val KEY_PARAM_TAB = "key_param_tab"
        private const val KEY_PARAM_IS_SETTING = "key_param_is_setting"
        private const val KEY_PARAM_HOBBY = "key_param_hobby"

        /**
         * The saved hobby string is stored only in setting mode, so in other modes the fragment
         * reads an empty initial hobby.
         */
        fun getInstance(beginTop: Int, isSetting:Boolean = false, hobby:String?= null): Fragment =
            WriteHobbyFragment().apply {
                arguments =
                    Bundle()
                        .apply {
                            putInt(
                                KEY_PARAM_TAB,
                                beginTop
                            )
                            putBoolean(
                                KEY_PARAM_IS_SETTING,
                                isSetting
                            )

                            if (isSetting) {
                                putString(
                                    KEY_PARAM_HOBBY,
                                    hobby
                                )
                            }

                        }
            }
    }

    private val adapter: HobbyAdapter by lazy {
        HobbyAdapter()
    }

    /**
     * True when editing saved hobbies; then those hobbies are restored into the selection and the
     * submit button gets a different label.
     */
    private var isSetting  = false

    /**
     * Comma-separated hobby names from the arguments; set to an empty string when the argument is
     * absent.
     */
    private var initialHobby: String?= null

    /**
     * Holds selected hobbies in the order they were chosen. The chip row is built from this list
     * by position, so each change here is followed by updateStatus.
     */
    private val selectedHobbies = mutableListOf<CategoryInfoBean>()

    /**
     * The host must be a CustomPageActivity or the cast throws.
     */
    private fun switchToNextPage(view: View?) {
        (requireActivity() as CustomPageActivity).switchToNext()
    }

    private fun submitHobbies(view: View?) {

        // Nothing is sent while the selection is empty; a toast asks the user to pick one instead.
        if (selectedHobbies.size == 0) {
            ToastUtils.showShort("请选择您喜欢的爱好")
            return
        }

        (requireActivity() as CustomPageActivity).setHobby(selectedHobbies.map {
            // A null name is sent as an empty string, and one tracking event is logged per hobby
            // before the names reach setHobby.
            val name = it.name?:""
            TrackUtil.onEventSC(true,"定制化人设_爱好填写页面","爱好下一步按钮",name)
            name
        } as MutableList<String>)
    }

    fun getHobbyAdapter(): HobbyAdapter {
        return adapter
    }
    private val layoutId: Int = R.layout.fragment_write_hobby
    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun onResume() {
        super.onResume()
        TrackUtil.onEventSC(false,"定制化人设_爱好填写页面")
        // Hides any open soft keyboard each time the page resumes, using tvHint's window token.
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mDataBinding.tvHint.windowToken, 0)
    }

    fun initListeners() {
        mDataBinding.tvAddHobby.setOnClickListener { view: View -> switchToNextPage(view) }

        mDataBinding.tvNext.setOnClickListener { view: View -> submitHobbies(view) }

        // Grid taps only add to the selection. Tapping a row that is already selected does
        // nothing, and deselection happens only through a chip's delete button.
        getHobbyAdapter().setOnItemClickListener { _, _, position ->
            val item = getHobbyAdapter().data[position]
            if (item.isSelect) return@setOnItemClickListener
            // With three already selected, the tap is refused with a toast, so taps never push the
            // selection past three.
            if (selectedHobbies.size >= 3) {
                ToastUtils.showShort("标签最多选择三个哦～"); return@setOnItemClickListener
            }
            item.isSelect = true
            selectedHobbies.add(item)
            getHobbyAdapter().notifyItemChanged(position)
            updateStatus()
        }

    }

    fun observeHobbyList() {
        mViewModel.hobbyList.observe(this) { list ->
            mDataBinding.emptyView.dismissLoading()
            mDataBinding.emptyView.setNoDataHint("加载失败")
            mDataBinding.emptyView.visibility = View.GONE
            // On a null or empty list the toast is shown and the grid keeps its previous data.
            if (list == null || list.isEmpty()) {
                ToastUtils.showShort("数据出错啦！")
                return@observe
            }

            if (isSetting) {

                // Saved names that match a loaded item by name are marked selected. For example,
                // initialHobby "a,b,x" with a and b loaded gives mySelectData [a, b].
                val oldHobby = initialHobby?.split(",")

               val mySelectData =  list.filter { item: CategoryInfoBean ->
                    oldHobby?.any { it == item.name } == true
                }.map {
                   it.isSelect = true
                   return@map it
               }

                // An empty initialHobby splits to one empty name and matches nothing, so this
                // check skips the restore when no hobbies were saved.
                if (mySelectData.isNotEmpty() || !initialHobby.isNullOrEmpty()) {

                    selectedHobbies.addAll(mySelectData)

                    // Runs when some saved hobbies did not match the loaded list; those are
                    // restored here as custom hobbies.
                    if ( oldHobby?.size?:0 > mySelectData.size) {

                        // hobbies saved earlier that are not in the loaded list
                        val customHobbyNames = oldHobby?.filter { ol->
                            return@filter mySelectData.none {
                                it.name == ol
                            }
                        }

                        if (!customHobbyNames.isNullOrEmpty()) {
                            customHobbyNames.forEach {
                                // In the example, x is appended to both the selection and the
                                // loaded list as a new selected item, so it appears at the end of
                                // the grid.
                                val customHobby = CategoryInfoBean()
                                customHobby.name = it
                                customHobby.isSelect = true
                                selectedHobbies.add(customHobby)
                                list.add(customHobby)
                            }
                        }
                    }
                }
                // Runs in setting mode even when nothing was restored, so the button and hint
                // match the initial selection.
                updateStatus()
            }

            // The list, possibly extended with restored custom items, replaces the adapter's data.
            getHobbyAdapter().setNewInstance(list as MutableList<CategoryInfoBean>?)
        }
    }

    fun initRecyclerView() {

        val recyclerView = mDataBinding.recyclerView

        recyclerView.apply {
            // Four columns; the decoration gets 9 dp spacing along with the same column count.
            layoutManager = GridLayoutManager(requireActivity(), 4)
            addItemDecoration(SpaceItemDecoration(9.dp2px(), 4, 9.dp2px()))
            adapter = getHobbyAdapter()
        }

    }

    /**
     * Adds a typed hobby to the grid. When a row with that name already exists, it returns true
     * and changes nothing. Otherwise the new row is appended and false is returned. The row starts
     * selected only if fewer than three are selected. With three already chosen, it is added
     * unselected and a toast explains the limit.
     */
    @SuppressLint("NotifyDataSetChanged")
    public fun getCustomHobby(customHobby: String): Boolean {
        if (getHobbyAdapter().data.any { it.name == customHobby }) {
            return true
        } else {
            val hobbyItem = CategoryInfoBean()
            hobbyItem.name = customHobby
            hobbyItem.id = 0
            hobbyItem.emoji = ""
            hobbyItem.isSelect = selectedHobbies.size < 3
            getHobbyAdapter().data.add(getHobbyAdapter().data.size, hobbyItem)
            getHobbyAdapter().notifyDataSetChanged()
            if (selectedHobbies.size >= 3) {
                ToastUtils.showShort("标签最多选择三个哦～"); return false
            }
            selectedHobbies.add(hobbyItem)
            updateStatus()
            return false
        }
    }

    /**
     * Arguments are read first because the title, button label and restore logic depend on
     * isSetting. The observer is attached last so the adapter and listeners exist when the first
     * list arrives.
     */
    override fun onFragmentFirstVisible() {

        isSetting = arguments?.getBoolean(
            KEY_PARAM_IS_SETTING
        )?: false

        initialHobby = arguments?.getString(
            KEY_PARAM_HOBBY
        )?: ""

        if (isSetting) {
            mDataBinding.tvTitleTag.visibility = View.GONE
            mDataBinding.tvNext.text = "修改"
        } else {
            mDataBinding.tvTitleTag.visibility = View.VISIBLE
            mDataBinding.tvNext.text = "下一步"
        }

        initRecyclerView()
        initListeners()
        observeHobbyList()
    }

    /**
     * Removes the item from the selection and clears the mark on every grid row with the same
     * name. A restored custom row and a loaded row sharing a name are therefore both unmarked.
     */
    private fun removeHobby(
        item: CategoryInfoBean,
        view: View?
    ) {

        selectedHobbies.remove(item)

        val data = getHobbyAdapter().data
        val removeData : MutableList<CategoryInfoBean?> = mutableListOf()

        data.forEachIndexed { index, categoryInfoBean ->
            if (categoryInfoBean.name == item.name) {
                categoryInfoBean.isSelect = false
                getHobbyAdapter().notifyItemChanged(index)
            }

            if (categoryInfoBean.name == item.name) {
                removeData.add(categoryInfoBean)
            }
        }

        updateStatus()
    }

    /**
     * Rebuilds everything that depends on the selection. The submit button is clickable and fully
     * opaque only when at least one hobby is chosen, the hint shows only when none is, and the
     * chip row is recreated.
     */
    fun updateStatus() {
        if (selectedHobbies.size > 0) {
            mDataBinding.tvNext.isClickable = true
            mDataBinding.tvNext.alpha = 1f
            mDataBinding.tvHint.visibility = View.GONE
        } else {
            mDataBinding.tvNext.isClickable = false
            mDataBinding.tvNext.alpha = 0.5f
            mDataBinding.tvHint.visibility = View.VISIBLE
        }

        // Old chips are removed first; each createView call then builds one chip from
        // selectedHobbies at its position.
        mDataBinding.llSelect.removeAllViews()
        val llSelect = mDataBinding.llSelect

        llSelect.setMaxSize(selectedHobbies.size, 0, 0, 3)
        llSelect.setClickEnable(false)
        llSelect.setFixedHeight(50)
        llSelect.setAdapter(object : AutoLinearLayout.AutoAdapter {
            override fun createView(position: Int, defType: Int): View {

                val view =
                    LayoutInflater.from(llSelect.context)
                        .inflate(R.layout.item_my_keyboard, null)

                val rlContainer = view.findViewById<RoundedLinearLayout>(R.id.rl_container)
                val textView =
                    view.findViewById<TextView>(R.id.tv_personal_setting)

                val imageView = view.findViewById<ImageView>(R.id.iv_emoji)

                val ivCut = view.findViewById<ImageView>(R.id.iv_cut)

                val item = selectedHobbies[position]

                val layoutParams = rlContainer.getLayoutParams()

                // Each chip's container height is fixed at 38 dp.
                val height = 38.dp2px()

                layoutParams.height = height

                rlContainer.setBackgroundResource(R.drawable.bg_trait_selected)

                //删除按钮
                ivCut.visibility = View.VISIBLE
                ivCut.setImageResource(R.mipmap.icon_delete)

                textView.text = item.name
                textView.textSize = 15f
                textView.ellipsize = TextUtils.TruncateAt.END

                // The emoji image is shown only for a non-empty emoji; items made by
                // getCustomHobby have an empty one, so their icon keeps its layout visibility.
                item.emoji?.let {
                    if (!TextUtils.isEmpty(it)) {
                        GlideUtils.loadImageView(llSelect.context, it, imageView)
                        imageView.visibility = View.VISIBLE
                    }
                }

                // Deleting a chip calls removeHobby, which in turn calls updateStatus and rebuilds
                // this row.
                ivCut.setOnClickListener {
                    removeHobby(item,it)
                }

                return view

            }
        })
    }
}
