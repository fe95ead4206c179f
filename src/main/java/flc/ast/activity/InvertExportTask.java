package flc.ast.activity;

import stark.common.basic.utils.RxUtil;

/**
 * ClipInvertActivity's delayed export. mode 0 closes the page once the copy is done.
 */
public class InvertExportTask implements Runnable {
    public final ClipInvertActivity activity;
    public final int mode;

    public InvertExportTask(ClipInvertActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        RxUtil.create(new InvertExportCallback(this));
    }
}
