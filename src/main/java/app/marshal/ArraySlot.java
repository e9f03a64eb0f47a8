/*
 * Holds the element type and element count read from input for an array, plus the value later set
 * on it; isAtomic is always false.
 */
package app.marshal;

class ArraySlot implements Slot {

    private Object value;
    private Class type;
    private int length;

    /**
     * componentType is the element class, not the array class.
     */
    public ArraySlot(Class componentType, int length) {
        this.type = componentType;
        this.length = length;
    }

    @Override
    public int getLength() {
        return length;
    }

    @Override
    public Class getType() {
        return type;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object o) {
        value = o;
    }

    @Override
    public boolean isAtomic() {
        return false;
    }

}
