package com.talratra.guang.channel.library;

public final class R {
}
