/*
 * Reports through an OnRemoveListener when an ad view is taken off its parent. With a child given,
 * it watches the parent's hierarchy changes for that exact child; without one, it adds a
 * zero-sized ObservableRemoveView to the parent and relays that view's removal. notifyRemove
 * ignores a null listener and swallows any exception the listener throws.
 */
package com.talratra.guang.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

import com.talratra.guang.pack.view.ObservableRemoveView;

public class AdViewRemoveHandle {

    public static void regAdView(ViewGroup parent, ObservableRemoveView.OnRemoveListener listener){
    }

    public static void regAdView(ViewGroup parent, View child,ObservableRemoveView.OnRemoveListener listener){
        if (null == parent){
            return;
        }

        //非ViewParent方式挂载广告
        if (null != child){
            // A ViewGroup holds one hierarchy-change listener, so this replaces any earlier one;
            // the child is matched by reference.
            parent.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View p, View c) {

                }

                @Override
                public void onChildViewRemoved(View p, View c) {
                    if (null != listener && child == c){
                        notifyRemove(listener);
                    }
                }
            });
        }else {
             //ViewParent方式挂载广告
            ObservableRemoveView removeView = new ObservableRemoveView(parent.getContext());
            //充当占位符 不参与布局计算
            parent.addView(removeView,0, 0);

            removeView.setRemoveListener(()-> notifyRemove(listener));
        }


    }

    public static void notifyRemove(ObservableRemoveView.OnRemoveListener listener){
        if (null == listener){
            return;
        }
        try {
            listener.onRemove();
        }catch (Exception e){

        }
    }
}
