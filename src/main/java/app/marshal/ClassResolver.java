/*
 * Loads a class by name, preferring the current thread's context class loader and falling back to
 * the loader of ClassResolver when that is null.
 */
package app.marshal;

class ClassResolver {

    private static ClassLoader getDefaultLoader() throws Exception {
        return ClassResolver.class.getClassLoader();
    }

    private static ClassLoader getContextLoader() throws Exception {
        return Thread.currentThread().getContextClassLoader();
    }

    public Class resolveClass(String val) throws Exception {
        ClassLoader cl = getContextLoader();
        if (cl == null) {
            cl = getDefaultLoader();
        }
        return cl.loadClass(val);

    }

}
