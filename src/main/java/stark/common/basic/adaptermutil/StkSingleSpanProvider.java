package stark.common.basic.adaptermutil;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The full-row slot that the lists reserve for an ad view (the optional int is its height in dp). No ad service runs
 * in this app, so no item of this type is ever listed and the slot stays an empty row.
 */
public class StkSingleSpanProvider<T> extends BaseItemProvider<T> {
    public static final int ITEM_TYPE = -1001;
    private final int mHeightDp;

    public StkSingleSpanProvider() {
        this(0);
    }

    public StkSingleSpanProvider(int heightDp) {
        mHeightDp = heightDp;
    }

    @Override
    public int getItemViewType() {
        return ITEM_TYPE;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout row = new FrameLayout(parent.getContext());
        int height = (int) (mHeightDp * parent.getResources().getDisplayMetrics().density);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                mHeightDp == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height));
        return new BaseViewHolder(row);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, T item) {
    }
}
