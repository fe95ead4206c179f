package flc.ast.activity;

import stark.common.basic.utils.RxUtil;

/**
 * ClipFilterActivity's delayed export. mode 0 closes the page once the copy is done.
 */
public class SaveVideoTask implements Runnable {
    public final ClipFilterActivity activity;
    public final int mode;

    public SaveVideoTask(ClipFilterActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        RxUtil.create(new ExportCallback(this));
    }
}
