/*
 * Lets the user pick colors from a photo passed in by file path and keeps them as a sorted,
 * de-duplicated list of up to fifteen. start puts the path in the "path" extra, initView decodes
 * that file into the picker's palette and wires the picker listener to the shared mColorList and
 * its adapter. On leaving by either back route, the picked colors are stored with the path and a
 * timestamp.
 */
package flc.ast.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;

import flc.ast.BaseAc;
import flc.ast.adapter.ColorAdapter;
import flc.ast.bean.ColorBean;
import flc.ast.databinding.ActivityImageColorBinding;
import flc.ast.views.CollectManager;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

import jian.ping.zpcl.R;

import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.IntentUtil;

public class ImageColorActivity extends BaseAc<ActivityImageColorBinding> {

    private String mPhotoPath;
    private ColorAdapter mColorAdapter;
    /**
     * A TreeSet, so re-picking a color adds nothing and the list shows in string order rather than
     * pick order.
     */
    private Set<String> mColorList;

    public static void start(Context context, String path) {
        Intent intent = IntentUtil.getIntent(context, ImageColorActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_image_color;
    }

    @Override
    public void initView() {
        mColorList = new TreeSet<>();
        mPhotoPath = getIntent().getStringExtra("path");

        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.rvColor.setLayoutManager(new GridLayoutManager(mContext, 5));
        mColorAdapter = new ColorAdapter();
        mDataBinding.rvColor.setAdapter(mColorAdapter);

        com.skydoves.colorpickerview.flag.FlagView flagView = new com.skydoves.colorpickerview.flag.BubbleFlag(this);
        flagView.setFlagMode(com.skydoves.colorpickerview.flag.FlagMode.FADE);

        // A blank or missing path leaves the palette null instead of decoding a file.
        Bitmap bitmap = StringUtils.isSpace(mPhotoPath) ? null : BitmapFactory.decodeFile(mPhotoPath);
        mDataBinding.colorPickerView.setPaletteDrawable(bitmap != null ? new BitmapDrawable(Utils.getApp().getResources(), bitmap) : null);

        mDataBinding.colorPickerView.setFlagView(flagView);
        //取色后加入颜色列表，最多15个
        mDataBinding.colorPickerView.setColorListener(new com.skydoves.colorpickerview.listeners.ColorEnvelopeListener() {
            @Override
            public void onColorSelected(com.skydoves.colorpickerview.ColorEnvelope envelope, boolean fromUser) {
                // Ignores picks that come too soon after the last one, which keeps a drag from
                // adding a burst of colors.
                if (FastClickUtil.isFastClick()) return;
                String hexCode = envelope.getHexCode();
                // The limit counts distinct colors: at 15 stored, every further pick is refused
                // with a toast, even a color already in the set.
                if (mColorList.size() < 15) {
                    // Drops the first two hex digits, the alpha pair in the picker's code, so
                    // "FF12AB34" is stored as "#12AB34".
                    mColorList.add("#" + hexCode.substring(2));
                    mColorAdapter.setList(mColorList);
                } else {
                    ToastUtils.showShort(R.string.Optional15);
                }
            }
        });
    }

    @Override
    public void initData() {

    }


    private void saveRecord() {
        // Nothing is stored when no color was picked.
        if (CollectionUtils.isEmpty(mColorList)) return;
        ArrayList<String> colors = new ArrayList<>();
        for (String color : mColorList) {
            colors.add(color);
        }
        // Copies the set into a list so the record keeps the sorted order, together with the
        // source path and the current time.
        CollectManager.getInstance().add(new ColorBean(mPhotoPath, colors, System.currentTimeMillis()));
    }

    @Override
    public void onBackPressed() {
        saveRecord();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivBack) {
            // Goes through onBackPressed so the header back button saves the record the same way
            // the system back key does.
            onBackPressed();
        }
    }
}
