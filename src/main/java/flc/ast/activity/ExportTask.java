package flc.ast.activity;

import stark.common.basic.utils.RxUtil;

/**
 * ClipCropActivity's delayed export. mode 0 closes the page once the copy is done.
 */
public class ExportTask implements Runnable {
    public final ClipCropActivity activity;
    public final int mode;

    public ExportTask(ClipCropActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        RxUtil.create(new SaveCopyCallback(this));
    }
}
