/*
 * Declares a push service that inherits all of its behavior from JCommonService unchanged.
 */
package com.garsafen.chat.service;

import cn.jpush.android.service.JCommonService;

public final class PushService extends JCommonService {
}
