/*
 * Collects a custom persona across six ViewPager pages: call, work, hobbies, an unlabelled page 3,
 * traits and a personal name. Each page's fragment hands its value to one of the public setters.
 * In normal mode the setter moves the pager forward, and the final name step saves everything
 * through the view model. In setting mode, launched by startForResult, each setter returns only
 * its own field to the caller and finishes. currentPage mirrors the pager position and must change
 * with every currentItem change, because the back handling and returnResult read it.
 */
package com.garsafen.chat.ui.custom

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ImmersionBar
import com.garsafen.base.BaseActivity
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.getAppName
import com.garsafen.chat.R
import com.garsafen.chat.adapter.GuideSetInfoPageAdapter
import com.garsafen.chat.bean.CustomPersonalBean
import com.garsafen.chat.databinding.ActivityCustomPageBinding
import com.garsafen.chat.datasupply.GlobalConfig
import com.garsafen.chat.datasupply.UserInfoManage

class CustomPageActivity : BaseActivity<ActivityCustomPageBinding, CustomViewModel>() {

    /**
     * True only when the Intent carries isSetting=true. start() never sets it, so plain launches
     * run the full flow.
     */
    private var isSetting = false

    /**
     * Filled on the last page (index 5) and used both in the save request and in the page-5
     * result.
     */
    private var personalName : String ?= null

    private val fragments = ArrayList<Fragment>()

    /**
     * Page index used by the navigation arithmetic. It is updated by onPageSelected when the user
     * swipes and by hand everywhere currentItem is set in code.
     */
    private var currentPage = 0

    /**
     * Preset hobby or trait text. It is read only for pages 2 and 4 and only in setting mode, and
     * passed into those two fragments.
     */
    private var hobbyOrTrait : String ?= null
    private var traits : List<String> ?= null
    private var work : String ?= null
    private var hobbies : List<String> ?= null
    private var call : String ?= null

    companion object {
        fun start(context: Context?) {
            context?.startActivity(Intent(context, CustomPageActivity::class.java))
        }

        /**
         * Uses request code 102, and the result comes back with result code 100 from returnResult.
         * hobbyOrTrait is attached only for pages 2 and 4, the two fragments that take it.
         */
        fun startForResult(activity: Activity?, page : Int, hobbyOrTrait : String ?= null, isSetting : Boolean = true) {
            activity?.apply {
                val intent  = Intent(this, CustomPageActivity::class.java)
                intent.putExtra("page", page)
                intent.putExtra("isSetting", isSetting)
                if(page == 2 || page == 4) {
                    intent.putExtra("hobbyOrTrait", hobbyOrTrait)
                }
                startActivityForResult(
                    intent,
                    102
                )
            }
        }
    }




    override fun getLayoutId(): Int {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        return R.layout.activity_custom_page
    }

    override fun initView() {

        isSetting = intent.getBooleanExtra("isSetting", false)
        currentPage = intent.getIntExtra("page", 0)

        if(isSetting){
            if(currentPage == 2 || currentPage == 4) {
                hobbyOrTrait = intent.getStringExtra("hobbyOrTrait")
            }
        }


        // List position equals page index. Each fragment receives its own index, and
        // setCustomHobby casts fragments[2], so the order must stay fixed.
        fragments.apply {
            add(WriteDataFragment.getInstance(0, isSetting))
            add(WriteDataFragment.getInstance(1, isSetting))
            add(WriteHobbyFragment.getInstance(2, isSetting, hobbyOrTrait))
            add(WriteDataFragment.getInstance(3, isSetting))
            add(SelectTraitFragment.getInstance(4, isSetting, hobbyOrTrait))
            add(WriteDataFragment.getInstance(5, isSetting))
        }

        mDataBinding.viewPage.apply {
            adapter = GuideSetInfoPageAdapter(
                supportFragmentManager,
                1,
                fragments)
            currentItem = currentPage
            // With the limit set to the page count (6), no page is destroyed while swiping, so
            // entered values and the page-2 fragment stay alive.
            offscreenPageLimit = fragments.size
        }

        initListeners()
    }


    private fun initListeners() {

        mDataBinding.flLoading.setOnClickListener {
            onLoadingClicked(it)
        }

        mDataBinding.ivBack.setOnClickListener {
            onBackClicked(it)
        }

        mDataBinding.viewPage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                currentPage = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
    }

    private fun submitPersonal() {
        // The overlay stays visible until onCustomSaved hides it. Its empty click handler stops
        // taps from reaching the page underneath.
        mDataBinding.flLoading.visibility = View.VISIBLE
        mViewModel.saveCustomPersonal(
            call,
            work,
            hobbies,
            traits,
            personalName
        ).observe(this) {

            onCustomSaved(it)
        }
    }

    /**
     * Puts only the field owned by the current page. Lists are comma-joined, for example
     * ["a","b","c"] becomes "a,b,c". Page 3 has no branch, so its result carries no extra. The
     * result code is always 100.
     */
    private fun returnResult(){
        val intent = Intent()
        when(currentPage){
            0 -> intent.putExtra("result_call", call)
            1 -> intent.putExtra("result_work", work)
            2 -> {
                val hobby = StringBuilder()
                hobbies?.forEachIndexed { index, item ->
                    hobby.append(item)
                    // Skips the comma after the last item, so two items give "a,b", not "a,b,".
                    if (index != hobbies!!.size - 1) {
                        hobby.append(",")
                    }
                }
                intent.putExtra("result_hobby", hobby.toString())
            }
            4 -> {
                val trait = StringBuilder()
                traits?.forEachIndexed { index, item ->
                    trait.append(item)
                    if (index != traits!!.size - 1) {
                        trait.append(",")
                    }
                }
                intent.putExtra("result_trait", trait.toString())
            }
            5 -> intent.putExtra("result_personal_name", personalName)
        }
        setResult(100, intent)
        finish()

    }

    /**
     * A null bean only hides the overlay and leaves the user on the page, so they can retry. A
     * non-null bean shows a toast, opens GenerateInfoActivity with it and closes this screen.
     */
    private fun onCustomSaved(customPersonalBean: CustomPersonalBean ?) {
        mDataBinding.flLoading.visibility = View.GONE
        if(customPersonalBean == null) {
            return
        }

        ToastUtils.showShort("添加成功")


        GenerateInfoActivity.start(this, customPersonalBean, false)
        finish()
    }



    fun goToPage(page : Int) {
        currentPage = page
        mDataBinding.viewPage.currentItem = currentPage
    }


    /**
     * Final step of the flow. In normal mode, a user who is not logged in gets a login dialog
     * whose callback performs the submit. Otherwise the submit happens at once.
     */
    fun setInfoRequest(personalName : String) {

        this.personalName = personalName

        if(isSetting) {
            returnResult()
            return
        }

        if(!GlobalConfig.checkIsLogin()){
            UserInfoManage.showLoginDialog(this, "登录" + getAppName() + "\n生成专属聊天人设"){
                submitPersonal()
            }
            return
        }

        submitPersonal()
    }

    fun setCall(call : String) {
        this.call = call

        if(isSetting) {
            returnResult()
            return
        }

        switchToNext()
    }

    /**
     * The page-2 fragment reports true when the tag already exists; then the user stays put and
     * sees a toast. Otherwise the pager steps back one page, from page 3 to page 2.
     */
    fun setCustomHobby(customHobby : String) {
        if((fragments[2] as WriteHobbyFragment).getCustomHobby(customHobby)){
            ToastUtils.showShort("该标签已存在")
            return
        }

        currentPage -= 1
        mDataBinding.viewPage.currentItem = currentPage

    }

    fun setTrait(trait : List<String>) {
        this.traits = trait

        if(isSetting) {
            returnResult()
            return
        }

        switchToNext()
    }

    fun setHobby(hobby : List<String>) {
        this.hobbies = hobby

        if(isSetting) {
            returnResult()
            return
        }

        // Jumps from page 2 straight to page 4, so the forward flow never stops on page 3.
        goToPage(4)
    }


    fun setWork(work: String) {
        this.work = work

        if(isSetting) {
            returnResult()
            return
        }

        switchToNext()
    }

    fun switchToNext() {
        // Bounded at the last index (5), so a call on the last page does nothing.
        if (currentPage < fragments.size - 1) {
            currentPage += 1
            mDataBinding.viewPage.currentItem = currentPage
        }
    }




    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Submits the collected data only for request code 1000 with result code 10000. Any other
        // result is ignored.
        if(requestCode == 1000 && resultCode == 10000) {
            submitPersonal()
        }
    }

    // 拦截加载遮罩下方的点击
    private fun onLoadingClicked(it: View?) {}


    /**
     * In setting mode only page 3 steps back, to page 2. Every other page finishes without calling
     * setResult. In normal mode, page 4 goes back to 2 because forward navigation skipped 3, other
     * pages go back one, and page 0 closes.
     */
    private fun onBackClicked(it: View?) {
        //设置模式：第3页返回上一页，其余直接关闭
        if(isSetting) {

            if(currentPage == 3) {
                currentPage -= 1
                mDataBinding.viewPage.currentItem = currentPage
            } else {
                finish()
            }
            return
        }
        //从第4页返回时跳过第3页
        if (currentPage > 0) {
            currentPage = if(currentPage == 4){
                currentPage - 2
            } else{
                currentPage - 1
            }
            mDataBinding.viewPage.currentItem = currentPage
        } else {
            finish()
        }
    }

    /**
     * Mirrors onBackClicked for the hardware back key and returns true when it handled navigation.
     * On page 0 in normal mode it falls through to the default back behaviour.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {

            //设置模式：第3页返回上一页，其余直接关闭
            if(isSetting) {

                if(currentPage == 3){
                    currentPage -= 1
                    mDataBinding.viewPage.currentItem = currentPage
                }else{
                    finish()
                }

                return true
            }

            //从第4页返回时跳过第3页
            return if(currentPage > 0) {
                currentPage = if(currentPage == 4){
                    currentPage - 2
                } else{
                    currentPage - 1
                }
                mDataBinding.viewPage.currentItem = currentPage
                true
            } else{
                super.onKeyDown(keyCode, event)
            }
        }
        return super.onKeyDown(keyCode, event)
    }


}
