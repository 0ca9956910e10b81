/*
 * Converts objects to bytes and back with Java object serialization. Stream failures, and on
 * reading an unknown class, are rethrown as ObjectSerializationException, so bytes from write can
 * be handed to read to rebuild the object.
 */
package serialization;

import com.albedor.android.girders.core.serialization.object.ObjectSerializationException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Java serialization: the object and everything it holds must be Serializable.
 */
public class DefaultSerializer implements Serializer {

    @Override
    public Object read(final byte[] data) throws ObjectSerializationException {
        // The ObjectInputStream constructor already reads the stream header, so empty or truncated
        // data fails here with an IOException, which is wrapped below.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new ObjectSerializationException(e);
        }
    }

    @Override
    public byte[] write(final Object object) throws ObjectSerializationException {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        } catch (IOException e) {
            throw new ObjectSerializationException(e);
        }
        // The bytes are taken after the try block has closed the stream, which flushes its
        // buffered data into the array.
        return bytes.toByteArray();
    }
}
