/*
 * Process-wide LiveData channels: input-method switches carrying the InputService and a flag,
 * jumps to the home screen with an Int page selector, and gender changes.
 */
package com.garsafen.chat.datasupply

import androidx.lifecycle.MutableLiveData
import com.garsafen.chat.service.InputService
import kotlin.Pair

val switchInputMethodLiveData = MutableLiveData<Pair<InputService, Boolean>>()//切换键盘livedata
val skipMainLiveData = MutableLiveData<Int>()//跳转首页并切换到指定页面
var genderChangeLiveData = MutableLiveData<Boolean>()//性别改变
