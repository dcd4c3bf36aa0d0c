package live.cricket.navratrisong;

import java.util.Arrays;
import java.util.List;

public class NullChecks {
    public static void throwUnreachable() {
        UnreachableException ex = new UnreachableException();
        throw sanitizeStackTrace(ex);
    }

    public static void checkParameterNotNull(Object param, String paramName) {
        if (param == null) {
            throwParameterNull(paramName);
        }
    }

    /**
     * Checks if the given object is not null and throws an IllegalStateException otherwise.
     *
     * @param value     the object to check for nullity
     * @param valueName the name of the object, used in the exception message
     */
    public static void checkNotNull(Object value, String valueName) {
        if (value == null) {
            throw sanitizeStackTrace(new IllegalStateException(valueName + " must not be null"));
        }
    }

    public static void throwParameterNull(String paramName) {
        // Reads a fixed stack depth, which lands on the method that called checkParameterNotNull.
        // Calling this from any other depth reports the wrong method.
        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
        String className = caller.getClassName();
        String callerMethodName = caller.getMethodName();
        IllegalArgumentException ex = new IllegalArgumentException("Parameter specified as non-null is null: " +
                "method " + className + "." + callerMethodName + ", parameter " + paramName);
        // should only start in stack trace at actual call site in user code
        throw sanitizeStackTrace(ex);
    }

    public static boolean areEqual(Object o1, Object o2) {
        return o1 == null ? o2 == null : o1.equals(o2);
    }

    public static <T extends Throwable> T sanitizeStackTrace(T throwable) {
        return trimStackTrace(throwable, NullChecks.class.getName());
    }

    // Drops all frames up to and including the last one of the given class.
    public static <T extends Throwable> T trimStackTrace(T throwable, String startFromName) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int size = stackTrace.length;

        int lastMatch = -1;
        for (int i = 0; i < size; i++) {
            if (startFromName.equals(stackTrace[i].getClassName()))
                lastMatch = i;
        }
        List<StackTraceElement> list = Arrays.asList(stackTrace).subList(lastMatch + 1, size);
        throwable.setStackTrace(list.toArray(new StackTraceElement[list.size()]));
        return throwable;
    }
}
