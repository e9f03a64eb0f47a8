/*
 * Records runtime type details of a property value as XML attributes and reads them back. encode
 * adds a class attribute when the value's class differs from the declared type, and a length
 * attribute for arrays. decode removes those attributes from the input map and returns a Slot
 * describing what to build, or null when the declared type is enough.
 */
package app.marshal;

import java.lang.reflect.Array;
import java.util.Map;

import org.simpleframework.xml.stream.Node;
import org.simpleframework.xml.stream.NodeMap;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.OutputNode;

public class ArrayCodec implements ValueCodec {

    private final ClassResolver resolver = new ClassResolver();
    private final String lengthKey;
    private final String classKey;

    public ArrayCodec() {
        this("class", "length");
    }

    /**
     * The length attribute is removed so it is consumed once; a missing one gives length 0, and a
     * non-numeric one makes parseInt throw NumberFormatException.
     */
    private Slot createArraySlot(Class componentType, NodeMap<InputNode> attributes) throws Exception {
        Node lengthAttr = attributes.remove(lengthKey);
        int length = lengthAttr != null ? Integer.parseInt(lengthAttr.getValue()) : 0;
        return new ArraySlot(componentType, length);
    }

    /**
     * For an array property the default is its component type, so a class attribute, when present,
     * names the element class rather than the array class.
     */
    private Class resolveType(PropertyInfo info, NodeMap<InputNode> attributes) throws Exception {
        Node classAttr = attributes.remove(classKey);
        Class type = info.getType();
        if (type.isArray()) {
            type = type.getComponentType();
        }
        if (classAttr != null) {
            type = resolver.resolveClass(classAttr.getValue());
        }
        return type;
    }

    /**
     * For example, a String[3] value writes length "3" and returns String, the element class that
     * encode then records. The length attribute is skipped when lengthKey is null.
     */
    private Class writeLength(Class type, Object value, NodeMap<OutputNode> attributes) {
        int length = Array.getLength(value);
        if (lengthKey != null) {
            attributes.put(lengthKey, String.valueOf(length));
        }
        return type.getComponentType();
    }

    @Override
    public boolean encode(PropertyInfo info, Object value, NodeMap<OutputNode> output, Map history) {
        Class actual = value.getClass();
        Class expected = info.getType();
        Class componentType = actual.isArray() ? writeLength(actual, value, output) : actual;
        if (actual != expected) {
            output.put(classKey, componentType.getName());
        }
        return false;
    }

    /**
     * An array property always gets an ArraySlot, even with no attributes. Otherwise a ScalarSlot
     * is returned only when the class attribute named a different type, and null when it did not.
     */
    @Override
    public Slot decode(PropertyInfo info, NodeMap<InputNode> input, Map history) throws Exception {
        Class actual = resolveType(info, input);
        Class expected = info.getType();
        if (expected.isArray()) {
            return createArraySlot(actual, input);
        }
        if (expected != actual) {
            return new ScalarSlot(actual);
        }
        return null;
    }

    public ArrayCodec(String classKey, String lengthKey) {
        this.lengthKey = lengthKey;
        this.classKey = classKey;
    }

}
