/*
 * Captures the home screen for inspection. It starts the resource server and the home screen and
 * waits for the templates list to fill. It lets pending work settle, then writes the decor view to
 * target/home.png and prints every visible text. Nothing is asserted beyond the wait not timing
 * out.
 */
package flc.ast;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ImageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import flc.ast.activity.HomeActivity;

/** The app's start under Robolectric (run by start.sh, not by the test suite). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        AppTestSupport.ensureResServer();
        HomeActivity home = AppTestSupport.startHome();
        RecyclerView tags = home.mDataBinding.rvTemplates;
        // Allows up to 10 s of real time for the first template item to arrive.
        AppTestSupport.waitFor(() -> tags.getAdapter().getItemCount() > 0, 10000);
        // Gives about a second of real time, idling after each 50 ms, so callbacks posted late
        // still land before the capture.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            AppTestSupport.idle();
        }
        View root = home.getWindow().getDecorView();
        File png = new File("target/home.png");
        ImageUtils.save(ImageUtils.view2Bitmap(root), png, Bitmap.CompressFormat.PNG);
        System.out.println("Home screen saved to " + png.getAbsolutePath());
        printTexts(root);
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is hidden, so texts in hidden parts are
        // skipped. The walk is depth-first in child order.
        if (view instanceof TextView && view.isShown()) System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
