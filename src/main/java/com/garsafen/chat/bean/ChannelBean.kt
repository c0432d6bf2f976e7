package com.garsafen.chat.bean

import com.garsafen.base.bean.BaseBean
import java.io.Serializable

/**
 * A course channel of TutorialsChannelBean.channelList.
 */
class ChannelBean : BaseBean(), Serializable
