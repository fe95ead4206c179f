/*
 * Lists remote pixel-art entries in a two-column staggered grid with pull-to-refresh and load-more
 * paging, 20 items per page. The page field is shared by both gestures and by getData: refresh
 * resets it to 1 and replaces the list, while load-more increments it and appends. Tapping an
 * item's sllPixelAll view passes its URL, name and thumbnail to PixelDesActivity through that
 * class's static fields.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import flc.ast.BaseAc;
import flc.ast.adapter.PixelAdapter;
import flc.ast.databinding.ActivityPixelDrawingBinding;

import java.util.List;

import jian.ping.zpcl.R;

import stark.common.api.StkApi;
import stark.common.api.StkResApi;
import stark.common.base.ResultCallback;

public class PixelDrawingActivity extends BaseAc<ActivityPixelDrawingBinding> {
    private PixelAdapter pixelAdapter;
    /**
     * Delay in milliseconds passed to finishRefresh and finishLoadMore. The spinners stop after
     * this delay whatever the request returns.
     */
    private int refreshTime = 200;
    private int page = 1;

    /**
     * Requests the current page with 20 items per page. A failed, null or empty result changes
     * nothing, so after a refresh that fails the old list stays visible. The result is cast to a
     * raw List and handed to the adapter unchecked.
     */
    private void getData() {
        StkResApi.getTagResourceList(null, "http://api.pixelres.example/api/tag/getTagResourceList/Rd98cEiXIf9", StkApi.createParamMap(page, 20), new ResultCallback() {
            @Override
            public void onResult(boolean success, String msg, @Nullable Object data) {
                List list = (List) data;
                if (success && list != null && list.size() > 0) {
                    // Page 1 replaces the whole list; any later page is appended to what is
                    // already shown.
                    if (page == 1) {
                        pixelAdapter.setList(list);
                    } else {
                        pixelAdapter.addData(list);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        getData();
        mDataBinding.refreshLayout.setRefreshHeader(new com.scwang.smart.refresh.header.ClassicsHeader(mContext));
        mDataBinding.refreshLayout.setRefreshFooter(new com.scwang.smart.refresh.footer.ClassicsFooter(mContext));
        mDataBinding.refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // getData reads page when it starts, so the number must be updated before the
                // call.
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
    public int onCreate() {
        return R.layout.activity_pixel_drawing;
    }

    @Override
    public void initView() {
        mDataBinding.ivDrawingBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //两列
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mDataBinding.rvDrawing.setLayoutManager(layoutManager);
        pixelAdapter = new PixelAdapter();
        mDataBinding.rvDrawing.setAdapter(pixelAdapter);
        // The child id has to be registered for onItemChildClick to fire for taps on it.
        pixelAdapter.addChildClickViewIds(R.id.sllPixelAll);
        pixelAdapter.setOnItemClickListener(this);
        pixelAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (view.getId() == R.id.sllPixelAll) {
            // All three fields are assigned before startActivity, because PixelDesActivity reads
            // them when it builds its view.
            PixelDesActivity.webUrl = pixelAdapter.getItem(position).getUrl();
            PixelDesActivity.webTitle = pixelAdapter.getItem(position).getName();
            PixelDesActivity.webImg = pixelAdapter.getItem(position).getThumbUrl();
            startActivity(PixelDesActivity.class);
        }
    }
}
