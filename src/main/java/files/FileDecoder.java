package files;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

public class FileDecoder<T> implements ResourceDecoder<File, T> {
  public static final Factory FACTORY = new Factory();
  public ResourceDecoder<InputStream, T> streamDecoder;

  public FileDecoder(ResourceDecoder<InputStream, T> streamDecoder) {
    this.streamDecoder = streamDecoder;
  }

  @Override
  public Resource<T> decode(File source, int width, int height) throws IOException {
    Resource<T> result = null;
    InputStream is = null;
    try {
      is = new FileInputStream(source);
      result = streamDecoder.decode(is, width, height);
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (IOException e) {
          // Do nothing.
        }
      }
    }
    return result;
  }

  @Override
  public String getId() {
    return "";
  }

  public static class Factory {

  }
}
