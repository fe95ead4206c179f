package com.valtaza.ve;

import com.valtaza.ve.core.epeditor.EpVideoEditor;

/**
 * Holds the app's one video editor.
 */
public class VideoEditHelper {
    public static final EpVideoEditor editor = new EpVideoEditor();
}
