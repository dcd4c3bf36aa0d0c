/*
 * Builds a fixed lookup from each primitive class, void included, to its wrapper class when the
 * class is loaded. It then answers whether a given type is one of those nine primitive classes.
 */
package live.cricket.navratrisong;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class PrimitiveWrappers {

    /**
     * Read-only view with nine entries keyed by primitive class, so any attempt to put into it
     * throws UnsupportedOperationException.
     */
    public static final Map<Class<?>, Class<?>> PRIMITIVE_TO_WRAPPER;
    static {
        Map<Class<?>, Class<?>> primitiveToWrapper = new HashMap<>(16);
        Map<Class<?>, Class<?>> wrapperToPrimitive = new HashMap<>(16);
        addPair(primitiveToWrapper, wrapperToPrimitive, boolean.class, Boolean.class);
        addPair(primitiveToWrapper, wrapperToPrimitive, byte.class, Byte.class);
        addPair(primitiveToWrapper, wrapperToPrimitive, char.class, Character.class);
        addPair(primitiveToWrapper, wrapperToPrimitive, double.class, Double.class);
        addPair(primitiveToWrapper, wrapperToPrimitive, float.class, Float.class);
        addPair(primitiveToWrapper, wrapperToPrimitive, int.class, Integer.class);
        addPair(primitiveToWrapper, wrapperToPrimitive, long.class, Long.class);
        addPair(primitiveToWrapper, wrapperToPrimitive, short.class, Short.class);
        addPair(primitiveToWrapper, wrapperToPrimitive, void.class, Void.class);
        PRIMITIVE_TO_WRAPPER = Collections.unmodifiableMap(primitiveToWrapper);
        Collections.unmodifiableMap(wrapperToPrimitive);
    }

    /**
     * Puts the pair into both maps in opposite directions, so each call adds one entry to each
     * map.
     */
    public static void addPair(
            Map<Class<?>, Class<?>> primitiveToWrapper,
            Map<Class<?>, Class<?>> wrapperToPrimitive,
            Class<?> primitive,
            Class<?> wrapper) {
        primitiveToWrapper.put(primitive, wrapper);
        wrapperToPrimitive.put(wrapper, primitive);
    }

    /**
     * Returns true if {@code type} is one of the nine primitive types, such as {@code int}.
     *
     * @see Class#isPrimitive
     */
    public static boolean isPrimitive(Type type) {
        // The lookup matches only the primitive classes used as keys. For example, int.class and
        // void.class give true, while Integer.class gives false because wrappers are values here,
        // not keys.
        return PRIMITIVE_TO_WRAPPER.containsKey(type);
    }

}
