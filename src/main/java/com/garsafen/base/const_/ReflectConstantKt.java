/*
 * Holds a fully qualified activity class name and a method name as plain strings. Renaming that
 * class or method breaks any lookup made through these strings.
 */
package com.garsafen.base.const_;

import org.jetbrains.annotations.NotNull;

public final class ReflectConstantKt {
    @NotNull
    public static final String CLASS_SPLASH = "com.garsafen.chat.ui.splash.SplashActivity";

    @NotNull
    public static final String METHOD_SPLASH_HOT_START = "hotStart";
}
