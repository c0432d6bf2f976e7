/*
 * Runs a feedback form where the user picks a category tab, types a description, attaches images
 * and submits. The feedback config supplies the tabs, the photo limit and the text limit, and
 * comes from an MMKV cache or, if that is missing, from a UserInfoManage fetch. On submit, each
 * attached image is uploaded as its own multipart request that reports back through a LiveData.
 * Once as many results have arrived as there were files, the collected URLs are posted as JSON
 * together with the text fields. uploadList keeps a trailing add slot, and takeSuccess and the
 * delete listener keep it in place.
 */
package com.garsafen.chat.ui.feedback

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.garsafen.base.const_.JsonUtils
import com.garsafen.base.utils.GsonUtil
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.checkAntiShake
import com.garsafen.base.utils.dp2px
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.base.utils.logD
import com.garsafen.base.viewmodel.BaseViewModel
import com.garsafen.chat.R
import com.garsafen.chat.bean.UploadFileResultBean
import com.garsafen.chat.databinding.ActivityFeedbackBinding
import com.garsafen.chat.datasupply.UserInfoManage
import com.garsafen.chat.dialog.LoadingDialog
import com.garsafen.chat.ui.WrapTakePhotoActivity
import com.garsafen.chat.view.SpaceItemDecoration
import com.garsafen.network.VolleyHttp
import com.garsafen.network.WZHttp
import com.garsafen.network.Response
import com.garsafen.network.cache.model.CacheMode
import com.garsafen.network.callback.HttpCallBack
import com.garsafen.network.entity.FileUploadEntity
import com.garsafen.network.error.ResponseError
import com.garsafen.network.exception.HttpResponseException
import com.garsafen.network.request.MultipartRequest
import org.devio.takephoto.model.TResult
import org.json.JSONArray
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import unnamed.StringUtils

class FeedBackActivity : WrapTakePhotoActivity<ActivityFeedbackBinding, BaseViewModel<*>>() {

    /**
     * Backing list for questionTypeAdapter, changed in place by applyFeedbackConfig and the tab
     * click listener; each change is followed by notifyDataSetChanged.
     */
    private val categoryTabs = ArrayList<FeedbackConfigBean.FeedbackCategoryTabBean>()

    private val questionTypeAdapter: FeedbackQuestionTypeAdapter by lazy {
        FeedbackQuestionTypeAdapter(categoryTabs)
    }

    /**
     * Holds picked images followed by a TYPE_ADD slot, so its size counts the slot as well as the
     * images.
     */
    private val uploadList = ArrayList<FeedbackUploadBean>()

    private val uploadAdapter: FeedbackUploadAdapter by lazy {
        FeedbackUploadAdapter(uploadList)
    }

    /**
     * Compared against uploadList.size, slot included, and replaced only by a positive config
     * value. With 6, five images plus the slot make six entries, and the next pick turns the slot
     * itself into the sixth image.
     */
    private var photoLimit = 6

    /**
     * Category sent with the submission; it is an empty string until a tab is chosen or when the
     * chosen tab has a null category.
     */
    private var selectedCategory = ""

    companion object {
        /**
         * A null context makes this a no-op.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, FeedBackActivity::class.java))
        }
    }

    /**
     * Besides the layout id, this sets a dark status bar font through ImmersionBar.
     */
    override fun getLayoutId(): Int {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        return R.layout.activity_feedback
    }

    override fun initView() {
        // Title Bar customization
        mDataBinding.titleBar.apply {
            setTitleBarBackgroundColor("#00151822")
            setTitleTextColor(R.color.theme_font_color)
            setTitle("投诉反馈")
            titleView.setTypeface(Typeface.DEFAULT_BOLD)
        }

        // Both adapters are attached and the first add slot exists before the config arrives,
        // since applyFeedbackConfig fills the tab adapter that is already attached.
        setupCategoryRecycler()
        setupUploadRecycler()
        setupListeners()
        loadFeedbackConfig()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupCategoryRecycler() {
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mDataBinding.recycleView.layoutManager = layoutManager
        mDataBinding.recycleView.adapter = questionTypeAdapter
        // Marks only the tapped tab as selected and copies its category, order-layout flag and
        // hint into the screen. The full refresh is needed so the previously highlighted tab is
        // redrawn too.
        questionTypeAdapter.setOnItemClickListener { _, _, position ->
            categoryTabs.forEachIndexed { index, bean ->
                bean.isSelected = index == position
                if (bean.isSelected) {
                    selectedCategory = bean.category ?: ""
                    mDataBinding.showOrderLayout = bean.isShowOrder
                    mDataBinding.orderSelectHint = bean.description
                }
            }
            questionTypeAdapter.notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupUploadRecycler() {
        mDataBinding.recycleViewUpload.adapter = uploadAdapter
        mDataBinding.recycleViewUpload.addItemDecoration(
            SpaceItemDecoration(dp2px(4), 4, dp2px(4))
        )
        // Initialize with the "Add Photo" button
        uploadList.add(FeedbackUploadBean().apply { 
            uploadType = FeedbackUploadBean.TYPE_ADD
        })
        uploadAdapter.notifyDataSetChanged()
        uploadAdapter.setOnItemChildClickListener { _, _, position ->
            uploadAdapter.removeAt(position)
            // After a removal, if the list is empty or the last item is now an image, the add slot
            // was used up at the limit, so a fresh add slot is appended to let the user pick again.
            if (uploadList.isEmpty() || uploadAdapter.getItem(uploadList.size - 1).uploadType != FeedbackUploadBean.TYPE_ADD) {
                uploadList.add(FeedbackUploadBean().apply { 
                    uploadType = FeedbackUploadBean.TYPE_ADD
                })
                uploadAdapter.notifyDataSetChanged()
            }
        }
        // Only the add slot reacts to a tap, and it asks the picker for a single image; the result
        // comes back in takeSuccess.
        uploadAdapter.setOnItemClickListener { _, _, position ->
            if (uploadAdapter.getItem(position).uploadType == FeedbackUploadBean.TYPE_ADD) {
                // If getTakePhoto returns null, the tap does nothing.
                getTakePhoto()?.onPickMultiple(1)
            }
        }
    }

    private fun setupListeners() {
        mDataBinding.tvBtn.setOnClickListener {
            // The click is dropped when checkAntiShake reports true for this view's id.
            if (checkAntiShake(it.id)) {
                return@setOnClickListener
            }
            // Only the description is required; order number and contact may be blank.
            if (isNullOrEmpty(mDataBinding.etFeedbackContent.text.toString())) {
                ToastUtils.showShort("反馈内容不能为空")
                return@setOnClickListener
            }
            submitFeedback()
        }

        mDataBinding.etFeedbackContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                try {
                    mDataBinding.tvInputContentLength.text = s.toString().length.toString()
                } catch (e: Exception) {
                    mDataBinding.tvInputContentLength.text = "0"
                }
            }
        })
    }

    private fun loadFeedbackConfig() {
        // Uses the cached config right away; otherwise it waits for the fetched one, which is
        // applied whenever that callback runs.
        val config = MMKVUtil.getInformation<FeedbackConfigBean>("key_mm_feedback_config", null as ByteArray?) as FeedbackConfigBean?
        if (config != null) {
            applyFeedbackConfig(config)
        } else {
            UserInfoManage.getFeedbackConfig {
                applyFeedbackConfig(it)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun applyFeedbackConfig(config: FeedbackConfigBean) {
        categoryTabs.clear()
        config.categorys?.let { categoryTabs.addAll(it) }
        
        if (config.photoLimit > 0) {
            photoLimit = config.photoLimit
        }
        if (config.descriptionLimit > 0) {
            // Assigning filters replaces any filters already on the field; with a limit of 200,
            // input past 200 characters is cut off.
            mDataBinding.etFeedbackContent.filters = arrayOf(InputFilter.LengthFilter(config.descriptionLimit))
        }
        
        if (categoryTabs.isNotEmpty()) {
            categoryTabs[0].isSelected = true
            selectedCategory = categoryTabs[0].category ?: ""
            mDataBinding.showOrderLayout = categoryTabs[0].isShowOrder
            mDataBinding.orderSelectHint = categoryTabs[0].description
        }
        questionTypeAdapter.notifyDataSetChanged()
    }

    private fun submitFeedback() {
        // The dialog stays up until the post finishes; commitFeedback's callback dismisses it.
        val loadingDialog = LoadingDialog.show(this, "提交中...")
        // Keeps only entries with an image path, which leaves out the add slot.
        val filesToUpload = uploadList.filter { !isNullOrEmpty(it.imagePath) }

        if (filesToUpload.isEmpty()) {
            commitFeedback(null, loadingDialog)
            return
        }

        // Each upload's LiveData is expected to emit once, and observe delivers on the main
        // thread, so the list and counter are updated there. An upload whose bean has no imageUrl
        // still counts but adds no URL. For example, three files with one failure commit two URLs
        // once the third result arrives.
        val uploadedCount = AtomicInteger(0)
        val imageUrls = ArrayList<String>()

        filesToUpload.forEach { item ->
            uploadImage(item.imagePath).observe(this) { bean ->
                uploadedCount.incrementAndGet()
                bean.imageUrl?.let { imageUrls.add(it) }
                if (filesToUpload.size == uploadedCount.get()) {
                    commitFeedback(imageUrls, loadingDialog)
                }
            }
        }
    }

    private fun commitFeedback(imgUrls: ArrayList<String>?, loadingDialog: LoadingDialog?) {
        // The text fields are read when the uploads finish, not when the button was pressed.
        val question = mDataBinding.etFeedbackContent.text.toString()
        val order = mDataBinding.etOrder.text.toString()
        val contact = mDataBinding.etContact.text.toString()

        postFeedback(selectedCategory, question, order, imgUrls, contact) { errorCode ->
            loadingDialog?.disMissDialog()
            // A non-zero code only closes the dialog, leaving the form filled in so the user can
            // submit again.
            if (errorCode == 0) {
                ToastUtils.showShort("反馈成功")
                finish()
            }
        }
    }

    private fun postFeedback(
        category: String?,
        question: String?,
        order: String?,
        imgUrls: List<String>?,
        contact: String?,
        callback: ((Int) -> Unit)?
    ) {
        // Starts from the common request parameters. order_no falls back to an empty string, and
        // img_urls is sent as an empty array when there are no images.
        val params = JsonUtils.getCommonParamJSONObject().apply {
            put("category", category)
            put("question", question)
            put("order_no", order ?: "")
            
            val urlsArray = JSONArray()
            imgUrls?.forEach { url ->
                urlsArray.put(url)
            }
            put("img_urls", urlsArray)
            put("contact", contact)
        }

        WZHttp.post("https://api.example/keyboard/feedback/submit")
            .upJson(params.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(object : HttpCallBack<Int>() {
                override fun onCompleteOk() {
                    callback?.invoke(0)
                }

                // Errors are logged and reported to the caller as code 1.
                override fun onError(e: HttpResponseException) {
                    logD(e.code.toString() + e.message)
                    callback?.invoke(1)
                }

                override fun onSuccess(t: Int?) {
                    callback?.invoke(0)
                }
            })
    }

    /**
     * Returns at once and emits later from the upload callbacks. A blank path yields a LiveData
     * that never emits, which is why submitFeedback filters those paths out before counting.
     */
    private fun uploadImage(url: String?): MutableLiveData<UploadFileResultBean> {
        val resultLiveData = MutableLiveData<UploadFileResultBean>()
        if (isNullOrEmpty(url)) {
            return resultLiveData
        }
        
        val localFile = File(url!!)
        // The file is sent under the form field name "file" with its own file name.
        val postData = FileUploadEntity().apply {
            mName = "file"
            mFileName = localFile.name
            mFile = localFile
        }
        
        val headers = HashMap<String, String>()
        
        val request = MultipartRequest(
            "https://api.example/keyboard/upload",
            null,
            true,
            postData,
            object : Response.FileUploadListener {
                // A failure still posts an empty bean so the waiting counter in submitFeedback
                // moves on.
                override fun onError(e: ResponseError?) {
                    logD("onError : ")
                    resultLiveData.postValue(UploadFileResultBean())
                }

                // A blank body is treated like a failure; otherwise the JSON body is parsed with
                // Gson into the result bean.
                override fun onSuccess(response: String?) {
                    if (response == null || StringUtils.isBlank(response)) {
                        resultLiveData.postValue(UploadFileResultBean())
                    } else {
                        val bean = GsonUtil.gson.fromJson(response, UploadFileResultBean::class.java)
                        resultLiveData.postValue(bean)
                    }
                }
            }
        )
        
        // Each request gets its own client with a 15-second read timeout.
        VolleyHttp.Builder()
            .readTimeout(15, TimeUnit.SECONDS)
            .build()
            .execute(request)
            
        return resultLiveData
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun takeSuccess(result: TResult) {
        super.takeSuccess(result)
        // Only the first returned image is used, matching the single-image pick, and a blank path
        // is ignored.
        result.images?.let { images ->
            if (images.isNotEmpty()) {
                val path = images[0].originalPath
                if (path == null || StringUtils.isBlank(path)) {
                    return
                }
                
                // At the photo limit the trailing "Add Photo" slot itself takes the image
                if (uploadList.size == photoLimit) {
                    uploadAdapter.getItem(uploadList.size - 1).apply {
                        imagePath = path
                        uploadType = FeedbackUploadBean.TYPE_IMAGE
                    }
                    uploadAdapter.notifyItemChanged(uploadList.size - 1)
                } else {
                    // Below the limit, the image is inserted just before the add slot, so the slot
                    // stays last. For example, [img, ADD] becomes [img, img, ADD].
                    uploadList.add(uploadList.size - 1, FeedbackUploadBean().apply {
                        imagePath = path
                        uploadType = FeedbackUploadBean.TYPE_IMAGE
                    })
                    uploadAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
