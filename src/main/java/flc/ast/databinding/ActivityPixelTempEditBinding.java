package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valtaza.pixeldraw.lib.view.PixelDrawView;

import jian.ping.zpcl.R;

public class ActivityPixelTempEditBinding extends ViewDataBinding {
    public final ImageView a;
    public final ImageView b;
    public final TextView c;
    public final ImageView d;
    public final TextView e;
    public final ImageView f;
    public final ImageView g;
    public final TextView h;
    public final ImageView i;
    public final ImageView j;
    public final PixelDrawView k;
    public final RecyclerView l;
    public final TextView m;

    public ActivityPixelTempEditBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        a = root.findViewById(R.id.ivTempHome);
        b = root.findViewById(R.id.ivTempFill);
        c = root.findViewById(R.id.tvTempClear);
        d = root.findViewById(R.id.ivTempErase);
        e = root.findViewById(R.id.tvTempComplete);
        f = root.findViewById(R.id.ivTempPen);
        g = root.findViewById(R.id.ivTempRedo);
        h = root.findViewById(R.id.tvTempSave);
        i = root.findViewById(R.id.ivTempCurColor);
        j = root.findViewById(R.id.ivTempUndo);
        k = root.findViewById(R.id.pixelDrawView);
        l = root.findViewById(R.id.rvTempColor);
        m = root.findViewById(R.id.tvTempBack);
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
