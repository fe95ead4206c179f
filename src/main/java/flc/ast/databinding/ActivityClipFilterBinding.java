package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;

/**
 * Views of the activity_clip_filter layout; ActivityClipFilterBindingImpl binds them.
 */
public abstract class ActivityClipFilterBinding extends ViewDataBinding {
    public final VideoView a;
    public final TextView b;
    public final ImageView c;
    public final ImageView d;
    public final ImageView e;
    public final ImageView f;
    public final StkRecycleView g;
    public final TextView tvClipRotateWZ;
    public final TextView h;
    public final TextView i;

    protected ActivityClipFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            VideoView a,
            TextView b,
            ImageView c,
            ImageView d,
            ImageView e,
            ImageView f,
            StkRecycleView g,
            TextView tvClipRotateWZ,
            TextView h,
            TextView i) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.tvClipRotateWZ = tvClipRotateWZ;
        this.h = h;
        this.i = i;
    }
}
