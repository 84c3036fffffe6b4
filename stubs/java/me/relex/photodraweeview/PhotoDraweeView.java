// Stand-in for PhotoDraweeView (me.relex:photodraweeview, not served here): a Fresco SimpleDraweeView
// that loads the photo from a Uri. Zoom gestures are not drawn here; the image and its progress
// drawable work as in Fresco.
package me.relex.photodraweeview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import com.facebook.drawee.view.SimpleDraweeView;

public class PhotoDraweeView extends SimpleDraweeView {
    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPhotoUri(Uri uri) {
        setImageURI(uri, null);
    }
}
