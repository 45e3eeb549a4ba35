/* The start: plays the host's part only. Android's launcher is not here, so this launches the app's MAIN/LAUNCHER activity as it would and prints what came up. */
package engine;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> main = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, intent).create().start().resume().get();
        System.out.println("Launched " + activity.getClass().getName()
                + ", content view " + ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        synchronized (Engine.calls) {
            for (Object[] call : Engine.calls) {
                System.out.println("  engine call " + Arrays.deepToString(call));
            }
        }
    }
}
