/*
 * Finds eleven views of a clip screen with a text field in an already inflated root view, keeps
 * them in public final fields, and then tags the root with this binding. Every ViewDataBinding
 * hook is overridden to do nothing or return false. The class therefore only offers typed view
 * lookup, with no variables, observed fields or binding expressions.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jian.ping.zpcl.R;

public class ActivityClipWritingBinding extends ViewDataBinding {
    public final VideoView videoView;
    public final TextView tvWritingText;
    public final TextView tvTime;
    public final TextView tvTotalTime;
    public final EditText etText;
    public final TextView ivClipBack;
    public final ImageView ivClipExport;
    public final ImageView ivClipStartPlay;
    public final ImageView ivClipFullScreen;
    public final ImageView ivWritingClose;
    public final TextView ivWritingShow;

    public ActivityClipWritingBinding(DataBindingComponent bindingComponent, View root) {
        // Passing 0 as the observed-field count matches onFieldChange, which never reacts to a
        // change.
        super(bindingComponent, root, 0);
        // Some ids differ from the field names: videoView comes from VideoClip, tvTime from
        // tvClipTime1 and tvTotalTime from tvClipTime2. findViewById returns null for an id
        // missing from root, so the matching field would stay null.
        videoView = root.findViewById(R.id.VideoClip);
        tvWritingText = root.findViewById(R.id.tvWritingText);
        tvTime = root.findViewById(R.id.tvClipTime1);
        tvTotalTime = root.findViewById(R.id.tvClipTime2);
        etText = root.findViewById(R.id.etText);
        ivClipBack = root.findViewById(R.id.ivClipBack);
        ivClipExport = root.findViewById(R.id.ivClipExport);
        ivClipStartPlay = root.findViewById(R.id.ivClipStartPlay);
        ivClipFullScreen = root.findViewById(R.id.ivClipFullScreen);
        ivWritingClose = root.findViewById(R.id.ivWritingClose);
        ivWritingShow = root.findViewById(R.id.ivWritingShow);
        // This runs after every lookup, so the root is tagged with a fully initialised binding.
        setRootTag(root);
    }

    /**
     * This is a no-op because executeBindings is empty, so there is nothing to mark for
     * recomputation.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Returning false means the binding never has work pending, so executePendingBindings has
        // nothing to flush.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No layout variable exists, so every variableId is reported as unknown.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
