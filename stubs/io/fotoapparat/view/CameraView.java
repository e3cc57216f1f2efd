// Stand-in for Fotoapparat's io.fotoapparat.view.CameraView (the camera preview view; the library
// is not served). There is no camera device here: the view shows a plain preview surface, which
// draws like any other view.
package io.fotoapparat.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraView extends FrameLayout {
    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0x30, 0x50, 0x70));
    }
}
