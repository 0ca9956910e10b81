package serialization;

import com.albedor.android.girders.core.serialization.object.ObjectSerializationException;

/**
 * Turns an object into bytes and back.
 */
public interface Serializer {

    Object read(byte[] data) throws ObjectSerializationException;

    byte[] write(Object object) throws ObjectSerializationException;
}
