/*
 * Contract for showing and hiding a loading dialog.
 */
package com.talratra.guang.base;

public interface IDialogLoading {

    void showDialog();

    void hideDialog();
}
