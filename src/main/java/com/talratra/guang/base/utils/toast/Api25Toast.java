package com.talratra.guang.base.utils.toast;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * Toast subclass that holds the reflective hooks used to guard the toast's internal handler on API
 * level 25.
 */
public class Api25Toast extends Toast {
    public static Field tnField;
    public static Field handlerField;

    static {
        try {
            tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            handlerField = tnField.getType().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
        } catch (Exception ignored) {
        }
    }

    /**
     * Construct an empty Toast object. You must call {@link #setView} before you
     * can call {@link #show}.
     *
     * @param context The context to use. Usually your {@link Application}
     *                or {@link Activity} object.
     */
    public Api25Toast(Context context) {
        super(context);
    }

    /**
     * Replaces the toast's internal handler with a wrapper that catches exceptions thrown while
     * handling messages. Any failure is only printed and leaves the toast as it was.
     */
    public static void hook(Toast toast) {
        try {
            Object tn = tnField.get(toast);
            Handler preHandler = (Handler) handlerField.get(tn);
            handlerField.set(tn, new Api25ToastTnSafelyHandlerWarpper(preHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
