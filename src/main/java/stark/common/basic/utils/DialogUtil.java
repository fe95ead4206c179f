/*
 * Builds a confirm dialog with AlertDialog.Builder but does not show it, so the caller must call
 * show on the result.
 */
package stark.common.basic.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class DialogUtil {

    /** A confirm dialog: confirm runs onConfirm, cancel closes it and runs onCancel. */
    public static Dialog asConfirm(Context context, String title, String content, String cancelText, String confirmText,
                                   Runnable onConfirm, Runnable onCancel, boolean hideCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(content)
                .setPositiveButton(confirmText, (dialog, which) -> {
                    if (onConfirm != null) onConfirm.run();
                });
        // With hideCancel true only the confirm button appears, and cancelText and onCancel go
        // unused. Either button closes the dialog after its click, and null runnables are skipped.
        if (!hideCancel) {
            builder.setNegativeButton(cancelText, (dialog, which) -> {
                if (onCancel != null) onCancel.run();
            });
        }
        return builder.create();
    }
}
