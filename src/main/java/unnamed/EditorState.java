/*
 * Static fields carry the picture and the adjust values from one editor screen to the next, so
 * every screen reads and writes the same copy.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * What the editor's screens share: the picture being edited and the adjust settings.
 */
public class EditorState {
    public static Bitmap currentBitmap;
    public static int brightnessProgress;
    public static int contrastProgress;
    public static List<RgbColor> temperatureColors = new ArrayList<>();
}
