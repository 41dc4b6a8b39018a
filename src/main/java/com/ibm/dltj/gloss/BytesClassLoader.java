package com.ibm.dltj.gloss;

/**
 * Defines the gloss classes whose byte codes are stored in a dictionary.
 */
public class BytesClassLoader extends ClassLoader {

    public BytesClassLoader(ClassLoader parent) {
        super(parent);
    }

    /**
     * @return the class of the given name, defined from the bytes unless it
     *         is already loaded.
     */
    public synchronized Class loadClass(String name, byte[] bytes) {
        // A class already defined by this loader is returned as it is, since defining the same
        // name twice fails; the lock keeps the check and the definition together.
        Class c = findLoadedClass(name);
        if (c == null) {
            c = defineClass(name, bytes, 0, bytes.length);
            resolveClass(c);
        }
        return c;
    }
}
