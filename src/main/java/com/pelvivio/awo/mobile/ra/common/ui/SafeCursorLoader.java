/*
 * Wraps a CursorLoader so that any Throwable raised while querying in the background is logged and
 * turned into a null cursor instead of being passed on.
 */
package com.pelvivio.awo.mobile.ra.common.ui;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import androidx.loader.content.CursorLoader;

/**
 * Loader 数据加载异常安全处理类
 */
public class SafeCursorLoader extends CursorLoader {

    public SafeCursorLoader(final Context context, final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public Cursor loadInBackground() {
        try {
            return super.loadInBackground();
        } catch (final Throwable e) {
            Log.e("Error", e.getMessage(), e);
        }
        // A failed query reaches the loader callbacks as a null cursor, so callers must accept
        // null.
        return null;
    }
}
