/*
 * Integer codes for which users see the privacy dialog and for the dialog's colour style, numbered
 * 0 and 1 in each group.
 */
package com.talratra.guang.deviceActivate;

public class PrivacyConstants {

    public interface PRIVACY_MODE {

        /** 仅自然量显示隐私弹窗 */
        int MODE_ONLY_NATURE = 0;
        /** 全部显示隐私弹窗 */
        int MODE_ALL = 1;
    }

    public interface PRIVACY_DIALOG_STYLE {

        /** 蓝色 */
        int STYLE_BLUE = 0;
        /** 绿色 */
        int STYLE_GREEN = 1;
    }
}
