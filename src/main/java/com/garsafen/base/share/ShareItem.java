package com.garsafen.base.share;

/**
 * 分享内容，由 ShareManager 交给各个 ShareExecutor
 */
public class ShareItem {
}
