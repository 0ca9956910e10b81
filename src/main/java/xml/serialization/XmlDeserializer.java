/*
 * Reads XML into an instance of a requested class with Simple XML's Persister, from a stream or a
 * byte array, using either the shared static persister or one the caller passes. Any exception
 * from reading is logged with the class's simple name and rethrown as an XmlSerializationException
 * that wraps it.
 */
package xml.serialization;

import com.albedor.android.girders.core.serialization.xml.XmlSerializationException;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import org.simpleframework.xml.core.Persister;

public abstract class XmlDeserializer {
  public static final Logger log = LoggerFactory.getLogger(XmlDeserializer.class);
  public static final Persister persister = new Persister();

  public static Object deserialize(InputStream xmlFile, Class clazz, boolean removeWhiteSpace) throws XmlSerializationException {
    try {
      // removeWhiteSpace is passed as Persister.read's boolean argument, which Simple XML uses as
      // its strict flag.
      return XmlDeserializer.persister.read(clazz, xmlFile, removeWhiteSpace);
    }
    catch(Exception e) {
      XmlDeserializer.log.error("Error deserializing \'" + clazz.getSimpleName() + "\'", e);
      throw new XmlSerializationException(e, null);
    }
  }

  public static Object deserializeBytes(byte[] xmlFile, Class clazz, boolean removeWhiteSpace) throws XmlSerializationException {
    // A null array throws NullPointerException from ByteArrayInputStream before the try block, so
    // it is not wrapped.
    return XmlDeserializer.deserialize(new ByteArrayInputStream(xmlFile), clazz, removeWhiteSpace);
  }

  public static Object deserializeBytesWith(byte[] xmlBytes, Class clazz, boolean removeWhiteSpace, Persister persister) throws XmlSerializationException {
    return XmlDeserializer.deserializeWith(new ByteArrayInputStream(xmlBytes), clazz, removeWhiteSpace, persister);
  }

  public static Object deserializeWith(InputStream xmlFile, Class clazz, boolean removeWhiteSpace, Persister persister) throws XmlSerializationException {
    try {
      return persister.read(clazz, xmlFile, removeWhiteSpace);
    }
    catch(Exception e) {
      XmlDeserializer.log.error("Error deserializing \'" + clazz.getSimpleName() + "\'", e);
      throw new XmlSerializationException(e, null);
    }
  }
}
