package app.state;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * What the screens hand over to each other: the picture to edit, the text and its bitmap from the
 * text screen, and the swatch colours of the template screen and the editor.
 */
public class EditorState {
    public static Bitmap backgroundBitmap;
    public static Bitmap previewBitmap;
    public static String selectedText;
    public static int[] colorPalette = {
            Color.WHITE, Color.BLACK, Color.RED, Color.rgb(255, 152, 0), Color.YELLOW,
            Color.GREEN, Color.rgb(0, 150, 136), Color.CYAN, Color.BLUE, Color.rgb(103, 58, 183),
            Color.MAGENTA, Color.rgb(233, 30, 99), Color.rgb(121, 85, 72), Color.GRAY
    };
}
