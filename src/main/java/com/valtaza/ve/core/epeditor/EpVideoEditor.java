package com.valtaza.ve.core.epeditor;

import com.valtaza.ve.core.IEditListener;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import stark.common.basic.media.video.VideoFormat;
import stark.common.basic.utils.FileUtil;

/**
 * Edits a video into a new file under the app's /myVideo folder through EpEditor. The listener hears back on the
 * main thread.
 */
public class EpVideoEditor {

    /**
     * Keeps the w x h part of the picture whose top left is (x, y).
     */
    public void cropVideo(String path, int w, int h, int x, int y, IEditListener listener) {
        exec(path, new EpVideo(path).crop(w, h, x, y), VideoFormat.MP4, listener);
    }

    /**
     * Turns the picture by angle degrees anticlockwise (90, 180, 270); flip mirrors it left to right.
     */
    public void rotateVideo(String path, int angle, boolean flip, IEditListener listener) {
        exec(path, new EpVideo(path).rotation(angle, flip), VideoFormat.MP4, listener);
    }

    /**
     * Writes the same video in another container.
     */
    public void convertFormat(String path, VideoFormat format, IEditListener listener) {
        exec(path, new EpVideo(path), format, listener);
    }

    /**
     * Picture and sound at speed times the original pace (0.5 to 2).
     */
    public void changeSpeed(String path, float speed, IEditListener listener) {
        String outPath = FileUtil.generateFilePath("/myVideo", VideoFormat.MP4.getSuffix(), path);
        EpEditor.changePTS(path, outPath, speed, new EditListenerBridge(this, listener, outPath, null));
    }

    private void exec(String path, EpVideo video, VideoFormat format, IEditListener listener) {
        String outPath = FileUtil.generateFilePath("/myVideo", format.getSuffix(), path);
        EpEditor.exec(video, new EpEditor.OutputOption(outPath), new EditListenerBridge(this, listener, outPath, null));
    }
}
