package flc.ast.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The crop screen's player: it takes the largest size of the picture's shape that fits its space, read from the file
 * when the path is set, so the crop frame over it is measured in the picture's proportions.
 */
public class MyFullScreen extends VideoView {
    private int pictureWidth, pictureHeight;

    public MyFullScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVideoPath(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            pictureWidth = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            pictureHeight = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            retriever.release();
        } catch (Exception e) {
            pictureWidth = pictureHeight = 0;
        }
        super.setVideoPath(path);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec), height = MeasureSpec.getSize(heightMeasureSpec);
        if (pictureWidth > 0 && pictureHeight > 0) {
            if (pictureWidth * height > width * pictureHeight) height = width * pictureHeight / pictureWidth;
            else width = height * pictureWidth / pictureHeight;
        }
        setMeasuredDimension(width, height);
    }
}
