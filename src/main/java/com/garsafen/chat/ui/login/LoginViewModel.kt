/*
 * Gives the UI LoginModel's four network calls by passing each one unchanged to the model built in
 * createModel and returning the model's LiveData as is.
 */
package com.garsafen.chat.ui.login

import com.garsafen.base.viewmodel.BaseViewModel

class LoginViewModel : BaseViewModel<LoginModel>() {

    override fun createModel(): LoginModel {
        return LoginModel()
    }

    fun getVerifyCode(mobile: String) = mModel.getVerifyCode(mobile)

    fun loginOfMobile(mobile: String, verifyCode: String)  = mModel.loginOfMobile(mobile, verifyCode)
    fun oauthLogin(mobile: String)  = mModel.oauthLogin(mobile)

    fun bindPhone(mobile: String, verifyCode: String)  = mModel.bindPhone(mobile, verifyCode)
}
