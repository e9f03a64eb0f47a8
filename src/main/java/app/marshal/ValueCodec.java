/*
 * Contract for writing type information into output attributes and reading it back as a Slot;
 * ArrayCodec implements it without using the history map.
 */
package app.marshal;

import java.util.Map;

import org.simpleframework.xml.stream.NodeMap;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.OutputNode;

public interface ValueCodec {

    public boolean encode(PropertyInfo info, Object value, NodeMap<OutputNode> output, Map history) throws Exception;

    public Slot decode(PropertyInfo info, NodeMap<InputNode> input, Map history) throws Exception;

}
