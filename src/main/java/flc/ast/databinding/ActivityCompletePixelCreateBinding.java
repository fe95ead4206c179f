package flc.ast.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valtaza.pixeldraw.lib.view.PixelDrawRetView;

import jian.ping.zpcl.R;

public class ActivityCompletePixelCreateBinding extends ViewDataBinding {
    public final CheckBox a;
    public final CheckBox b;
    public final ImageView c;
    public final PixelDrawRetView d;
    public final RecyclerView e;
    public final TextView f;
    public final TextView g;

    public ActivityCompletePixelCreateBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        a = root.findViewById(R.id.cbColorNum);
        b = root.findViewById(R.id.cbGridLine);
        c = root.findViewById(R.id.ivCompleteBack);
        d = root.findViewById(R.id.pixelDrawRetView);
        e = root.findViewById(R.id.rvMaterial);
        f = root.findViewById(R.id.tvSave);
        g = root.findViewById(R.id.tvSize);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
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
