package flc.ast.views;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import flc.ast.bean.ColorBean;

/**
 * Keeps the saved colour records, newest first, as JSON in a file in the app's files folder.
 */
public class CollectManager {

    private static CollectManager sInstance;

    public static synchronized CollectManager getInstance() {
        if (sInstance == null) {
            sInstance = new CollectManager();
        }
        return sInstance;
    }

    public synchronized void add(ColorBean bean) {
        List<ColorBean> records = getAll();
        records.add(0, bean);
        FileIOUtils.writeFileFromString(getFile(), new Gson().toJson(records));
    }

    public synchronized List<ColorBean> getAll() {
        // A missing file reads as null, and Gson gives null for it.
        List<ColorBean> records = new Gson().fromJson(FileIOUtils.readFile2String(getFile()),
                new TypeToken<List<ColorBean>>() {}.getType());
        return records != null ? records : new ArrayList<>();
    }

    private static File getFile() {
        return new File(Utils.getApp().getFilesDir(), "color_records.json");
    }
}
