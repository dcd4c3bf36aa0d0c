/*
 * Plain JUnit checks of the NullChecks, PrimitiveWrappers and CancelableGroup helpers, run without
 * Robolectric. The NullChecks test fixes the exact messages and exception types. It also checks
 * that the stack trace starts at the caller.
 */
package live.cricket.navratrisong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HelpersTest {

    /**
     * Gives the check a caller whose class and method the message must name.
     */
    public static void callerWithParameter(Object value) {
        NullChecks.checkParameterNotNull(value, "value");
    }

    @Test
    public void nullChecksNameTheCallerAndHideTheirOwnFrames() {
        try {
            callerWithParameter(null);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Parameter specified as non-null is null: method " + HelpersTest.class.getName()
                    + ".callerWithParameter, parameter value", e.getMessage());
            assertEquals("callerWithParameter", e.getStackTrace()[0].getMethodName());
            for (StackTraceElement frame : e.getStackTrace()) {
                // No NullChecks frame may remain in the trace, so the trace points at the calling
                // code.
                assertFalse(frame.getClassName().equals(NullChecks.class.getName()));
            }
        }
        try {
            NullChecks.checkNotNull(null, "player");
            fail();
        } catch (IllegalStateException e) {
            assertEquals("player must not be null", e.getMessage());
        }
        try {
            NullChecks.throwUnreachable();
            fail();
        } catch (UnreachableException expected) {
        }
        // A non-null argument passes without throwing.
        NullChecks.checkParameterNotNull("x", "value");
        // areEqual treats two nulls as equal and a null against a value as unequal.
        assertTrue(NullChecks.areEqual(null, null));
        assertFalse(NullChecks.areEqual(null, "a"));
        assertFalse(NullChecks.areEqual("a", null));
        assertTrue(NullChecks.areEqual("a", "a"));
    }

    @Test
    public void primitivesAreToldFromTheirWrappers() {
        assertTrue(PrimitiveWrappers.isPrimitive(int.class));
        assertTrue(PrimitiveWrappers.isPrimitive(void.class));
        assertFalse(PrimitiveWrappers.isPrimitive(Integer.class));
        assertFalse(PrimitiveWrappers.isPrimitive(String.class));
    }

    @Test
    public void groupCancelsEveryListenerEvenWhileTheyLeave() {
        final List<String> canceled = new ArrayList<>();
        final CancelableGroup group = new CancelableGroup(true) {
            @Override
            public void onReset() {
            }
        };
        Cancelable a = new Cancelable() {
            @Override
            public void cancel() {
                canceled.add("a");
            }
        };
        Cancelable leaving = new Cancelable() {
            @Override
            public void cancel() {
                canceled.add("leaving");
                // A listener removing itself during cancelAll must not skip or break the remaining
                // calls.
                group.removeListener(this);
            }
        };
        group.addListener(a);
        group.addListener(leaving);
        // a is added twice and is cancelled twice, so duplicates are kept.
        group.addListener(a);
        group.cancelAll();
        assertEquals(Arrays.asList("a", "leaving", "a"), canceled);

        group.removeListener(a);
        // After the loop the leaving listener is gone, and one removal of a drops only one of its
        // two entries.
        assertEquals(Arrays.asList(a), group.listeners);
    }
}
