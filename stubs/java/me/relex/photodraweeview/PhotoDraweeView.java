// Stand-in for PhotoDraweeView (me.relex.photodraweeview, not served here, nor Fresco): only what
// this app's layout needs (activity_main's main_photo): an image view; no code of the app uses it.
package me.relex.photodraweeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A plain ImageView here, with none of the library's pinch zoom or Fresco image loading.
 */
public class PhotoDraweeView extends ImageView {
    public PhotoDraweeView(Context context) {
        super(context);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
