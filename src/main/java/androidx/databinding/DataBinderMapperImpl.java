/*
 * Maps each layout resource id to the constructor of its binding class, so that the data binding
 * runtime can build a binding around an inflated root view. The static table is filled once, when
 * the class loads. getDataBinder looks up the layout id and calls the stored constructor with the
 * component and root view. getLayoutId goes the other way: it turns a root view's tag back into a
 * layout id by looking up the layout's name.
 */
package androidx.databinding;

import android.util.SparseArray;
import android.view.View;

import com.blankj.utilcode.util.Utils;

import java.util.function.BiFunction;

import jian.ping.zpcl.R;

/**
 * The app's layout-to-binding table, as a data binding build generates it. Each layout maps to the constructor of its
 * binding: the Impl where the layout has one, else the binding class itself.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by layout id. A second put for the same id would replace the earlier constructor, so
     * each layout appears once.
     */
    private static final SparseArray<BiFunction<DataBindingComponent, View, ViewDataBinding>> BINDERS = new SparseArray<>();

    static {
        // Each entry is a constructor reference taking (component, root view), so the layouts from
        // the pixel drawing library share one table with the app's own layouts.
        BINDERS.put(R.layout.activity_home, flc.ast.databinding.ActivityHomeBinding::new);
        BINDERS.put(R.layout.activity_clip, flc.ast.databinding.ActivityClipBindingImpl::new);
        BINDERS.put(R.layout.activity_clip_crop, flc.ast.databinding.ActivityClipCropBindingImpl::new);
        BINDERS.put(R.layout.activity_clip_filter, flc.ast.databinding.ActivityClipFilterBindingImpl::new);
        BINDERS.put(R.layout.activity_clip_format, flc.ast.databinding.ActivityClipFormatBindingImpl::new);
        BINDERS.put(R.layout.activity_clip_full, flc.ast.databinding.ActivityClipFullBindingImpl::new);
        BINDERS.put(R.layout.activity_clip_invert, flc.ast.databinding.ActivityClipInvertBindingImpl::new);
        BINDERS.put(R.layout.activity_clip_speed, flc.ast.databinding.ActivityClipSpeedBindingImpl::new);
        BINDERS.put(R.layout.activity_clip_stickers, flc.ast.databinding.ActivityClipStickersBindingImpl::new);
        BINDERS.put(R.layout.activity_clip_writing, flc.ast.databinding.ActivityClipWritingBinding::new);
        BINDERS.put(R.layout.activity_select_video, flc.ast.databinding.ActivitySelectVideoBinding::new);
        BINDERS.put(R.layout.activity_select_picture, flc.ast.databinding.ActivitySelectPictureBinding::new);
        BINDERS.put(R.layout.activity_image_color, flc.ast.databinding.ActivityImageColorBinding::new);
        BINDERS.put(R.layout.activity_photograph_color, flc.ast.databinding.ActivityPhotographColorBinding::new);
        BINDERS.put(R.layout.activity_shot_pho, flc.ast.databinding.ActivityShotPhoBinding::new);
        BINDERS.put(R.layout.activity_photo_color, flc.ast.databinding.ActivityPhotoColorBinding::new);
        BINDERS.put(R.layout.activity_photo_show, flc.ast.databinding.ActivityPhotoShowBinding::new);
        BINDERS.put(R.layout.item_photo_color, flc.ast.databinding.ItemPhotoColorBinding::new);
        BINDERS.put(R.layout.item_photo_re, flc.ast.databinding.ItemPhotoReBinding::new);
        BINDERS.put(R.layout.activity_pixel_canvas_size, flc.ast.databinding.ActivityPixelCanvasSizeBinding::new);
        BINDERS.put(R.layout.activity_pixel_create, flc.ast.databinding.ActivityPixelCreateBinding::new);
        BINDERS.put(R.layout.activity_complete_pixel_create, flc.ast.databinding.ActivityCompletePixelCreateBinding::new);
        BINDERS.put(R.layout.activity_pixel_drawing, flc.ast.databinding.ActivityPixelDrawingBinding::new);
        BINDERS.put(R.layout.activity_pixel_des, flc.ast.databinding.ActivityPixelDesBinding::new);
        BINDERS.put(R.layout.activity_pixel_template, flc.ast.databinding.ActivityPixelTemplateBinding::new);
        BINDERS.put(R.layout.activity_pixel_temp_edit, flc.ast.databinding.ActivityPixelTempEditBinding::new);
        BINDERS.put(R.layout.activity_pixel_draw_import_img, com.valtaza.pixeldraw.lib.databinding.ActivityPixelDrawImportImgBinding::new);
        BINDERS.put(R.layout.activity_pixel_draw_preview, com.valtaza.pixeldraw.lib.databinding.ActivityPixelDrawPreviewBinding::new);
        BINDERS.put(R.layout.activity_pixel_draw_edit, com.valtaza.pixeldraw.lib.databinding.ActivityPixelDrawEditBinding::new);
        BINDERS.put(R.layout.activity_pixel_draw_ret, com.valtaza.pixeldraw.lib.databinding.ActivityPixelDrawRetBinding::new);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An id that is not in the table gives null, and the method then returns null instead of
        // throwing.
        BiFunction<DataBindingComponent, View, ViewDataBinding> binder = BINDERS.get(layoutId);
        return binder == null ? null : binder.apply(bindingComponent, view);
    }

    /** No layout here binds several roots. */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Accepts only tags of the form "layout/<name>_0" and returns 0 for anything else. A null
        // tag throws here.
        if (!tag.startsWith("layout/") || !tag.endsWith("_0")) return 0;
        // Strips the "layout/" prefix and the two-character "_0" suffix. For example,
        // "layout/activity_home_0" becomes "activity_home".
        String name = tag.substring("layout/".length(), tag.length() - 2);
        // Resolves the name among the app's layout resources. getIdentifier returns 0 when no
        // layout has that name.
        return Utils.getApp().getResources().getIdentifier(name, "layout", Utils.getApp().getPackageName());
    }

    /** The layouts declare no variables. */
    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
