/*
 * Holds the views of the crop and rotate screen as public final fields, each set once by the
 * constructor. Besides the MyFullScreen player and its play, full screen, export and back controls
 * and time labels, there is a MyCutView. Cut and rotate each have a StkLinearLayout, a TextView
 * label, a TextView indicator and an options StkLinearLayout. There are six cut choices, numbered
 * 0 to 5, and four rotate choices: left, right, horizontal and vertical. Each choice pairs a
 * StkLinearLayout with a TextView.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import flc.ast.utils.MyCutView;
import flc.ast.utils.MyFullScreen;

import stark.common.basic.view.container.StkLinearLayout;

/**
 * Views of the activity_clip_crop layout; ActivityClipCropBindingImpl binds them.
 */
public abstract class ActivityClipCropBinding extends ViewDataBinding {
    public final MyFullScreen videoView;
    public final MyCutView cutView;
    /**
     * ivClipBack is a TextView despite its prefix, and so are ivClipCutIndicator and
     * ivClipRotateIndicator.
     */
    public final TextView ivClipBack;
    public final TextView ivClipCutIndicator;
    public final ImageView ivClipExport;
    public final ImageView ivClipFullScreen;
    public final TextView ivClipRotateIndicator;
    public final ImageView ivClipStartPlay;
    public final ImageView ivCropClose;
    public final StkLinearLayout slClipCut;
    public final StkLinearLayout cutOptionsLayout;
    public final StkLinearLayout slClipRotate;
    public final StkLinearLayout rotateOptionsLayout;
    /**
     * The cut choices run from 0 to 5, each a container field followed by the text field with the
     * same digit.
     */
    public final StkLinearLayout sllCut0;
    public final TextView tvCut0;
    public final StkLinearLayout sllCut1;
    public final TextView tvCut1;
    public final StkLinearLayout sllCut2;
    public final TextView tvCut2;
    public final StkLinearLayout sllCut3;
    public final TextView tvCut3;
    public final StkLinearLayout sllCut4;
    public final TextView tvCut4;
    public final StkLinearLayout sllCut5;
    public final TextView tvCut5;
    public final TextView tvClipCut;
    public final TextView tvClipRotate;
    public final TextView tvCurrentTime;
    public final TextView tvTotalTime;
    /**
     * tvHorizontal, tvLeft, tvRight and tvVertical are StkLinearLayouts despite their prefix;
     * their labels are the matching fields with a Text suffix.
     */
    public final StkLinearLayout tvHorizontal;
    public final TextView tvHorizontalText;
    public final StkLinearLayout tvLeft;
    public final TextView tvLeftText;
    public final StkLinearLayout tvRight;
    public final TextView tvRightText;
    public final StkLinearLayout tvVertical;
    public final TextView tvVerticalText;

    /**
     * The 37 views arrive in the order the fields are declared. Many share a type, so an argument
     * moved by one place still compiles but lands in the neighbouring field.
     */
    protected ActivityClipCropBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MyFullScreen videoView,
            MyCutView cutView,
            TextView ivClipBack,
            TextView ivClipCutIndicator,
            ImageView ivClipExport,
            ImageView ivClipFullScreen,
            TextView ivClipRotateIndicator,
            ImageView ivClipStartPlay,
            ImageView ivCropClose,
            StkLinearLayout slClipCut,
            StkLinearLayout cutOptionsLayout,
            StkLinearLayout slClipRotate,
            StkLinearLayout rotateOptionsLayout,
            StkLinearLayout sllCut0,
            TextView tvCut0,
            StkLinearLayout sllCut1,
            TextView tvCut1,
            StkLinearLayout sllCut2,
            TextView tvCut2,
            StkLinearLayout sllCut3,
            TextView tvCut3,
            StkLinearLayout sllCut4,
            TextView tvCut4,
            StkLinearLayout sllCut5,
            TextView tvCut5,
            TextView tvClipCut,
            TextView tvClipRotate,
            TextView tvCurrentTime,
            TextView tvTotalTime,
            StkLinearLayout tvHorizontal,
            TextView tvHorizontalText,
            StkLinearLayout tvLeft,
            TextView tvLeftText,
            StkLinearLayout tvRight,
            TextView tvRightText,
            StkLinearLayout tvVertical,
            TextView tvVerticalText) {
        // The first three arguments go unchanged to ViewDataBinding before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.videoView = videoView;
        this.cutView = cutView;
        this.ivClipBack = ivClipBack;
        this.ivClipCutIndicator = ivClipCutIndicator;
        this.ivClipExport = ivClipExport;
        this.ivClipFullScreen = ivClipFullScreen;
        this.ivClipRotateIndicator = ivClipRotateIndicator;
        this.ivClipStartPlay = ivClipStartPlay;
        this.ivCropClose = ivCropClose;
        this.slClipCut = slClipCut;
        this.cutOptionsLayout = cutOptionsLayout;
        this.slClipRotate = slClipRotate;
        this.rotateOptionsLayout = rotateOptionsLayout;
        this.sllCut0 = sllCut0;
        this.tvCut0 = tvCut0;
        this.sllCut1 = sllCut1;
        this.tvCut1 = tvCut1;
        this.sllCut2 = sllCut2;
        this.tvCut2 = tvCut2;
        this.sllCut3 = sllCut3;
        this.tvCut3 = tvCut3;
        this.sllCut4 = sllCut4;
        this.tvCut4 = tvCut4;
        this.sllCut5 = sllCut5;
        this.tvCut5 = tvCut5;
        this.tvClipCut = tvClipCut;
        this.tvClipRotate = tvClipRotate;
        this.tvCurrentTime = tvCurrentTime;
        this.tvTotalTime = tvTotalTime;
        this.tvHorizontal = tvHorizontal;
        this.tvHorizontalText = tvHorizontalText;
        this.tvLeft = tvLeft;
        this.tvLeftText = tvLeftText;
        this.tvRight = tvRight;
        this.tvRightText = tvRightText;
        this.tvVertical = tvVertical;
        this.tvVerticalText = tvVerticalText;
    }
}
