/*
 * Small replacement for the push SDK's MID storage base: a MID kept under a key, in a file
 * getFileName() below getDirPath().
 */
package com.tencent.android.tpush.stat.storage;

import android.content.Context;

import com.tencent.android.tpush.stat.common.StatLogger;

public abstract class BaseStorage {
    protected Context context;
    protected int priority;
    protected StatLogger logger = new StatLogger();

    protected BaseStorage(Context context, int priority) {
        this.context = context;
        this.priority = priority;
    }

    public abstract int getPriority();

    protected abstract boolean isAvailable();

    protected abstract String loadMid();

    protected abstract void saveMid(String mid);

    protected String getDirPath() {
        return "/.tpush";
    }

    protected String getFileName() {
        return getDirPath() + "/mid.txt";
    }

    /** The MID is kept for this app. */
    protected String getKey() {
        return context.getPackageName();
    }

    /** The saved MID, or null when there is none or the storage is not available. */
    public String readMid() {
        return isAvailable() ? loadMid() : null;
    }

    public void writeMid(String mid) {
        if (isAvailable()) {
            saveMid(mid);
        }
    }
}
