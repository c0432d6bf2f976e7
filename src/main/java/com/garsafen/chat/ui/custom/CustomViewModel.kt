/*
 * Thin view model that gives the custom-persona screens access to a CustomModel built by
 * createModel. Every property and method delegates directly to that model with no state or caching
 * of its own. Callers observe the LiveData the model returns.
 */
package com.garsafen.chat.ui.custom

import androidx.lifecycle.MutableLiveData
import com.garsafen.base.viewmodel.BaseViewModel
import com.garsafen.chat.bean.CategoryInfoBean
import com.garsafen.chat.bean.CustomPersonalBean
import com.garsafen.chat.bean.GenerateInfoAvatarBean

class CustomViewModel :
    BaseViewModel<CustomModel>() {
    override fun createModel(): CustomModel {
        return CustomModel()
    }


    /**
     * The custom getter runs on every read, so each access asks the model again rather than
     * reading a stored field.
     */
    val avatarList : MutableLiveData<MutableList<GenerateInfoAvatarBean>>
        get() = mModel.getAvatarList()

    fun getHistoryList(page : Int, pageNum : Int) : MutableLiveData<MutableList<CustomPersonalBean>>
        = mModel.getHistoryList(page, pageNum)

    val hobbyList: MutableLiveData<MutableList<CategoryInfoBean>>
        get() = mModel.getHobbyList()

    val traitList: MutableLiveData<MutableList<CategoryInfoBean>>
        get() = mModel.getTraitList()

    fun modifyPersonal(gender: Int?, nickname: String?, callName: String?,
        work: String?, hobbies: List<String?>?, traits: List<String?>?, birthday: String?,
        age: Int?, starSign: String?, personalName: String?, avatar: String?,
        type: Int = 0
    ) =
        mModel.modifyPersonal(gender, nickname, callName, work, hobbies, traits,
            birthday, age, starSign, personalName,  avatar, type)


    /**
     * type defaults to 0. CustomPageActivity observes the result and treats a null value as a
     * failed save.
     */
    fun saveCustomPersonal(
        call: String?,
        work: String?,
        hobbies: List<String>?,
        traits: List<String>?,
        personalName: String?,
        type : Int = 0
    )
     = mModel.saveCustomPersonal(call, work, hobbies, traits, personalName, type)

    fun updateStatus(id : Int ?, status: Int) = mModel.updateStatus(id, status)


}
