/*
 * Result of ValueCodec.decode: the type and length to build, and the value once built.
 */
package app.marshal;

public interface Slot {

    public boolean isAtomic();

    public int getLength();

    public Class getType();

    public Object getValue();

    public void setValue(Object value);
}
