/*
 * A nested static helper turns the app-specific external pictures directory from
 * Context.getExternalFilesDir into a plain path string.
 */
package com.jalmeria.study.a25175Utils;

import android.content.Context;
import android.os.Environment;

public class StorageUtils {

    public static class StorageHelper {

        /**
         * 拍照、选图的存放目录（应用专属的图片目录）
         */
        public static String getCameraDir(Context context) {
            return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
        }
    }
}
