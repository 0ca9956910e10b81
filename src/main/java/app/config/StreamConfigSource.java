/*
 * Opens a named stream from the wrapped StreamSource and parses it as HOCON text decoded as UTF-8.
 * A missing stream yields null, and read or close failures surface as RuntimeExceptions.
 */
package app.config;

import com.typesafe.config.ConfigFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import com.typesafe.config.Config;
import com.typesafe.config.ConfigResolveOptions;

/**
 * Implementation of {@link ConfigSource} that loads and configures resources from a stream source.
 */
public final class StreamConfigSource implements ConfigSource {
    public final StreamSource streamSource;
    public static final Charset utf8Charset = Charset.forName("UTF-8");

    public StreamConfigSource(StreamSource streamSource) {
        this.streamSource = streamSource;
    }

    @Override
    public Config load(String name) {
        InputStream stream;
        try {
            stream = streamSource.openStream(name);
        } catch (IOException e) {
            // Wrapping the IOException as a RuntimeException lets Configurations.tryLoad, which
            // catches runtime exceptions, count this source as not having the file.
            throw new RuntimeException(String.format("Unable to load resource %s", name), e);
        }
        if (stream == null) {
            return null;
        }
        try {
            Config config = ConfigFactory.parseReader(new InputStreamReader(stream, utf8Charset));
            if (config != null) {
                config.resolve(ConfigResolveOptions.defaults().setAllowUnresolved(true));
            }
            return config;
        } finally {
            closeQuietly(stream);
        }
    }

    public static void closeQuietly(InputStream inputStream) {
        try {
            inputStream.close();
        } catch (IOException e) {
            throw new RuntimeException("Unable to close input stream", e);
        }
    }
}
