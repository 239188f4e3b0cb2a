/*
 * Decides whether a value of one Class could be assigned to another, following Java's boxing and
 * primitive widening rules. Static initializers build a primitive-to-wrapper table and its
 * inverse. isAssignable uses these tables to box or unbox before it compares the two types.
 */
package galnolix.obf;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * ClassUtils: 用于类型检查和操作的工具类。
 */
public abstract class ClassUtils {

    /**
     * Maps each primitive Class to its wrapper, except void, which maps to itself.
     */
    public static final HashMap PRIMITIVE_TO_WRAPPER;
    static {
        String.valueOf('.');
        String.valueOf('$');
        PRIMITIVE_TO_WRAPPER = new HashMap();
        PRIMITIVE_TO_WRAPPER.put(Boolean.TYPE, Boolean.class);
        PRIMITIVE_TO_WRAPPER.put(Byte.TYPE, Byte.class);
        PRIMITIVE_TO_WRAPPER.put(Character.TYPE, Character.class);
        PRIMITIVE_TO_WRAPPER.put(Short.TYPE, Short.class);
        PRIMITIVE_TO_WRAPPER.put(Integer.TYPE, Integer.class);
        PRIMITIVE_TO_WRAPPER.put(Long.TYPE, Long.class);
        PRIMITIVE_TO_WRAPPER.put(Double.TYPE, Double.class);
        PRIMITIVE_TO_WRAPPER.put(Float.TYPE, Float.class);
        PRIMITIVE_TO_WRAPPER.put(Void.TYPE, Void.TYPE);
    }

    public static final HashMap WRAPPER_TO_PRIMITIVE;
    static {
        WRAPPER_TO_PRIMITIVE = new HashMap();
        Set pset = PRIMITIVE_TO_WRAPPER.keySet();
        for (Iterator it = pset.iterator(); it.hasNext();) {
            Class key = (Class) it.next();
            Class value = (Class) PRIMITIVE_TO_WRAPPER.get(key);
            // Skips void, whose key equals its value, so the inverse holds only the eight
            // wrapper-to-primitive pairs.
            if (!key.equals(value)) {
                WRAPPER_TO_PRIMITIVE.put(value, key);
            }
        }
    }

    static {
        HashMap abbreviations = new HashMap();
        HashMap deabbreviations = new HashMap();
        String x;
        x = "int";
        abbreviations.put(x, "");
        deabbreviations.put("", x);
        x = "boolean";
        abbreviations.put(x, "");
        deabbreviations.put("", x);
        x = "float";
        abbreviations.put(x, "");
        deabbreviations.put("", x);
        x = "long";
        abbreviations.put(x, "");
        deabbreviations.put("", x);
        x = "short";
        abbreviations.put(x, "");
        deabbreviations.put("", x);
        x = "byte";
        abbreviations.put(x, "");
        deabbreviations.put("", x);
        x = "double";
        abbreviations.put(x, "");
        deabbreviations.put("", x);
        x = "char";
        abbreviations.put(x, "");
        deabbreviations.put("", x);
    }

    public static boolean isAssignable(Class cls, Class toClass) {
        if (toClass == null) {
            return false;
        }
        // A null cls stands for the null reference, which fits any reference type but no
        // primitive.
        if (cls == null) {
            return !(toClass.isPrimitive());
        }

        // Boxing: int toward Object becomes Integer, and the final isAssignableFrom check then
        // decides the result.
        if (cls.isPrimitive() && !toClass.isPrimitive()) {
            cls = (Class) PRIMITIVE_TO_WRAPPER.get(cls);
            if (cls == null) {
                return false;
            }
        }

        // Unboxing: Integer toward long becomes int, and the widening rules below let int reach
        // long, so the result is true. String toward int has no entry and yields false.
        if (toClass.isPrimitive() && !cls.isPrimitive()) {
            cls = (Class) WRAPPER_TO_PRIMITIVE.get(cls);
            if (cls == null) {
                return false;
            }
        }

        if (cls.equals(toClass)) {
            return true;
        } else if (cls.isPrimitive()) {
            // This branch is reached by void toward a reference type, because void's table entry
            // keeps it primitive, and the answer is false.
            if (toClass.isPrimitive() == false) {
                return false;
            } else if (Integer.TYPE.equals(cls)) {
                return Long.TYPE.equals(toClass)
                    || Float.TYPE.equals(toClass)
                    || Double.TYPE.equals(toClass);
            } else if (Long.TYPE.equals(cls)) {
                return Float.TYPE.equals(toClass)
                    || Double.TYPE.equals(toClass);
            } else if (Boolean.TYPE.equals(cls)) {
                return false;
            } else if (Double.TYPE.equals(cls)) {
                return false;
            } else if (Float.TYPE.equals(cls)) {
                return Double.TYPE.equals(toClass);
            } else if (Character.TYPE.equals(cls)) {
                return Integer.TYPE.equals(toClass)
                    || Long.TYPE.equals(toClass)
                    || Float.TYPE.equals(toClass)
                    || Double.TYPE.equals(toClass);
            } else if (Short.TYPE.equals(cls)) {
                return Integer.TYPE.equals(toClass)
                    || Long.TYPE.equals(toClass)
                    || Float.TYPE.equals(toClass)
                    || Double.TYPE.equals(toClass);
            } else if (Byte.TYPE.equals(cls)) {
                return Short.TYPE.equals(toClass)
                    || Integer.TYPE.equals(toClass)
                    || Long.TYPE.equals(toClass)
                    || Float.TYPE.equals(toClass)
                    || Double.TYPE.equals(toClass);
            }
            return false;
        }
        // Both sides are references now, so subclass and interface rules decide, e.g. Integer to
        // Number is true.
        return toClass.isAssignableFrom(cls);
    }
}
