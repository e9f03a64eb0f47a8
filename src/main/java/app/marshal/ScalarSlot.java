/*
 * Carries the concrete non-array class to build when it differs from the declared type; length is
 * always 0 and isAtomic always false.
 */
package app.marshal;

class ScalarSlot implements Slot {

    private Object value;
    private Class type;

    public ScalarSlot(Class type){
        this.type = type;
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

    @Override
    public int getLength() {
        return 0;
    }
}
