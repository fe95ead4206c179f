/*
 * Robolectric tests of the home screen as a hub: each entry view must start its own activity,
 * template tags loaded from the local resource server must open the template list, and saved
 * colour and drawing records must appear in the home lists and reopen. Records are written
 * straight into CollectManager and PdDbUtil before HomeActivity starts, so the lists can show them
 * as soon as the screen is created.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtaza.pixeldraw.lib.db.PdDbUtil;
import com.valtaza.pixeldraw.lib.db.PdRecord;
import com.valtaza.pixeldraw.lib.ui.PixelDrawEditActivity;
import com.valtaza.pixeldraw.lib.ui.PixelDrawImportActivity;
import com.valtaza.pixeldraw.lib.view.PixelCell;
import com.valtaza.pixeldraw.lib.view.PixelDrawRetInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import flc.ast.activity.HomeActivity;
import flc.ast.activity.PhotoShowActivity;
import flc.ast.activity.PhotographColorActivity;
import flc.ast.activity.PixelCanvasSizeActivity;
import flc.ast.activity.PixelDrawingActivity;
import flc.ast.activity.PixelTemplateActivity;
import flc.ast.activity.SelectPictureActivity;
import flc.ast.activity.SelectVideoActivity;
import flc.ast.activity.ShotPhoActivity;
import flc.ast.bean.ColorBean;
import flc.ast.views.CollectManager;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        // The resource server must be running before the home screen starts, because the template
        // list is filled from it.
        AppTestSupport.ensureResServer();
        HomeActivity home = AppTestSupport.startHome();
        // getNextStartedActivity removes the intent it returns, so the entries can be clicked one
        // after another on the same home instance.
        assertOpens(home, home.mDataBinding.tvVideo, SelectVideoActivity.class);
        assertOpens(home, home.mDataBinding.tvPictureColor, SelectPictureActivity.class);
        assertOpens(home, home.mDataBinding.tvCameraColor, PhotographColorActivity.class);
        assertOpens(home, home.mDataBinding.tvShotPhoto, ShotPhoActivity.class);
        assertOpens(home, home.mDataBinding.tvNewPixel, PixelCanvasSizeActivity.class);
        assertOpens(home, home.mDataBinding.tvPixelRes, PixelDrawingActivity.class);
        assertOpens(home, home.mDataBinding.tvImport, PixelDrawImportActivity.class);

        // The template tags come from the resource server; a tag opens its templates.
        RecyclerView tags = home.mDataBinding.rvTemplates;
        AppTestSupport.waitFor(() -> tags.getChildCount() > 0, 10000);
        tags.getChildAt(0).performClick();
        AppTestSupport.next(home, PixelTemplateActivity.class);
        // The tag click stores that item's url in the static PixelTemplateActivity.urlTemp.
        assertEquals(((flc.ast.adapter.PixelAllAdapter) tags.getAdapter()).getItem(0).getUrl(), PixelTemplateActivity.urlTemp);
    }

    @Test
    public void savedRecordsAreListedAndOpen() {
        // Only the image path of this colour record is checked after the click.
        CollectManager.getInstance().add(new ColorBean("/sdcard/a.png", Arrays.asList("#FF0000", "#00FF00"), 1));
        PixelDrawRetInfo info = new PixelDrawRetInfo();
        // A grid two cells wide, with cell 0 holding the only non-zero colour, which is checked
        // after the drawing reopens.
        info.pixelCells = new PixelCell[]{new PixelCell(0xFF0000FF, 0), new PixelCell(0, 0)};
        info.pixelCountOneRow = 2;
        PdRecord record = new PdRecord();
        record.setName("drawing");
        record.setImgPath("/sdcard/drawing.jpg");
        // The drawing is stored as the JSON from getSaveJson, and the final assertion checks that
        // cell 0's colour survives the round trip into the edit screen.
        record.setDataJson(info.getSaveJson());
        PdDbUtil.insert(record);

        HomeActivity home = AppTestSupport.startHome();
        RecyclerView colors = home.mDataBinding.rvColors;
        RecyclerView drawings = home.mDataBinding.rvDrawings;
        // Each list shows exactly the one record written above.
        assertEquals(1, colors.getAdapter().getItemCount());
        assertEquals(1, drawings.getAdapter().getItemCount());

        colors.getChildAt(0).performClick();
        AppTestSupport.next(home, PhotoShowActivity.class);
        // PhotoShowActivity exposes the clicked record's picture path through the static urlImg.
        assertEquals("/sdcard/a.png", PhotoShowActivity.urlImg);

        drawings.getChildAt(0).performClick();
        PixelDrawEditActivity edit = AppTestSupport.next(home, PixelDrawEditActivity.class);
        assertEquals(0xFF0000FF, edit.mDataBinding.pixelDrawView.getPixelDrawRetInfo().pixelCells[0].color);
    }

    /**
     * Clicks the entry, runs pending main-looper work, then takes the next started intent and
     * compares its target class; if the click started nothing, the null intent makes the test fail
     * with a NullPointerException.
     */
    private static void assertOpens(Activity home, View entry, Class<? extends Activity> screen) {
        entry.performClick();
        AppTestSupport.idle();
        assertEquals(screen.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
