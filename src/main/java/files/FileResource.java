package files;

import crypto.StringDecoder;

import java.io.File;

import com.bumptech.glide.load.engine.Resource;

public class FileResource implements Resource {
  /** The path to the file on disk. */
  public final Object file;

  public FileResource(File file) {
    if (file == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }
    this.file = file;
  }

  /**
   * Returns the wrapped {@link File}.
   */
  @Override
  public final Object get() {
    return file;
  }

  @Override
  public void recycle() {
    // Do nothing.
  }

  @Override
  public final int getSize() {
    return 1;
  }
}
