package app.vod2;

public class ImageLoadListener implements l1.c_2<String, d1.b_2> {
    public ImageLoadListener(ChannelAdapter channelAdapter) {}
}
