package app.marshal;

import java.util.Map;

import app.stream.AttributeMap;
import app.stream.ReadNode;
import app.stream.WriteNode;

public interface ValueCodec {

    public boolean encode(PropertyInfo info, Object value, AttributeMap<WriteNode> output, Map history) throws Exception;

    public Slot decode(PropertyInfo info, AttributeMap<ReadNode> input, Map history) throws Exception;

}
