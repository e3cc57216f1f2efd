// Stand-in for Fotoapparat's CameraView (io.fotoapparat, not served here): the camera is a
// device, so this view shows no preview; it keeps whether a lens is open and which one, and a
// capture writes a plain grey JPEG of the view's size to the given file.
package io.fotoapparat.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraView extends FrameLayout {

    private boolean started;
    private boolean front;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(boolean frontLens) {
        started = true;
        front = frontLens;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isFront() {
        return front;
    }

    /** Writes the picture to {@code file}; false when no lens is open or the file can't be written. */
    public boolean capture(File file) {
        if (!started) return false;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }
}
