/*
 * Robolectric tests of app-wide plumbing: the picture picker's permission flow, RxUtil's handoff
 * from a worker thread to the main thread, and the generated binding of the clip screen. The
 * permission test opens SelectPictureActivity from HomeActivity twice through openPicker,
 * answering the first request with a denial and the second with a grant.
 */
package flc.ast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.rxjava3.core.ObservableEmitter;

import flc.ast.activity.ClipActivity;
import flc.ast.activity.HomeActivity;
import flc.ast.activity.SelectPictureActivity;
import flc.ast.databinding.ActivityClipBindingImpl;
import jian.ping.zpcl.R;
import stark.common.basic.utils.RxUtil;

@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

    /** Without the media permission the picker asks for it; a denial loads nothing, a grant loads the pictures. */
    @Test
    public void permissionRequestThenDenialOrGrant() {
        HomeActivity home = AppTestSupport.startHome();
        // The picker must ask for exactly this pair, in this order, and both result arrays line up
        // with it index by index.
        String[] media = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};

        SelectPictureActivity picker = openPicker(home, media);
        // Passing back the request code the shadow recorded makes the activity treat this as the
        // answer to its own request.
        picker.onRequestPermissionsResult(shadowOf(picker).getLastRequestedPermission().requestCode, media, denied);
        AppTestSupport.idle();
        // After a denial the grid keeps its VISIBLE state because no load ran.
        assertEquals(View.VISIBLE, picker.mDataBinding.rvSelPicture.getVisibility());

        SelectPictureActivity again = openPicker(home, media);
        AppTestSupport.grant(media);
        again.onRequestPermissionsResult(shadowOf(again).getLastRequestedPermission().requestCode, media, granted);
        // No pictures on this device: the load ran and hid the empty grid.
        AppTestSupport.waitFor(() -> again.mDataBinding.rvSelPicture.getVisibility() == View.GONE, 5000);
    }

    private static SelectPictureActivity openPicker(HomeActivity home, String[] media) {
        // Each click starts a new SelectPictureActivity, and next returns that instance.
        home.mDataBinding.tvPictureColor.performClick();
        SelectPictureActivity picker = AppTestSupport.next(home, SelectPictureActivity.class);
        // The new picker must already have asked for the media permissions.
        assertArrayEquals(media, shadowOf(picker).getLastRequestedPermission().requestedPermissions);
        return picker;
    }

    @Test
    public void rxUtilWorksInTheBackgroundAndDeliversOnTheMainThread() {
        // An array lets the anonymous callback store values, since a captured local must be
        // effectively final; slot 0 holds the worker thread and slot 1 the delivery thread.
        Thread[] threads = new Thread[2];
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void doBackground(ObservableEmitter<String> emitter) {
                threads[0] = Thread.currentThread();
                emitter.onNext("done");
            }

            @Override
            public void accept(String s) {
                threads[1] = Thread.currentThread();
            }
        });
        // threads[1] is set only in accept, which runs after doBackground has emitted, so once it
        // is non-null both slots are filled.
        AppTestSupport.waitFor(() -> threads[1] != null, 5000);
        assertNotEquals(Looper.getMainLooper().getThread(), threads[0]);
        assertEquals(Looper.getMainLooper().getThread(), threads[1]);
    }

    /** A layout with a generated Impl binds each id to the field its screen reads, clickView included. */
    @Test
    public void implBindingMapsTheLayoutsViews() {
        ClipActivity clip = org.robolectric.Robolectric.buildActivity(ClipActivity.class).setup().get();
        assertTrue(clip.mDataBinding instanceof ActivityClipBindingImpl);
        // Each check ties a layout id to the binding field the screen reads; the names differ,
        // e.g. the field tvCurrentTime is bound to tvClipTime1.
        assertEquals(R.id.VideoClip, clip.mDataBinding.videoView.getId());
        assertEquals(R.id.tvClipTime1, clip.mDataBinding.tvCurrentTime.getId());
        assertEquals(R.id.tvClipTime2, clip.mDataBinding.tvTotalTime.getId());
        assertEquals(R.id.clickView, clip.mDataBinding.clickView.getId());
        assertEquals(R.id.bottomTrackView, clip.mDataBinding.trackView.getId());
        // The total-time label starts at a zero duration.
        assertEquals("/00:00", clip.mDataBinding.tvTotalTime.getText().toString());
    }
}
