package files;

import crypto.StringDecoder;

import java.io.File;
import java.io.InputStream;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.resource.NullResourceEncoder;
import com.bumptech.glide.provider.DataLoadProvider;

public class FileLoadProvider
    implements DataLoadProvider<InputStream, File> {
  public static final ErrorDecoder FAILING_DECODER = new ErrorDecoder();

  public final ResourceDecoder<File, File> fileDecoder;
  public final Encoder<InputStream> streamEncoder;

  public FileLoadProvider() {
    fileDecoder = new CachedFileDecoder();
    streamEncoder = new StreamEncoder();
  }

  @Override
  public ResourceDecoder<File, File> getCacheDecoder() {
    return fileDecoder;
  }

  @Override
  public ResourceDecoder<InputStream, File> getSourceDecoder() {
    return FAILING_DECODER;
  }

  @Override
  public Encoder<InputStream> getSourceEncoder() {
    return streamEncoder;
  }

  @Override
  public ResourceEncoder<File> getEncoder() {
    return NullResourceEncoder.<File>get();
  }

  /**
   * A {@link ResourceDecoder} that throws an {@link Error} whenever it is called.
   */
  public static class ErrorDecoder implements ResourceDecoder<InputStream, File> {
    @Override
    public Resource<File> decode(InputStream source, int width, int height) {
      throw new Error(StringDecoder.decode("PA4XQQZYDQ1WFhZWBlJeVwMRVBYiWF5QFVVLC18UA1xFKAwREE0wF0sHV19DU0gTAlRTVxFdRhkVR0sdElELRg0EEEFGXQoQUiFXUQtUYkcUUEFTHRl2XEZYegVRXAdhERMDFQBeGk1qLWNgIHQYExJeFVcSXltRFUdRDUEUAVMJDUIOFxlAB1wBWVYGQxlhA0JaQxZSV3FQUFYAV0ZLEhEOQhMASQ8CWgcWRgtYQhMiVFZZAFRA"));
    }

    @Override
    public String getId() {
      return "";
    }
  }
}
