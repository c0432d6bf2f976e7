package com.garsafen.base.share;

/**
 * 分享结果监听，通过 ShareExecutor.registerShareListener 注册
 */
public interface MkShareListener {
}
