/*
 * Drives AdjustActivity under Robolectric and checks what its views and EditorState hold after
 * taps, touches and bar moves. Each test first places a one-row picture in
 * EditorState.currentBitmap, because the screen reads it while starting, and then opens the
 * activity. Colours are read back from the bitmap shown in the preview view and compared within 3
 * per channel. Worked numbers follow from each bar's offset from its default, so brightness 65,
 * contrast 0 and lightness 200 change nothing.
 */
package app.tool.present.video.removeunresource.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.tool.present.video.removeunresource.R;
import unnamed.EditorState;

@RunWith(RobolectricTestRunner.class)
public class AdjustActivityTest {
    /**
     * Set by open, so each test gets its own instance.
     */
    private AdjustActivity activity;

    /** Puts a one-row picture of the given colours into EditorState and opens the screen. */
    private Bitmap open(int... colors) {
        // The colours are laid out left to right, so pixel x of the row holds colors[x] and
        // preview(x) reads the adjusted result for that input.
        Bitmap picture = Bitmap.createBitmap(colors, colors.length, 1, Bitmap.Config.ARGB_8888);
        // This must come before buildActivity, because setup() runs onCreate, and the screen shows
        // this bitmap there.
        EditorState.currentBitmap = picture;
        activity = Robolectric.buildActivity(AdjustActivity.class).setup().get();
        return picture;
    }

    private SeekBar bar(int id) {
        return activity.findViewById(id);
    }

    private Bitmap shown(int id) {
        // Throws ClassCastException if the view's drawable is not a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    private int preview(int x) {
        // The adjusted preview is drawn into the view named Original_Image, so pixel reads come
        // from there.
        return shown(R.id.adjust_iv_Original_Image).getPixel(x, 0);
    }

    private static void assertColor(int r, int g, int b, int actual) {
        String message = "expected (" + r + ", " + g + ", " + b + ") but was " + Integer.toHexString(actual);
        // Alpha is not checked, and each channel may be off by 3 to absorb rounding; 170 passes
        // for anything from 167 to 173.
        assertTrue(message, Math.abs(Color.red(actual) - r) <= 3);
        assertTrue(message, Math.abs(Color.green(actual) - g) <= 3);
        assertTrue(message, Math.abs(Color.blue(actual) - b) <= 3);
    }

    @Test
    public void openShowsThePictureWithTheBarsAtTheirDefaults() {
        Bitmap picture = open(Color.RED);
        // Before any bar moves, both views hold this very Bitmap instance, not a copy.
        assertSame(picture, shown(R.id.adjust_iv_Original_Image));
        assertSame(picture, shown(R.id.adjust_iv_CompareImage));
        assertEquals(View.GONE, activity.findViewById(R.id.adjust_iv_CompareImage).getVisibility());
        int[] ids = { R.id.huebar, R.id.satbar, R.id.brightbar, R.id.contbar, R.id.tempbar, R.id.glowbar,
                R.id.lightbar, R.id.Vibrancebar, R.id.redbar, R.id.greenbar, R.id.bluebar };
        // The expected progress of each bar in ids, by position; the other tests measure their
        // offsets from these values.
        int[] defaults = { 225, 237, 65, 0, 50, 0, 200, 1, 255, 255, 255 };
        for (int i = 0; i < ids.length; i++) {
            assertEquals(defaults[i], bar(ids[i]).getProgress());
        }
    }

    @Test
    public void eachTabShowsItsPanelAloneAndMarksItsTab() {
        open(Color.RED);
        int[] tabs = { R.id.lll_Hue, R.id.lll_Sat, R.id.lll_Br, R.id.lll_Cont, R.id.lll_Temp, R.id.lll_Glow,
                R.id.lll_Lightness, R.id.lll_Vibrance, R.id.lll_RGB };
        int[] panels = { R.id.ll_Hue_Panel, R.id.ll_Saturation_Panel, R.id.ll_Bright_Panel, R.id.ll_Contrast_Panel,
                R.id.ll_Temp_Panel, R.id.ll_Glow_Panel, R.id.ll_Lightness_Panel, R.id.ll_Vibrance_Panel, R.id.ll_RGB_Panel };
        int[] icons = { R.id.ll_Hue, R.id.ll_Sat, R.id.ll_Br, R.id.ll_Cont, R.id.ll_Temp, R.id.ll_Glow,
                R.id.ll_Lightness, R.id.ll_Vibrance, R.id.ll_RGB };
        for (int tab = 0; tab < tabs.length; tab++) {
            // A click must hide every other panel, not only the one shown before, so all nine
            // panels are checked after each click.
            activity.findViewById(tabs[tab]).performClick();
            for (int i = 0; i < tabs.length; i++) {
                assertEquals(i == tab ? View.VISIBLE : View.GONE, activity.findViewById(panels[i]).getVisibility());
                ImageView icon = activity.findViewById(icons[i]);
                if (i == tab) {
                    // The selected tab is marked by a colour filter on its icon, and every other
                    // icon must have none.
                    assertNotNull(icon.getColorFilter());
                } else {
                    assertNull(icon.getColorFilter());
                }
            }
        }
    }

    @Test
    public void previewBarsShowThePreviewChainAndKeepBrightnessAndContrast() {
        open(Color.rgb(100, 100, 100));
        // Contrast 40 gives the factor 1.4, and brightness 95 gives the offset +30 above its
        // default of 65.
        bar(R.id.contbar).setProgress(40);
        bar(R.id.brightbar).setProgress(95);
        // The screen copies these two bars into EditorState as soon as they move, where the next
        // screens can read them.
        assertEquals(95, EditorState.brightnessProgress);
        assertEquals(40, EditorState.contrastProgress);
        // 100 * 1.4 + 30.
        assertColor(170, 170, 170, preview(0));
        bar(R.id.lightbar).setProgress(100);
        // Lightness 100 is 100 below its default of 200, which takes the 170 down to 70.
        assertColor(70, 70, 70, preview(0));
    }

    @Test
    public void hueBarRotatesTheHueAndKeepsGrays() {
        open(Color.rgb(200, 30, 30), Color.rgb(128, 128, 128));
        // 405 is 180 above the hue default of 225.
        bar(R.id.huebar).setProgress(405);
        // +180 turns red to cyan.
        assertColor(0, 102, 102, preview(0));
        // A gray has no hue, so the rotation must leave it unchanged.
        assertColor(128, 128, 128, preview(1));
    }

    @Test
    public void vibranceAndRgbBarsShowTheFullChain() {
        open(Color.rgb(100, 100, 100));
        // Red at 0 removes the red channel entirely, while green and blue stay at 100.
        bar(R.id.redbar).setProgress(0);
        assertColor(0, 100, 100, preview(0));
        // Above 255 a bar brightens its channel: 100 * 510 / 255.
        bar(R.id.redbar).setProgress(510);
        assertColor(200, 100, 100, preview(0));
    }

    @Test
    public void eachChainKeepsTheBarsOfTheOther() {
        open(Color.rgb(200, 30, 30));
        // Lightness 250 is 50 above its default of 200.
        bar(R.id.lightbar).setProgress(250);
        bar(R.id.Vibrancebar).setProgress(0);
        // Vibrance 0 turns the red to its gray of 81, and the full chain adds the lightness of 50.
        assertColor(131, 131, 131, preview(0));
        // Bars of the preview chain are moved after those of the full chain, and they must not
        // drop vibrance, red or lightness; brightness 75 is 10 above its default of 65.
        bar(R.id.redbar).setProgress(0);
        bar(R.id.brightbar).setProgress(75);
        // The preview chain keeps vibrance and red: gray 81 plus brightness 10, red times 0, then
        // the lightness of 50.
        assertColor(50, 141, 141, preview(0));
    }

    @Test
    public void temperatureBarAtItsTopTintsTheSavedFrameOrange() {
        open(Color.WHITE);
        // 100 is the top of this bar, whose default is 50.
        bar(R.id.tempbar).setProgress(100);
        // The tint is checked only in the frame that Next saves.
        activity.findViewById(R.id.adjust_Next).performClick();
        Bitmap frame = EditorState.currentBitmap;
        // The centre pixel is read because the saved frame has the size of the main frame rather
        // than the size of the one-pixel picture.
        assertColor(255, 161, 72, frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2));
    }

    private void touchCompare(int action) {
        long now = SystemClock.uptimeMillis();
        // The touch goes at (1,1) inside the button and is dispatched straight to the view, so the
        // view's touch listener sees it.
        activity.findViewById(R.id.adjust_iv_Compare).dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    @Test
    public void compareShowsTheOriginalOnlyWhileHeld() {
        open(Color.RED);
        View compareImage = activity.findViewById(R.id.adjust_iv_CompareImage);
        touchCompare(MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, compareImage.getVisibility());
        // A MOVE between DOWN and UP must not hide the original.
        touchCompare(MotionEvent.ACTION_MOVE);
        assertEquals(View.VISIBLE, compareImage.getVisibility());
        touchCompare(MotionEvent.ACTION_UP);
        assertEquals(View.GONE, compareImage.getVisibility());
    }

    @Test
    public void nextStoresTheCapturedFrameAndFinishes() {
        Bitmap picture = open(Color.RED);
        View mainFrame = activity.findViewById(R.id.adjust_fl_Main);
        activity.findViewById(R.id.adjust_Next).performClick();
        // Next replaces the picture with a new bitmap captured from adjust_fl_Main, so its size
        // follows that view and not the picture.
        assertNotSame(picture, EditorState.currentBitmap);
        assertEquals(mainFrame.getWidth(), EditorState.currentBitmap.getWidth());
        assertEquals(mainFrame.getHeight(), EditorState.currentBitmap.getHeight());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFinishesAndKeepsThePicture() {
        Bitmap picture = open(Color.RED);
        activity.findViewById(R.id.adjust_Back).performClick();
        // Back leaves the same instance in EditorState, so the adjustments are dropped.
        assertSame(picture, EditorState.currentBitmap);
        assertTrue(activity.isFinishing());
    }
}
