package com.valtaza.ve.core;

/**
 * Hears how an edit went, on the main thread.
 */
public interface IEditListener {
    /**
     * The edit is done and its result is the file at path.
     */
    void onSuccess(String path);

    void onError(String msg);

    /**
     * Percent done, 0..100.
     */
    void onProgress(int progress);
}
