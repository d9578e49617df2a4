/*
 * Tests the Glide file load provider and FileDecoder. The cache decoder hands back the cached File
 * itself, and the source decoder refuses to decode by throwing an Error. The source encoder copies
 * a stream to its output, and FileDecoder opens the file as a stream, passes it to the wrapped
 * decoder and closes it afterwards.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import files.FileDecoder;
import files.FileLoadProvider;
import files.FileResource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileLoadProviderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * JUnit creates a new instance for each test, so every test gets its own provider.
     */
    public final FileLoadProvider provider = new FileLoadProvider();

    @Test
    public void cacheDecoderGivesTheCachedFile() throws IOException {
        File file = folder.newFile();
        assertSame(file, provider.getCacheDecoder().decode(file, 10, 10).get());
    }

    @Test(expected = Error.class)
    public void sourceDecoderThrows() throws IOException {
        provider.getSourceDecoder().decode(new ByteArrayInputStream(new byte[1]), 10, 10);
    }

    @Test
    public void sourceEncoderWritesTheStreamOut() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertTrue(provider.getSourceEncoder().encode(new ByteArrayInputStream("logo".getBytes()), out));
        assertEquals("logo", out.toString());
    }

    @Test
    public void fileDecoderDecodesThroughTheStreamDecoderAndClosesTheFile() throws IOException {
        final File file = folder.newFile();
        Files.write(file.toPath(), "x".getBytes());
        final InputStream[] seen = new InputStream[1];
        // The wrapped decoder records the stream it is given and checks that it begins with the
        // file's single byte x, which proves the stream reads that file.
        Resource<File> resource = new FileDecoder<>(new ResourceDecoder<InputStream, File>() {
            @Override
            @SuppressWarnings("unchecked")
            public Resource<File> decode(InputStream source, int width, int height) throws IOException {
                seen[0] = source;
                assertEquals('x', source.read());
                return new FileResource(file);
            }

            @Override
            public String getId() {
                return "";
            }
        }).decode(file, 10, 10);
        assertSame(file, resource.get());
        // Reading the recorded stream after decode must throw IOException, which shows FileDecoder
        // closed it; the catch is the passing path.
        try {
            seen[0].read();
            fail("the file is still open");
        } catch (IOException closed) {
            // closed, as it should be
        }
    }
}
