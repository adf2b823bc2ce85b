/*
 * Lets the user adjust the bitmap held in EditorState.currentBitmap with seek bars for hue,
 * saturation, vibrance, brightness, contrast, glow, lightness, per-channel RGB and temperature,
 * and stores a render of the main frame back into EditorState.currentBitmap when Next is pressed.
 * Most bars rerun a four-stage chain that starts from baseBitmap and hands each stage's output to
 * the next through bitmap fields, so the stages must run in the order the two chain methods call
 * them. The last stage shows its result in previewImage. The temperature bar instead sets a color
 * filter on previewImage itself. Tab clicks switch which slider panel is visible, and holding the
 * compare button shows the unedited image over the preview.
 */
package app.tool.present.video.removeunresource.Activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.tool.present.video.removeunresource.R;
import unnamed.EditorState;
import unnamed.RgbColor;

public class AdjustActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Same bitmap object as baseBitmap, taken from EditorState.currentBitmap in onCreate; no stage
     * draws into either, so each chain run starts again from the unedited pixels.
     */
    private Bitmap originalBitmap;
    private ImageView nextButton, backButton;
    /**
     * compareImage holds the unedited bitmap for the press-and-hold comparison; previewImage shows
     * the chain results and carries the temperature filter.
     */
    private ImageView compareButton, compareImage, previewImage;
    /**
     * mainFrame is the view Next renders into the saved bitmap; listPanel is the container that
     * slides up when a tab opens.
     */
    private FrameLayout mainFrame, listPanel;
    private HorizontalScrollView footerScroll;
    private LinearLayout hueButton, hueFilterPanel;
    private LinearLayout saturationButton, saturationFilterPanel;
    private LinearLayout brightnessButton, brightnessFilterPanel;
    private LinearLayout contrastButton, contrastFilterPanel;
    private LinearLayout tempButton, tempFilterPanel;
    private LinearLayout glowButton, glowFilterPanel;
    private LinearLayout lightnessButton, lightnessFilterPanel;
    private LinearLayout rgbButton, rgbFilterPanel;
    private LinearLayout vibranceButton, vibranceFilterPanel;
    /**
     * Tab icons: resetTabColors clears their color filters, while initTabColors and onClick tint
     * them.
     */
    private ImageView hueToggleButton, saturationToggleButton, brightnessToggleButton, contrastToggleButton, tempToggleButton, glowToggleButton, lightnessToggleButton, rgbToggleButton, vibranceToggleButton;
    private TextView hueNameText, saturationNameText, brightnessNameText, contrastNameText, tempNameText, glowNameText, lightnessNameText, rgbNameText, vibranceNameText;
    /**
     * Hue, saturation, brightness, contrast, glow and lightness use PreviewSeekBarListener;
     * vibrance, red, green and blue use FilterSeekBarListener; temperature uses
     * TintSeekBarListener.
     */
    private SeekBar hueSeekBar, saturationSeekBar, brightnessSeekBar, contrastSeekBar, tempSeekBar, glowSeekBar, lightnessSeekBar, vibranceSeekBar, redSeekBar, blueSeekBar, greenSeekBar;

    /**
     * Stage outputs, all null until the first chain run. The preview chain writes hueSatBitmap,
     * brightnessBitmap, glowBitmap and lightnessBitmap, and the full chain writes
     * hueSatVibranceBitmap, brightContBitmap, glowResultBitmap and rgbBitmap. Each run replaces
     * the field with a new bitmap.
     */
    private Bitmap baseBitmap, hueSatBitmap, brightContBitmap, glowBitmap, glowResultBitmap, lightnessBitmap, rgbBitmap, brightnessBitmap, hueSatVibranceBitmap;
    /**
     * Last matrix each stage built; every run creates a fresh one, so settings never pile up
     * across runs.
     */
    private ColorMatrix hueMatrix, tempMatrix, hueSatMatrix, brightContMatrix, brightnessMatrix;
    /**
     * RGB bar values as of the last applyLighting run, and the palette index picked by the last
     * applyColorTint run.
     */
    private int redValue, greenValue, blueValue, tempValue;

    /**
     * 4x5 row-major color matrix, starting as the identity. Indices 0, 6 and 12 are the R, G and B
     * scales, and 4, 9 and 14 the offsets. applyLighting writes this array and
     * applyLightnessFilter writes lightingValuesAlt.
     */
    public float[] lightingValues = { 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0 };
    /**
     * Kept apart from lightingValues so the preview chain writes its own array. Both chains
     * rewrite the same six entries on every run, so no earlier value survives into the next.
     */
    public float[] lightingValuesAlt = { 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0 };

    /**
     * Any progress change, from the user or from code, reruns applyPreviewFilters; fromUser is not
     * checked.
     */
    class PreviewSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            AdjustActivity.this.applyPreviewFilters();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Every change reruns the full applyFilters chain, which also reads every other bar's current
     * value.
     */
    class FilterSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            AdjustActivity.this.applyFilters();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Updates only the view-level tint and leaves the chain bitmaps as they are.
     */
    class TintSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            AdjustActivity.this.applyColorTint();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    class CompareTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // The unfiltered compare image shows only while the button is held. Other actions
            // return false.
            int action = motionEvent.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                AdjustActivity.this.compareImage.setVisibility(View.VISIBLE);
            } else if (action != MotionEvent.ACTION_UP) {
                return false;
            } else {
                AdjustActivity.this.compareImage.setVisibility(View.GONE);
            }
            return true;
        }
    }

    /**
     * Renders the view as currently laid out into a new ARGB_8888 bitmap of the view's size. It
     * must run after layout, because a zero width or height makes Bitmap.createBitmap throw
     * IllegalArgumentException.
     */
    private Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Limits value to [-limit, limit] and assumes limit >= 0. For example, clamp(-225, 180) is
     * -180.
     */
    private static float clamp(float value, float limit) {
        return Math.min(limit, Math.max(-limit, value));
    }

    /**
     * Glow progress 0..50 plus 255 scales R, G and B by 255/255 = 1 up to 305/255 ≈ 1.2,
     * leaving alpha alone. It reads brightnessBitmap and writes glowBitmap, so it must follow
     * applyBrightnessContrastPreview.
     */
    public void applyGlowPreview() {
        // Example: progress 25 gives 280, so glowScale is 280/255 ≈ 1.098 and a channel value of
        // 200 becomes about 219.6.
        int progress = glowSeekBar.getProgress() + 255;
        ColorMatrix colorMatrix = new ColorMatrix();
        float[] fArr = new float[20];
        float glowScale = progress / 255.0f;
        fArr[0] = glowScale;
        fArr[1] = 0.0f;
        fArr[2] = 0.0f;
        fArr[3] = 0.0f;
        fArr[4] = 0.0f;
        fArr[5] = 0.0f;
        fArr[6] = glowScale;
        fArr[7] = 0.0f;
        fArr[8] = 0.0f;
        fArr[9] = 0.0f;
        fArr[10] = 0.0f;
        fArr[11] = 0.0f;
        fArr[12] = glowScale;
        fArr[13] = 0.0f;
        fArr[14] = 0.0f;
        fArr[15] = 0.0f;
        fArr[16] = 0.0f;
        fArr[17] = 0.0f;
        // Index 18 passes alpha through as is, and the offsets at 4, 9, 14 and 19 stay 0.
        fArr[18] = 1.0f;
        fArr[19] = 0.0f;
        colorMatrix.set(fArr);
        // First pass draws brightnessBitmap through the glow matrix into a scratch bitmap with the
        // same size and config.
        Bitmap createBitmap = Bitmap.createBitmap(brightnessBitmap.getWidth(), brightnessBitmap.getHeight(), brightnessBitmap.getConfig());
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(brightnessBitmap, 0.0f, 0.0f, paint);
        // Second pass copies the scratch bitmap into glowBitmap through an identity ColorMatrix,
        // so glowBitmap ends up with the scaled pixels that applyLightnessFilter reads next.
        glowBitmap = Bitmap.createBitmap(brightnessBitmap.getWidth(), brightnessBitmap.getHeight(), brightnessBitmap.getConfig());
        Canvas canvas2 = new Canvas(glowBitmap);
        ColorMatrix colorMatrix2 = new ColorMatrix();
        Paint paint2 = new Paint();
        paint2.setColorFilter(new ColorMatrixColorFilter(colorMatrix2));
        canvas2.drawBitmap(createBitmap, 0.0f, 0.0f, paint2);
    }

    /**
     * Adds a hue rotation with postConcat, so it applies after whatever colorMatrix already holds,
     * which is the saturation in both callers. hue arrives as a slider offset in degrees, is
     * limited to ±180 and turned into radians, and 0 returns at once and leaves the matrix
     * untouched.
     */
    public void applyHueRotation(ColorMatrix colorMatrix, float hue) {

        // Example: hue 90 becomes 90/180 × π = π/2, so cosVal is 0 and sinVal is 1, and mat[0]
        // works out to -0.213 + 0.213 = 0.
        hue = clamp(hue, 180f) / 180f * (float) Math.PI;

        if (hue == 0) return;

        float cosVal = (float) Math.cos(hue);
        float sinVal = (float) Math.sin(hue);

        float[] mat = new float[25];
        // At angle 0 each diagonal term comes to 1 (0.787 + 0.213, 0.285 + 0.715, 0.928 + 0.072)
        // and the other terms cancel to 0, giving the identity. For any angle each of the three
        // color rows sums to 1, so a gray pixel with R = G = B keeps its value.
        mat[0] = -0.213f * sinVal + (0.787f * cosVal + 0.213f);
        mat[1] = -0.715f * sinVal + (-0.715f * cosVal + 0.715f);
        mat[2] = sinVal * 0.928f + (cosVal * -0.072f + 0.072f);
        mat[3] = 0f;
        mat[4] = 0f;
        mat[5] = 0.143f * sinVal + (-0.213f * cosVal + 0.213f);
        mat[6] = 0.140f * sinVal + (0.285f * cosVal + 0.715f);
        mat[7] = sinVal * -0.283f + (cosVal * -0.072f + 0.072f);
        mat[8] = 0f;
        mat[9] = 0f;
        mat[10] = -0.787f * sinVal + (-0.213f * cosVal + 0.213f);
        mat[11] = 0.715f * sinVal + (-0.715f * cosVal + 0.715f);
        mat[12] = sinVal * 0.072f + (cosVal * 0.928f + 0.072f);
        mat[13] = 0f;
        mat[14] = 0f;
        mat[15] = 0f;
        mat[16] = 0f;
        mat[17] = 0f;
        // Alpha row: alpha passes through unchanged.
        mat[18] = 1f;
        mat[19] = 0f;
        mat[20] = 0f;
        mat[21] = 0f;
        mat[22] = 0f;
        mat[23] = 0f;
        mat[24] = 1f;

        // postConcat sets the result to new × old, so this rotation acts on colors after the
        // existing transform.
        colorMatrix.postConcat(new ColorMatrix(mat));
    }

    /**
     * Mixes each channel with a weighted gray of the pixel. vibrance is the raw slider value 0 to
     * 10 with default 1; above 1 grayness turns negative and the matrix pushes channels away from
     * gray. Example: vibrance 2 gives grayness -1 and a red row of 1.7001, -0.587, -0.114. Each
     * row sums to about 1, so gray pixels stay nearly gray.
     */
    public void applyVibrance(ColorMatrix colorMatrix, float vibrance) {
        float grayness = 1.0f - vibrance;

        float rGrayness = 0.2999f * grayness;
        float gGrayness = 0.587f * grayness;
        float bGrayness = 0.114f * grayness;
        float[] mat = { rGrayness + vibrance, gGrayness, bGrayness, 0, 0, rGrayness, gGrayness + vibrance, bGrayness, 0, 0, rGrayness, gGrayness, bGrayness + vibrance, 0, 0, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, 1f };

        // Applied after the saturation and hue rotation already in colorMatrix.
        colorMatrix.postConcat(new ColorMatrix(mat));
    }

    /**
     * Full chain, run by FilterSeekBarListener: hue/saturation/vibrance into hueSatVibranceBitmap,
     * brightness/contrast into brightContBitmap, glow into glowResultBitmap, then the RGB lighting
     * and lightness into rgbBitmap, which is shown.
     */
    private void applyFilters() {
        // Each stage reads the field the stage before it wrote. Moving a call ahead of its source
        // stage would make it read an older bitmap, or null on the first run.
        applyHueSaturation();
        applyBrightnessContrast();
        applyGlow();
        applyLighting();
    }

    /**
     * Preview chain, run by PreviewSeekBarListener: hue/saturation/vibrance into hueSatBitmap,
     * brightness/contrast into brightnessBitmap, glow into glowBitmap, then the RGB scaling and
     * lightness into lightnessBitmap, which is shown.
     */
    private void applyPreviewFilters() {
        // Same rule of order: applyGlowPreview reads brightnessBitmap and applyLightnessFilter
        // reads glowBitmap, and both are null before the first run.
        applyHueSaturationPreview();
        applyBrightnessContrastPreview();
        applyGlowPreview();
        applyLightnessFilter();
    }

    /**
     * Uses the same matrix as applyBrightnessContrast, but reads hueSatBitmap and writes
     * brightnessBitmap for applyGlowPreview.
     */
    public void applyBrightnessContrastPreview() {
        // Brightness progress 0 to 130 minus 65 gives an offset of -65 to 65 on R, G and B, and
        // contrast progress 0 to 100 gives a scale of 1 to 2. The defaults of 65 and 0 give offset
        // 0 and scale 1, so the stage changes nothing. Example: 100 and 50 give 35 and 1.5, so a
        // channel of 100 becomes 100 × 1.5 + 35 = 185.
        float brightness = brightnessSeekBar.getProgress() - 65.0f;
        float contrast = contrastSeekBar.getProgress() / 100f + 1.0f;
        // Raw progress goes into EditorState on every run, not only when Next is pressed.
        EditorState.brightnessProgress = brightnessSeekBar.getProgress();
        EditorState.contrastProgress = contrastSeekBar.getProgress();

        // Contrast sits on the diagonal and brightness in the fifth column of each color row; the
        // alpha row passes alpha through.
        brightnessMatrix = new ColorMatrix(new float[] { contrast, 0, 0, 0, brightness, 0, contrast, 0, 0, brightness, 0, 0, contrast, 0, brightness, 0, 0, 0, 1f, 0 });

        // Scratch bitmap matching hueSatBitmap's size and config; the block below copies it into
        // brightnessBitmap through an identity filter.
        Bitmap brightnessBitmapTemp = Bitmap.createBitmap(hueSatBitmap.getWidth(), hueSatBitmap.getHeight(), hueSatBitmap.getConfig());
        Canvas t = new Canvas(brightnessBitmapTemp);
        Paint brightnessPaint = new Paint();
        ColorFilter brightnessFilter = new ColorMatrixColorFilter(brightnessMatrix);
        brightnessPaint.setColorFilter(brightnessFilter);
        t.drawBitmap(hueSatBitmap, 0, 0, brightnessPaint);

        brightnessBitmap = Bitmap.createBitmap(hueSatBitmap.getWidth(), hueSatBitmap.getHeight(), hueSatBitmap.getConfig());
        Canvas canvas2 = new Canvas(brightnessBitmap);
        ColorMatrix nothing = new ColorMatrix();
        Paint noPaint = new Paint();
        ColorFilter noFilter = new ColorMatrixColorFilter(nothing);
        noPaint.setColorFilter(noFilter);
        canvas2.drawBitmap(brightnessBitmapTemp, 0, 0, noPaint);
    }

    /**
     * Reads hueSatVibranceBitmap and writes brightContBitmap for applyGlow. The numbers match the
     * preview version, so both chains give the same result for the same bar values.
     */
    private void applyBrightnessContrast() {
        float brightness = brightnessSeekBar.getProgress() - 65.0f;
        float contrast = contrastSeekBar.getProgress() / 100f + 1.0f;
        EditorState.brightnessProgress = brightnessSeekBar.getProgress();
        EditorState.contrastProgress = contrastSeekBar.getProgress();

        brightContMatrix = new ColorMatrix(new float[] { contrast, 0, 0, 0, brightness, 0, contrast, 0, 0, brightness, 0, 0, contrast, 0, brightness, 0, 0, 0, 1f, 0 });

        Bitmap b = Bitmap.createBitmap(hueSatVibranceBitmap.getWidth(), hueSatVibranceBitmap.getHeight(), hueSatVibranceBitmap.getConfig());
        Canvas t = new Canvas(b);
        Paint brightContPaint = new Paint();
        ColorFilter brightContFilter = new ColorMatrixColorFilter(brightContMatrix);
        brightContPaint.setColorFilter(brightContFilter);
        t.drawBitmap(hueSatVibranceBitmap, 0, 0, brightContPaint);

        brightContBitmap = Bitmap.createBitmap(hueSatVibranceBitmap.getWidth(), hueSatVibranceBitmap.getHeight(), hueSatVibranceBitmap.getConfig());
        Canvas canvas2 = new Canvas(brightContBitmap);
        ColorMatrix nothing = new ColorMatrix();
        Paint noPaint = new Paint();
        ColorFilter noFilter = new ColorMatrixColorFilter(nothing);
        noPaint.setColorFilter(noFilter);
        canvas2.drawBitmap(b, 0, 0, noPaint);
    }

    /**
     * Picks one temperature palette color and sets a per-channel scale filter on previewImage. No
     * chain bitmap is touched, so the tint lives on the view, not in the stage fields.
     */
    public void applyColorTint() {
        // Progress 0 to 100 divided by 2.78 and rounded yields indexes 0 to 36 (100 / 2.78 ≈ 35.97
        // → 36), matching the 37 colors initColorPalette adds. The default 50 gives 17.99 → 18,
        // the (255, 255, 255) entry, which scales every channel by 1.
        tempValue = (int) Math.round(tempSeekBar.getProgress() / 2.78);

        int r = EditorState.temperatureColors.get(tempValue).getRed();
        int g = EditorState.temperatureColors.get(tempValue).getGreen();
        int b = EditorState.temperatureColors.get(tempValue).getBlue();

        // Example: index 0, (161, 183, 255), scales R by about 0.63 and G by about 0.72 and keeps
        // B; index 36, (255, 161, 72), keeps R and scales G and B by about 0.63 and 0.28.
        float rR = r / 255f;
        float gR = g / 255f;
        float bR = b / 255f;

        tempMatrix = new ColorMatrix();
        tempMatrix.set(new float[] { rR, 0, 0, 0, 0, 0, gR, 0, 0, 0, 0, 0, bR, 0, 0, 0, 0, 0, 1f, 0 });

        ColorFilter t = new ColorMatrixColorFilter(tempMatrix);
        // Replaces any earlier filter on the view, so only the latest tint applies.
        previewImage.setColorFilter(t);
    }

    /**
     * Applies the same 1 to ≈1.2 scale as applyGlowPreview, but reads brightContBitmap and writes
     * glowResultBitmap for applyLighting.
     */
    private void applyGlow() {
        int glowValue = glowSeekBar.getProgress() + 255;

        ColorMatrix glowMatrix = new ColorMatrix();
        float[] gf = new float[20];

        // All three channels share one factor. Alpha at index 18 stays 1 and every offset stays 0.
        float glowRed = glowValue / 255.0f;
        float glowGreen = glowValue / 255.0f;
        float glowBlue = glowValue / 255.0f;

        gf[0] = glowRed;
        gf[1] = 0.0f;
        gf[2] = 0.0f;
        gf[3] = 0.0f;
        gf[4] = 0.0f;
        gf[5] = 0.0f;
        gf[6] = glowGreen;
        gf[7] = 0.0f;
        gf[8] = 0.0f;
        gf[9] = 0.0f;
        gf[10] = 0.0f;
        gf[11] = 0.0f;
        gf[12] = glowBlue;
        gf[13] = 0.0f;
        gf[14] = 0.0f;
        gf[15] = 0.0f;
        gf[16] = 0.0f;
        gf[17] = 0.0f;
        gf[18] = 1.0f;
        gf[19] = 0.0f;
        glowMatrix.set(gf);

        Bitmap glowTemp = Bitmap.createBitmap(brightContBitmap.getWidth(), brightContBitmap.getHeight(), brightContBitmap.getConfig());
        Canvas gCanvas = new Canvas(glowTemp);
        Paint gPaint = new Paint();
        ColorFilter gFilter = new ColorMatrixColorFilter(glowMatrix);
        gPaint.setColorFilter(gFilter);
        gCanvas.drawBitmap(brightContBitmap, 0, 0, gPaint);

        glowResultBitmap = Bitmap.createBitmap(brightContBitmap.getWidth(), brightContBitmap.getHeight(), brightContBitmap.getConfig());
        Canvas canvas2 = new Canvas(glowResultBitmap);
        ColorMatrix nothing = new ColorMatrix();
        Paint noPaint = new Paint();
        ColorFilter noFilter = new ColorMatrixColorFilter(nothing);
        noPaint.setColorFilter(noFilter);
        canvas2.drawBitmap(glowTemp, 0, 0, noPaint);
    }

    /**
     * Builds saturation, then hue rotation, then vibrance into one matrix and applies it to
     * baseBitmap in a single draw, writing hueSatBitmap for the preview chain.
     */
    private void applyHueSaturationPreview() {
        // Progress 0 to 450 minus 225 gives -225 to 225. applyHueRotation clamps that to ±180, so
        // the outer 45 steps at each end all act as ±180. The default 225 gives 0, which skips the
        // rotation.
        int hueVal = hueSeekBar.getProgress() - 225;

        hueMatrix = new ColorMatrix();
        // Progress 0 to 475 gives 18/256 ≈ 0.07 up to 493/256 ≈ 1.93; setSaturation(0) is
        // grayscale and 1 is the identity. The default 237 gives 255/256 ≈ 0.996, just under the
        // identity.
        float saturation = ((saturationSeekBar.getProgress() + 18) / 256.0f);
        hueMatrix.setSaturation(saturation);
        applyHueRotation(hueMatrix, hueVal);
        // The int progress is widened to float, so vibrance moves only in whole steps.
        applyVibrance(hueMatrix, vibranceSeekBar.getProgress());

        Bitmap b = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), baseBitmap.getConfig());
        Canvas t = new Canvas(b);
        Paint hsvVibPaint = new Paint();
        ColorFilter hsvVibFilter = new ColorMatrixColorFilter(hueMatrix);
        hsvVibPaint.setColorFilter(hsvVibFilter);
        t.drawBitmap(baseBitmap, 0, 0, hsvVibPaint);

        hueSatBitmap = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), baseBitmap.getConfig());
        Canvas canvas2 = new Canvas(hueSatBitmap);
        ColorMatrix nothing = new ColorMatrix();
        Paint noPaint = new Paint();
        ColorFilter noFilter = new ColorMatrixColorFilter(nothing);
        noPaint.setColorFilter(noFilter);
        canvas2.drawBitmap(b, 0, 0, noPaint);
    }

    /**
     * Same math as applyHueSaturationPreview; it writes hueSatVibranceBitmap, which
     * applyBrightnessContrast reads.
     */
    private void applyHueSaturation() {
        int hueVal = hueSeekBar.getProgress() - 225;
        int vibranceSlider = vibranceSeekBar.getProgress();

        hueSatMatrix = new ColorMatrix();
        float saturation = ((saturationSeekBar.getProgress() + 18) / 256.0f);
        hueSatMatrix.setSaturation(saturation);

        applyHueRotation(hueSatMatrix, hueVal);
        // At the default vibrance of 1, grayness is 0, so every gray term is 0 and the diagonal is
        // 0 + 1 = 1, which leaves the matrix unchanged. At 0 each channel becomes the gray value.
        applyVibrance(hueSatMatrix, vibranceSlider);

        Bitmap b = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), baseBitmap.getConfig());
        Canvas t = new Canvas(b);
        Paint hsvVibPaint = new Paint();
        ColorFilter hsvVibFilter = new ColorMatrixColorFilter(hueSatMatrix);
        hsvVibPaint.setColorFilter(hsvVibFilter);
        t.drawBitmap(baseBitmap, 0, 0, hsvVibPaint);

        hueSatVibranceBitmap = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), baseBitmap.getConfig());
        Canvas canvas2 = new Canvas(hueSatVibranceBitmap);
        ColorMatrix nothing = new ColorMatrix();
        Paint noPaint = new Paint();
        ColorFilter noFilter = new ColorMatrixColorFilter(nothing);
        noPaint.setColorFilter(noFilter);
        canvas2.drawBitmap(b, 0, 0, noPaint);
    }

    private void applyLightnessFilter() {
        // Progress 0 to 400 minus 200 gives an offset of -200 to 200 on R, G and B, added after
        // the RGB scaling. The default 200 adds nothing.
        float light = lightnessSeekBar.getProgress() - 200;
        lightingValuesAlt[4] = light;
        lightingValuesAlt[9] = light;
        lightingValuesAlt[14] = light;
        // The RGB bars scale the channels as in applyLighting.
        lightingValuesAlt[0] = redSeekBar.getProgress() / 255f;
        lightingValuesAlt[6] = greenSeekBar.getProgress() / 255f;
        lightingValuesAlt[12] = blueSeekBar.getProgress() / 255f;

        // Renders glowBitmap through the lighting matrix; the float[] constructor of
        // ColorMatrixColorFilter takes the same 4x5 layout as ColorMatrix.
        Bitmap b = Bitmap.createBitmap(glowBitmap.getWidth(), glowBitmap.getHeight(), glowBitmap.getConfig());
        Canvas t = new Canvas(b);
        Paint lightPaint = new Paint();
        ColorFilter filt = new ColorMatrixColorFilter(lightingValuesAlt);
        lightPaint.setColorFilter(filt);
        t.drawBitmap(glowBitmap, 0, 0, lightPaint);

        lightnessBitmap = Bitmap.createBitmap(glowBitmap.getWidth(), glowBitmap.getHeight(), glowBitmap.getConfig());
        Canvas canvas2 = new Canvas(lightnessBitmap);
        ColorMatrix nothing = new ColorMatrix();
        Paint noPaint = new Paint();
        ColorFilter noFilter = new ColorMatrixColorFilter(nothing);
        noPaint.setColorFilter(noFilter);
        canvas2.drawBitmap(b, 0, 0, noPaint);

        // Shows the preview chain's result. The view's own color filter, set by applyColorTint,
        // stays separate from this bitmap.
        previewImage.setImageBitmap(lightnessBitmap);
    }

    /**
     * Builds the same matrix as applyLightnessFilter, but in lightingValues, reading
     * glowResultBitmap and writing rgbBitmap.
     */
    private void applyLighting() {
        float light = lightnessSeekBar.getProgress() - 200;
        // Example: lightness 250 adds 50 and a red bar of 383 scales by 1.5, so a red value of 100
        // becomes 100 × 1.5 + 50 = 200.
        lightingValues[4] = light;
        lightingValues[9] = light;
        lightingValues[14] = light;

        redValue = redSeekBar.getProgress();
        greenValue = greenSeekBar.getProgress();
        blueValue = blueSeekBar.getProgress();

        // Each bar divided by 255 scales its channel, so the default of 255 leaves colors unchanged
        // and 512 about doubles them. The lightness offsets above are added after the scaling.
        lightingValues[0] = redValue / 255f;
        lightingValues[6] = greenValue / 255f;
        lightingValues[12] = blueValue / 255f;

        Bitmap c = Bitmap.createBitmap(glowResultBitmap.getWidth(), glowResultBitmap.getHeight(), glowResultBitmap.getConfig());
        Canvas tCanvas = new Canvas(c);
        Paint lightingPaint = new Paint();
        ColorFilter lightingFilter = new ColorMatrixColorFilter(lightingValues);
        lightingPaint.setColorFilter(lightingFilter);
        tCanvas.drawBitmap(glowResultBitmap, 0, 0, lightingPaint);

        rgbBitmap = Bitmap.createBitmap(glowResultBitmap.getWidth(), glowResultBitmap.getHeight(), glowResultBitmap.getConfig());
        Canvas canvas2 = new Canvas(rgbBitmap);
        ColorMatrix nothing = new ColorMatrix();
        Paint noPaint = new Paint();
        ColorFilter noFilter = new ColorMatrixColorFilter(nothing);
        noPaint.setColorFilter(noFilter);
        canvas2.drawBitmap(c, 0, 0, noPaint);

        // Both chains read every bar, so this shows the same image applyPreviewFilters would for
        // the current values.
        previewImage.setImageBitmap(rgbBitmap);
    }
    
    /**
     * Puts every tab back to its idle look: icon filters cleared and names white. onClick calls it
     * before highlighting the tapped tab.
     */
    private void resetTabColors() {
        saturationToggleButton.setColorFilter(null);
        hueToggleButton.setColorFilter(null);
        brightnessToggleButton.setColorFilter(null);
        contrastToggleButton.setColorFilter(null);
        tempToggleButton.setColorFilter(null);
        glowToggleButton.setColorFilter(null);
        lightnessToggleButton.setColorFilter(null);
        rgbToggleButton.setColorFilter(null);
        vibranceToggleButton.setColorFilter(null);
        hueNameText.setTextColor(getResources().getColor(R.color.white));
        saturationNameText.setTextColor(getResources().getColor(R.color.white));
        brightnessNameText.setTextColor(getResources().getColor(R.color.white));
        contrastNameText.setTextColor(getResources().getColor(R.color.white));
        tempNameText.setTextColor(getResources().getColor(R.color.white));
        glowNameText.setTextColor(getResources().getColor(R.color.white));
        lightnessNameText.setTextColor(getResources().getColor(R.color.white));
        rgbNameText.setTextColor(getResources().getColor(R.color.white));
        vibranceNameText.setTextColor(getResources().getColor(R.color.white));
    }
    
    /**
     * Hides all nine slider panels, so after onClick shows one, only that one is visible.
     */
    private void hidePanels() {
        hueFilterPanel.setVisibility(View.GONE);
        saturationFilterPanel.setVisibility(View.GONE);
        brightnessFilterPanel.setVisibility(View.GONE);
        contrastFilterPanel.setVisibility(View.GONE);
        tempFilterPanel.setVisibility(View.GONE);
        glowFilterPanel.setVisibility(View.GONE);
        lightnessFilterPanel.setVisibility(View.GONE);
        vibranceFilterPanel.setVisibility(View.GONE);
        rgbFilterPanel.setVisibility(View.GONE);
    }
    /**
     * Startup styling that tints every tab icon and sets every name white. It needs the views that
     * initViews assigns.
     */
    private void initTabColors() {
        rgbToggleButton.setColorFilter(getResources().getColor(R.color.white));
        hueToggleButton.setColorFilter(getResources().getColor(R.color.white));
        saturationToggleButton.setColorFilter(getResources().getColor(R.color.white));
        brightnessToggleButton.setColorFilter(getResources().getColor(R.color.white));
        contrastToggleButton.setColorFilter(getResources().getColor(R.color.white));
        tempToggleButton.setColorFilter(getResources().getColor(R.color.white));
        glowToggleButton.setColorFilter(getResources().getColor(R.color.white));
        vibranceToggleButton.setColorFilter(getResources().getColor(R.color.white));
        lightnessToggleButton.setColorFilter(getResources().getColor(R.color.white));
        hueNameText.setTextColor(getResources().getColor(R.color.white));
        rgbNameText.setTextColor(getResources().getColor(R.color.white));
        saturationNameText.setTextColor(getResources().getColor(R.color.white));
        brightnessNameText.setTextColor(getResources().getColor(R.color.white));
        contrastNameText.setTextColor(getResources().getColor(R.color.white));
        tempNameText.setTextColor(getResources().getColor(R.color.white));
        glowNameText.setTextColor(getResources().getColor(R.color.white));
        lightnessNameText.setTextColor(getResources().getColor(R.color.white));
        vibranceNameText.setTextColor(getResources().getColor(R.color.white));

    }

    @Override
    public void onClick(View view) {
        // Slides from 200 px below up to its place. It is built on every click but started only by
        // the tab cases.
        Animation animation = new TranslateAnimation(0.0f, 0.0f, 200.0f, 0.0f);
        // Next and Back leave the activity. Each tab case resets all tabs, highlights its own,
        // hides every panel, shows its own and animates listPanel up.
        switch (view.getId()) {

            case R.id.adjust_Next:
                // Next stores a render of mainFrame as the new EditorState.currentBitmap before
                // finishing; Back finishes without writing, so the earlier bitmap stays there.
                EditorState.currentBitmap = captureView(mainFrame);
                finish();
                return;
            case R.id.adjust_Back:
                finish();
                return;
            case R.id.lll_Sat:
                resetTabColors();
                saturationToggleButton.setColorFilter(getResources().getColor(R.color.white));
                saturationNameText.setTextColor(getResources().getColor(R.color.white));
                hidePanels();
                saturationFilterPanel.setVisibility(View.VISIBLE);
                animation.setDuration(500);
                // fillAfter keeps listPanel at the end position once the 500 ms animation is over.
                animation.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.black_trans));
                listPanel.startAnimation(animation);
                return;
            case R.id.lll_Br:
                resetTabColors();
                brightnessToggleButton.setColorFilter(getResources().getColor(R.color.white));
                brightnessNameText.setTextColor(getResources().getColor(R.color.white));
                hidePanels();
                brightnessFilterPanel.setVisibility(View.VISIBLE);
                animation.setDuration(500);
                animation.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.black_trans));
                listPanel.startAnimation(animation);
                return;
            case R.id.lll_Cont:
                resetTabColors();
                contrastToggleButton.setColorFilter(getResources().getColor(R.color.white));
                contrastNameText.setTextColor(getResources().getColor(R.color.white));
                hidePanels();
                contrastFilterPanel.setVisibility(View.VISIBLE);
                animation.setDuration(500);
                animation.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.black_trans));
                listPanel.startAnimation(animation);
                return;
            case R.id.lll_Glow:
                resetTabColors();
                glowToggleButton.setColorFilter(getResources().getColor(R.color.white));
                glowNameText.setTextColor(getResources().getColor(R.color.white));
                hidePanels();
                glowFilterPanel.setVisibility(View.VISIBLE);
                animation.setDuration(500);
                animation.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.black_trans));
                listPanel.startAnimation(animation);
                return;
            case R.id.lll_Hue:
                resetTabColors();
                hueToggleButton.setColorFilter(getResources().getColor(R.color.white));
                hueNameText.setTextColor(getResources().getColor(R.color.white));
                hidePanels();
                hueFilterPanel.setVisibility(View.VISIBLE);
                animation.setDuration(500);
                animation.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.black_trans));
                listPanel.startAnimation(animation);
                return;
            case R.id.lll_Lightness:
                resetTabColors();
                lightnessToggleButton.setColorFilter(getResources().getColor(R.color.white));
                lightnessNameText.setTextColor(getResources().getColor(R.color.white));
                hidePanels();
                lightnessFilterPanel.setVisibility(View.VISIBLE);
                animation.setDuration(500);
                animation.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.black_trans));
                listPanel.startAnimation(animation);
                return;
            case R.id.lll_RGB:
                resetTabColors();
                // The RGB and vibrance tabs highlight in R.color.custom_main and use
                // R.color.blacktrans as the panel background; the other tabs use white and
                // R.color.black_trans.
                rgbToggleButton.setColorFilter(getResources().getColor(R.color.custom_main));
                rgbNameText.setTextColor(getResources().getColor(R.color.custom_main));
                hidePanels();
                rgbFilterPanel.setVisibility(View.VISIBLE);
                animation.setDuration(500);
                animation.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                listPanel.startAnimation(animation);
                return;
            case R.id.lll_Temp:
                resetTabColors();
                tempToggleButton.setColorFilter(getResources().getColor(R.color.white));
                tempNameText.setTextColor(getResources().getColor(R.color.white));
                hidePanels();
                tempFilterPanel.setVisibility(View.VISIBLE);
                animation.setDuration(500);
                animation.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.black_trans));
                listPanel.startAnimation(animation);
                return;
            case R.id.lll_Vibrance:
                resetTabColors();
                vibranceToggleButton.setColorFilter(getResources().getColor(R.color.custom_main));
                vibranceNameText.setTextColor(getResources().getColor(R.color.custom_main));
                hidePanels();
                vibranceFilterPanel.setVisibility(View.VISIBLE);
                animation.setDuration(500);
                animation.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                listPanel.startAnimation(animation);
                return;
            // Clicks from any other view do nothing.
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // setContentView must come before initViews, since findViewById needs the inflated layout.
        super.onCreate(bundle);
        setContentView(R.layout.activity_adjust);
        // Reads the shared bitmap once. Both fields point at the same object, and the chains only
        // draw from it.
        originalBitmap = EditorState.currentBitmap;
        baseBitmap = originalBitmap;
        initViews();
        // initTabColors needs the views that initViews assigns.
        initTabColors();
    }

    /**
     * Finds every view and attaches the click, touch and seek bar listeners. Each init...Control
     * method sets its bar's default before attaching the listener, so no chain runs during setup
     * while other bars are still unassigned.
     */
    private void initViews() {
        backButton = findViewById(R.id.adjust_Back);
        backButton.setOnClickListener(this);
        nextButton = findViewById(R.id.adjust_Next);
        nextButton.setOnClickListener(this);
        mainFrame = findViewById(R.id.adjust_fl_Main);
        previewImage = findViewById(R.id.adjust_iv_Original_Image);
        // Preview and compare both start with the unedited bitmap; only previewImage is replaced
        // later by chain results.
        previewImage.setImageBitmap(EditorState.currentBitmap);
        compareImage = findViewById(R.id.adjust_iv_CompareImage);
        compareImage.setImageBitmap(EditorState.currentBitmap);
        compareButton = findViewById(R.id.adjust_iv_Compare);
        compareButton.setOnTouchListener(new CompareTouchListener());
        listPanel = findViewById(R.id.fl_ListPanel);
        footerScroll = findViewById(R.id.adjust_ll_Footer);
        hueButton = findViewById(R.id.lll_Hue);
        hueButton.setOnClickListener(this);
        saturationButton = findViewById(R.id.lll_Sat);
        saturationButton.setOnClickListener(this);
        brightnessButton = findViewById(R.id.lll_Br);
        brightnessButton.setOnClickListener(this);
        contrastButton = findViewById(R.id.lll_Cont);
        contrastButton.setOnClickListener(this);
        tempButton = findViewById(R.id.lll_Temp);
        tempButton.setOnClickListener(this);
        glowButton = findViewById(R.id.lll_Glow);
        glowButton.setOnClickListener(this);
        lightnessButton = findViewById(R.id.lll_Lightness);
        lightnessButton.setOnClickListener(this);
        vibranceButton = findViewById(R.id.lll_Vibrance);
        vibranceButton.setOnClickListener(this);
        rgbButton = findViewById(R.id.lll_RGB);
        rgbButton.setOnClickListener(this);
        hueToggleButton = findViewById(R.id.ll_Hue);
        saturationToggleButton = findViewById(R.id.ll_Sat);
        brightnessToggleButton = findViewById(R.id.ll_Br);
        contrastToggleButton = findViewById(R.id.ll_Cont);
        tempToggleButton = findViewById(R.id.ll_Temp);
        glowToggleButton = findViewById(R.id.ll_Glow);
        lightnessToggleButton = findViewById(R.id.ll_Lightness);
        vibranceToggleButton = findViewById(R.id.ll_Vibrance);
        rgbToggleButton = findViewById(R.id.ll_RGB);
        rgbNameText = findViewById(R.id.tv_RGB);
        hueNameText = findViewById(R.id.tv_Hue);
        saturationNameText = findViewById(R.id.tv_Sat);
        brightnessNameText = findViewById(R.id.tv_Br);
        contrastNameText = findViewById(R.id.tv_Cont);
        tempNameText = findViewById(R.id.tv_Temp);
        glowNameText = findViewById(R.id.tv_Glow);
        lightnessNameText = findViewById(R.id.tv_Lightness);
        vibranceNameText = findViewById(R.id.tv_Vibrance);
        initVibranceControl();
        initRgbControls();
        initHueControl();
        initSaturationControl();
        initBrightnessControl();
        initContrastControl();
        initTempControl();
        initGlowControl();
        initLightnessControl();
    }

    /**
     * Appends 37 colors to the shared EditorState.temperatureColors list without clearing it
     * first. They run from full blue with less red and green at index 0, through white at index
     * 18, to full red with less green and blue at index 36. applyColorTint reads indexes 0 to 36
     * from the start of the list, so it relies on these being the first entries.
     */
    private void initColorPalette() {
        EditorState.temperatureColors.add(new RgbColor(161, 183, 255));
        EditorState.temperatureColors.add(new RgbColor(166, 187, 255));
        EditorState.temperatureColors.add(new RgbColor(171, 191, 255));
        EditorState.temperatureColors.add(new RgbColor(176, 195, 255));
        EditorState.temperatureColors.add(new RgbColor(181, 199, 255));
        EditorState.temperatureColors.add(new RgbColor(186, 203, 255));
        EditorState.temperatureColors.add(new RgbColor(191, 207, 255));
        EditorState.temperatureColors.add(new RgbColor(196, 210, 255));
        EditorState.temperatureColors.add(new RgbColor(201, 214, 255));
        EditorState.temperatureColors.add(new RgbColor(206, 217, 255));
        EditorState.temperatureColors.add(new RgbColor(211, 221, 255));
        EditorState.temperatureColors.add(new RgbColor(216, 224, 255));
        EditorState.temperatureColors.add(new RgbColor(221, 228, 255));
        EditorState.temperatureColors.add(new RgbColor(227, 232, 255));
        EditorState.temperatureColors.add(new RgbColor(236, 238, 255));
        EditorState.temperatureColors.add(new RgbColor(241, 241, 255));
        EditorState.temperatureColors.add(new RgbColor(247, 245, 255));
        EditorState.temperatureColors.add(new RgbColor(254, 250, 255));
        EditorState.temperatureColors.add(new RgbColor(255, 255, 255));
        EditorState.temperatureColors.add(new RgbColor(255, 248, 248));
        EditorState.temperatureColors.add(new RgbColor(255, 244, 242));
        EditorState.temperatureColors.add(new RgbColor(255, 243, 234));
        EditorState.temperatureColors.add(new RgbColor(255, 240, 228));
        EditorState.temperatureColors.add(new RgbColor(255, 235, 220));
        EditorState.temperatureColors.add(new RgbColor(255, 232, 213));
        EditorState.temperatureColors.add(new RgbColor(255, 231, 204));
        EditorState.temperatureColors.add(new RgbColor(255, 223, 194));
        EditorState.temperatureColors.add(new RgbColor(255, 219, 186));
        EditorState.temperatureColors.add(new RgbColor(255, 215, 177));
        EditorState.temperatureColors.add(new RgbColor(255, 209, 163));
        EditorState.temperatureColors.add(new RgbColor(255, 204, 153));
        EditorState.temperatureColors.add(new RgbColor(255, 199, 143));
        EditorState.temperatureColors.add(new RgbColor(255, 193, 132));
        EditorState.temperatureColors.add(new RgbColor(255, 187, 120));
        EditorState.temperatureColors.add(new RgbColor(255, 177, 101));
        EditorState.temperatureColors.add(new RgbColor(255, 169, 87));
        EditorState.temperatureColors.add(new RgbColor(255, 161, 72));

    }

    private void initVibranceControl() {
        vibranceFilterPanel = findViewById(R.id.ll_Vibrance_Panel);
        vibranceSeekBar = findViewById(R.id.Vibrancebar);
        // Max 10 with default 1; at 1 the vibrance matrix is the identity, as traced in
        // applyHueSaturation.
        vibranceSeekBar.setMax(10);
        vibranceSeekBar.setProgress(1);
        vibranceSeekBar.setOnSeekBarChangeListener(new FilterSeekBarListener());
    }

    private void initTempControl() {
        // The palette must be filled before the tint listener can run, so it is built before the
        // listener is attached.
        initColorPalette();
        tempFilterPanel = findViewById(R.id.ll_Temp_Panel);
        tempSeekBar = findViewById(R.id.tempbar);
        // The default of 50 picks palette index 18, the white entry, so the tint starts neutral.
        tempSeekBar.setMax(100);
        tempSeekBar.setProgress(50);
        tempSeekBar.setOnSeekBarChangeListener(new TintSeekBarListener());
    }

    private void initSaturationControl() {
        saturationFilterPanel = findViewById(R.id.ll_Saturation_Panel);
        saturationSeekBar = findViewById(R.id.satbar);
        // The default of 237 gives a saturation of 255/256.
        saturationSeekBar.setMax(475);
        saturationSeekBar.setProgress(237);
        saturationSeekBar.setOnSeekBarChangeListener(new PreviewSeekBarListener());
    }

    private void initLightnessControl() {
        lightnessFilterPanel = findViewById(R.id.ll_Lightness_Panel);
        lightnessSeekBar = findViewById(R.id.lightbar);
        // Range 0 to 400 with default 200 maps to offsets of -200 to 200, starting at 0.
        lightnessSeekBar.setMax(400);
        lightnessSeekBar.setProgress(200);
        lightnessSeekBar.setOnSeekBarChangeListener(new PreviewSeekBarListener());
    }

    private void initRgbControls() {
        rgbFilterPanel = findViewById(R.id.ll_RGB_Panel);
        redSeekBar = findViewById(R.id.redbar);
        blueSeekBar = findViewById(R.id.bluebar);
        greenSeekBar = findViewById(R.id.greenbar);
        // Range 0 to 512 with default 255 maps to channel scales of 0 to about 2.01, starting at
        // 1.
        redSeekBar.setMax(512);
        redSeekBar.setProgress(255);
        redSeekBar.setOnSeekBarChangeListener(new FilterSeekBarListener());
        blueSeekBar.setMax(512);
        blueSeekBar.setProgress(255);
        blueSeekBar.setOnSeekBarChangeListener(new FilterSeekBarListener());
        greenSeekBar.setMax(512);
        greenSeekBar.setProgress(255);
        greenSeekBar.setOnSeekBarChangeListener(new FilterSeekBarListener());
    }

    private void initGlowControl() {
        glowFilterPanel = findViewById(R.id.ll_Glow_Panel);
        glowSeekBar = findViewById(R.id.glowbar);
        // The default of 0 scales by 255/255, which leaves colors unchanged in the glow stage.
        glowSeekBar.setMax(50);
        glowSeekBar.setProgress(0);
        glowSeekBar.setOnSeekBarChangeListener(new PreviewSeekBarListener());
    }

    private void initHueControl() {
        hueFilterPanel = findViewById(R.id.ll_Hue_Panel);
        hueSeekBar = findViewById(R.id.huebar);
        // Range 0 to 450 centred on 225; applyHueSaturationPreview traces how the ends are
        // clamped.
        hueSeekBar.setMax(450);
        hueSeekBar.setProgress(225);
        hueSeekBar.setOnSeekBarChangeListener(new PreviewSeekBarListener());
    }

    private void initBrightnessControl() {
        brightnessFilterPanel = findViewById(R.id.ll_Bright_Panel);
        brightnessSeekBar = findViewById(R.id.brightbar);
        // Centred at 65, giving a brightness offset of -65 to 65.
        brightnessSeekBar.setMax(130);
        brightnessSeekBar.setProgress(65);
        brightnessSeekBar.setOnSeekBarChangeListener(new PreviewSeekBarListener());
    }

    private void initContrastControl() {
        contrastFilterPanel = findViewById(R.id.ll_Contrast_Panel);
        contrastSeekBar = findViewById(R.id.contbar);
        // Range 0 to 100 maps to a contrast scale of 1 to 2, so no setting goes below 1.
        contrastSeekBar.setMax(100);
        contrastSeekBar.setProgress(0);
        contrastSeekBar.setOnSeekBarChangeListener(new PreviewSeekBarListener());
    }

    @Override
    protected void onDestroy() {
        // Asks the VM for a garbage collection before teardown; the VM may ignore the request.
        System.gc();
        super.onDestroy();
    }
}
