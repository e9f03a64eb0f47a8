/*
 * Exercises ArrayCodec through Simple XML's node API. encode writes an array's length and element
 * class as attributes, and decode reads those attributes back into a Slot. info builds a
 * PropertyInfo that has no annotations and only a declared type, and read parses an XML string and
 * returns its root element's attributes.
 */
package app.marshal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.NodeBuilder;
import org.simpleframework.xml.stream.NodeMap;
import org.simpleframework.xml.stream.OutputNode;

import java.io.StringReader;
import java.io.StringWriter;
import java.lang.annotation.Annotation;
import java.util.HashMap;

public class ArrayCodecTest {

    private static PropertyInfo info(Class type) {
        return new PropertyInfo() {
            @Override public <T extends Annotation> T getAnnotation(Class<T> annotation) { return null; }
            @Override public Class getType() { return type; }
        };
    }

    private static NodeMap<InputNode> read(String xml) throws Exception {
        return NodeBuilder.read(new StringReader(xml)).getAttributes();
    }

    @Test
    public void encodeWritesTheLengthAndTheClassOfAnArrayOfAnotherType() throws Exception {
        OutputNode root = NodeBuilder.write(new StringWriter()).getChild("value");
        NodeMap<OutputNode> attributes = root.getAttributes();

        // Declared type Object with a three-element String[] value: encode returns false and
        // writes length 3, and the class attribute holds the element class java.lang.String, not
        // the array class.
        assertFalse(new ArrayCodec().encode(info(Object.class), new String[]{"a", "b", "c"}, attributes, new HashMap()));

        assertEquals("3", attributes.get("length").getValue());
        assertEquals("java.lang.String", attributes.get("class").getValue());
    }

    @Test
    public void decodeGivesAnArraySlotOfTheWrittenTypeAndLength() throws Exception {
        // For a declared Object[] with class Integer and length 4, the slot's type is the element
        // class Integer, its length is 4, and it is not atomic.
        Slot slot = new ArrayCodec().decode(info(Object[].class), read("<value class='java.lang.Integer' length='4'/>"), new HashMap());

        assertEquals(Integer.class, slot.getType());
        assertEquals(4, slot.getLength());
        assertFalse(slot.isAtomic());
    }

    @Test
    public void decodeOfAScalarGivesASlotOnlyForAnotherClass() throws Exception {
        // For a scalar Number property, a class attribute naming Long yields a Long slot; with no
        // class attribute, decode returns null.
        Slot other = new ArrayCodec().decode(info(Number.class), read("<value class='java.lang.Long'/>"), new HashMap());
        Slot same = new ArrayCodec().decode(info(Number.class), read("<value/>"), new HashMap());

        assertEquals(Long.class, other.getType());
        assertNull(same);
    }
}
