/*
 * Glide listener for channel logos that logs the failing model and exception. Both callbacks
 * return false, so Glide still applies the error drawable on failure and sets the loaded image on
 * success. The adapter passed to the constructor is not kept.
 */
package app.vod2;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tencent.mars.xlog.Log;

public class ImageLoadListener implements RequestListener<String, GlideDrawable> {
    public ImageLoadListener(ChannelAdapter channelAdapter) {}

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        Log.i(ChannelAdapter.TAG, model + " " + e);
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        return false;
    }
}
