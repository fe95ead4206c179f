package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valtaza.pixeldraw.lib.view.PixelDrawView;

import jian.ping.zpcl.R;

public class ActivityPixelCreateBinding extends ViewDataBinding {
    public final ImageView a;
    public final ImageView b;
    public final TextView c;
    public final ImageView d;
    public final ImageView e;
    public final ImageView f;
    public final TextView g;
    public final ImageView h;
    public final ImageView i;
    public final PixelDrawView j;
    public final RecyclerView k;
    public final TextView l;

    public ActivityPixelCreateBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        a = root.findViewById(R.id.ivCreateBack);
        b = root.findViewById(R.id.ivCreateFill);
        c = root.findViewById(R.id.tvCreateClear);
        d = root.findViewById(R.id.ivCreateErase);
        e = root.findViewById(R.id.ivCreatePen);
        f = root.findViewById(R.id.ivCreateRedo);
        g = root.findViewById(R.id.tvCreateSave);
        h = root.findViewById(R.id.ivCreateCurColor);
        i = root.findViewById(R.id.ivCreateUndo);
        j = root.findViewById(R.id.pixelDrawView);
        k = root.findViewById(R.id.rvCreateColor);
        l = root.findViewById(R.id.tvCreateComplete);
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
