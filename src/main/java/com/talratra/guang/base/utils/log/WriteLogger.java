/*
 * Appends text lines to a file under the app's "log" directory, running one task per writeContent
 * call on the utilcode IO thread pool. The file name is fixed at construction, and a file already
 * over 256 MB is deleted before the next append, so the log starts over.
 */
package com.talratra.guang.base.utils.log;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.talratra.guang.base.services.IModuleSceneAdProvider;
import com.talratra.guang.base.services.ModuleProvider;
import com.talratra.guang.base.utils.FileUtil;

import java.io.File;

public class WriteLogger {

    public final String fileName;

    /**
     * Null or empty names fall back to "ygsdk_other.txt", so fileName is never empty after
     * construction.
     */
    public WriteLogger(@Nullable String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            fileName = "ygsdk_other.txt";
        }
        this.fileName = fileName;
    }

    public void writeContent(String msg) {
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() {
                // If the module provider has no Application, the task returns and the line is
                // dropped.
                Application application = ModuleProvider.getProvider(IModuleSceneAdProvider.class).getApplication();
                if (application == null) {
                    return null;
                }
                File logDir = FileUtil.getFileDir(application, "log");
                File dateFile = new File(logDir, fileName);
                // 文件大于256M,删除重新写
                long fileSpace = FileUtil.getFileSize(dateFile);
                // The size is checked before writing, so the file can exceed the limit by up to
                // one message before it is deleted on a later call.
                final long cut = 256 * 1024 * 1024;
                if (dateFile.exists() && (fileSpace > cut)) {
                    FileUtil.deleteFile(dateFile.getPath());
                }
                // Append mode keeps earlier lines, and a newline follows each message.
                FileIOUtils.writeFileFromString(dateFile, msg + "\n", true);
                return null;
            }

            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onCancel() {

            }

            // Failures and cancellation are swallowed, so the caller never learns whether a line
            // was written.
            @Override
            public void onFail(Throwable t) {

            }
        });
    }
}
