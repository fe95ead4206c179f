/*
 * Runs when a filter conversion fails. It closes the progress dialog opened by addFilter and shows
 * a not-supported toast, leaving videoPath and savePath unchanged.
 */
package flc.ast.activity;

import com.blankj.utilcode.util.ToastUtils;

import jian.ping.zpcl.R;

public class FilterFailureRunnable implements Runnable {
    public final FilterResultListener listener;

    public FilterFailureRunnable(FilterResultListener listener) {
        this.listener =listener;
    }

    @Override
    public void run() {
        listener.activity.dismissDialog();
        ToastUtils.showShort(R.string.Not_support_it);
    }
}
