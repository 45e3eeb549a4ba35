/* Stand-in for the C++ game engine (not here, not rebuilt): Robolectric shadows of the native methods record each call and answer as the engine would. */
package engine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The engine's side of the bridge: every native call made, in order, with its arguments, and the
 * answers its saved state gives. Only a test's own call changes an answer.
 */
public class Engine {
    /** 0: the user has not answered the consent dialog yet. */
    public static int gdprState;
    /** Ads are on while the ad-removal purchase is unpaid. */
    public static boolean adUse = true;
    public static boolean noUserInters;
    public static final List<Object[]> calls = Collections.synchronizedList(new ArrayList<Object[]>());

    static void call(String name, Object... args) {
        Object[] call = new Object[args.length + 1];
        call[0] = name;
        System.arraycopy(args, 0, call, 1, args.length);
        calls.add(call);
    }

    /** The arguments of each call of that name, in order. */
    public static List<Object[]> calls(String name) {
        List<Object[]> found = new ArrayList<Object[]>();
        synchronized (calls) {
            for (Object[] call : calls) {
                if (call[0].equals(name)) found.add(Arrays.copyOfRange(call, 1, call.length));
            }
        }
        return found;
    }

    static void reset() {
        gdprState = 0;
        adUse = true;
        noUserInters = false;
        calls.clear();
    }
}
