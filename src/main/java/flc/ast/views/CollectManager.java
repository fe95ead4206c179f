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
 * Keeps the saved colour records, newest first, in a JSON file in the app's files folder.
 */
public class CollectManager {

    private static CollectManager sInstance;

    private final File mFile = new File(Utils.getApp().getFilesDir(), "color_records.json");
    private final List<ColorBean> mRecords;

    public static synchronized CollectManager getInstance() {
        if (sInstance == null) {
            sInstance = new CollectManager();
        }
        return sInstance;
    }

    CollectManager() {
        // A missing file reads as null, and Gson gives null for it.
        List<ColorBean> records = new Gson().fromJson(FileIOUtils.readFile2String(mFile),
                new TypeToken<List<ColorBean>>() {}.getType());
        mRecords = records != null ? records : new ArrayList<>();
    }

    public synchronized void add(ColorBean bean) {
        mRecords.add(0, bean);
        FileIOUtils.writeFileFromString(mFile, new Gson().toJson(mRecords));
    }

    public synchronized List<ColorBean> getAll() {
        return new ArrayList<>(mRecords);
    }
}
