/*
 * Runs the real screen on any image file, taking all its input from system properties: it decodes
 * the bytes, applies the bar settings in the order given, taps Next and saves the resulting frame
 * as a PNG.
 */
package app.tool.present.video.removeunresource.Activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.SeekBar;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.EditorState;

/**
 * Starts the Adjust screen in its Robolectric host:
 * mvn test -Dtest=AdjustStart -Dimage=IN -Dout=OUT.png -Dbars=huebar=300,tempbar=80
 * It puts IN into EditorState.currentBitmap, as the editor's screen before this one does, moves
 * each named bar to its progress, taps Next and writes EditorState.currentBitmap to OUT.
 */
@RunWith(RobolectricTestRunner.class)
public class AdjustStart {
    @Test
    public void start() throws Exception {
        // Paths.get throws if the image property is unset.
        byte[] image = Files.readAllBytes(Paths.get(System.getProperty("image")));
        // decodeByteArray returns null for bytes it cannot decode.
        EditorState.currentBitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
        AdjustActivity activity = Robolectric.buildActivity(AdjustActivity.class).setup().get();
        String bars = System.getProperty("bars", "");
        // An empty value gives no settings, because splitting an empty string would yield one
        // empty name.
        for (String setting : bars.isEmpty() ? new String[0] : bars.split(",")) {
            // Each entry needs an '=', or reading nameAndProgress[1] throws.
            String[] nameAndProgress = setting.split("=");
            // getIdentifier returns 0 when no id has that name.
            int id = activity.getResources().getIdentifier(nameAndProgress[0], "id", activity.getPackageName());
            ((SeekBar) activity.findViewById(id)).setProgress(Integer.parseInt(nameAndProgress[1]));
        }
        activity.findViewById(app.tool.present.video.removeunresource.R.id.adjust_Next).performClick();
        try (FileOutputStream out = new FileOutputStream(System.getProperty("out"))) {
            // PNG is lossless, so the quality of 100 is ignored.
            EditorState.currentBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
