package app.config;

import java.io.IOException;
import java.io.InputStream;

/**
 * Abstraction that models a source that is able to open an InputStream to read a resource by its name.
 */
public interface StreamSource {

    /**
     * Returns null when no resource has this name; StreamConfigSource treats that as not found.
     */
    InputStream openStream(String name) throws IOException;

}
