package com.valtaza.ve.core.epeditor;

import android.os.Handler;
import android.os.Looper;

import com.valtaza.ve.core.IEditListener;

import VideoHandle.EpEditor;

/**
 * Bridges EpEditor's listener, which hears from the editing thread, to an IEditListener: success reports the output
 * path, failure an error, each posted to the handler (the main thread's when null).
 */
public class EditListenerBridge implements EpEditor.OnEditorListener {
    private final IEditListener listener;
    private final String outPath;
    private final Handler handler;

    /**
     * editor is the editor that started the edit.
     */
    public EditListenerBridge(EpVideoEditor editor, IEditListener listener, String outPath, Handler handler) {
        this.listener = listener;
        this.outPath = outPath;
        this.handler = handler != null ? handler : new Handler(Looper.getMainLooper());
    }

    @Override
    public void onSuccess() {
        handler.post(() -> listener.onSuccess(outPath));
    }

    @Override
    public void onFailure() {
        handler.post(() -> listener.onError("could not write " + outPath));
    }

    @Override
    public void onProgress(float progress) {
        handler.post(() -> listener.onProgress((int) (progress * 100)));
    }
}
