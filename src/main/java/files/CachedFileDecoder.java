package files;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

/**
 * A {@link ResourceDecoder} that hands back the cached {@link File} itself.
 */
public class CachedFileDecoder implements ResourceDecoder<File, File> {
  @SuppressWarnings("unchecked")
  @Override
  public Resource<File> decode(File source, int width, int height) {
    return new FileResource(source);
  }

  @Override
  public String getId() {
    return "";
  }
}
