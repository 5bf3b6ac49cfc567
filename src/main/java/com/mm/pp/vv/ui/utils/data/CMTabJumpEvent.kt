package com.mm.pp.vv.ui.utils.data

import androidx.lifecycle.MutableLiveData

/** 切换首页tab的事件，值为tab的下标 */
object CMTabJumpEvent : MutableLiveData<Int>()
