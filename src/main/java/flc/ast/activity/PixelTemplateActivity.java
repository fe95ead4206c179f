/*
 * Lists pixel templates in two staggered columns, fetched 20 at a time from StkResApi with urlTemp
 * as the tag and nameTemp as the title. The caller sets both static fields before starting this
 * screen. initData loads page 1 and wires pull-to-refresh and load-more, which move the page
 * counter. Tapping a card renders its image view to a bitmap, stores it in
 * PixelTempEditActivity.sBitmap and opens that editor.
 */
package flc.ast.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import flc.ast.BaseAc;
import flc.ast.adapter.PixelAdapter;
import flc.ast.databinding.ActivityPixelTemplateBinding;

import java.util.List;

import jian.ping.zpcl.R;

import stark.common.api.StkApi;
import stark.common.api.StkResApi;

public class PixelTemplateActivity extends BaseAc<ActivityPixelTemplateBinding> {

    private PixelAdapter pixelAdapter;
    /**
     * Static inputs read in initView and getData; they keep their values after this screen closes.
     */
    public static String nameTemp = "";
    public static String urlTemp = "";

    /**
     * Delay in milliseconds passed to finishLoadMore and finishRefresh. The indicator closes after
     * this delay whether or not the request has returned.
     */
    private int refreshTime = 200;
    /**
     * One-based page number. getData uses page 1 to decide between replacing the list and
     * appending to it.
     */
    private int page = 1;

    @Override
    public int onCreate() {
        return R.layout.activity_pixel_template;
    }

    @Override
    public void initData() {
        // The first load runs before the refresh listeners are set, with page still 1, so it
        // replaces the adapter's empty list.
        getData();
        mDataBinding.refreshLayout.setRefreshHeader(new com.scwang.smart.refresh.header.ClassicsHeader(mContext));
        mDataBinding.refreshLayout.setRefreshFooter(new com.scwang.smart.refresh.footer.ClassicsFooter(mContext));
        // onLoadMore advances the page and onRefresh resets it to 1. getData then uses page == 1
        // to decide between replacing and appending.
        mDataBinding.refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getData();
                mDataBinding.refreshLayout.finishLoadMore(refreshTime);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getData();
                mDataBinding.refreshLayout.finishRefresh(refreshTime);
            }
        });

    }

    @Override
    public void initView() {
        mDataBinding.tvTemplateTitle.setText(nameTemp);
        mDataBinding.tvTemplateTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mDataBinding.rvTemplate.setLayoutManager(layoutManager);
        pixelAdapter = new PixelAdapter();
        mDataBinding.rvTemplate.setAdapter(pixelAdapter);
        pixelAdapter.addChildClickViewIds(R.id.sllPixelAll);
        pixelAdapter.setOnItemClickListener(this);
        pixelAdapter.setOnItemChildClickListener(this);
    }

    private void getData() {
        // 从网络获取数据
        StkResApi.getTagResourceList(null, urlTemp, StkApi.createParamMap(page, 20), new stark.common.base.ResultCallback() {
            @Override
            public void onResult(boolean state, String msg, @Nullable Object netList) {
                List resultBeans = (List) netList;
                // On a failed request, a null result or an empty list, the adapter keeps its
                // current items.
                if (state && netList != null) {
                    if (resultBeans.size() > 0) {
                        if (page == 1) {
                            pixelAdapter.setList(resultBeans);
                        } else {
                            pixelAdapter.addData(resultBeans);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (view.getId() == R.id.sllPixelAll) {
            ImageView imageView = view.findViewById(R.id.ivPixelImg);
            // Uses whatever the image view currently draws; a card whose image has not loaded yet
            // gives that view's current appearance.
            PixelTempEditActivity.sBitmap = ImageUtils.view2Bitmap(imageView);
            startActivity(PixelTempEditActivity.class);
        }
    }
}
