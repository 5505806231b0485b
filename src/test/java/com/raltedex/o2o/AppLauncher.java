package com.raltedex.o2o;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (the host's part; not a test, surefire's default patterns leave it out):
 * <pre>
 * mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 *     [-Duser=zhangsan:123456] [-Dscreen=StoreDetailActivity] [-Dextras=extra_data_id=5001,extra_type:int=1]
 * </pre>
 * starts the shop server replacement, logs the user in when one is given, launches MainActivity or
 * the named screen (an activity of com.raltedex.o2o.activity, or a full class name) with the
 * extras (Strings; name:int=.. and name:boolean=.. for those types), waits for the answers and
 * prints the screen's visible texts in layout order.
 */
public class AppLauncher extends AppTestCase {

    @Test
    public void start() throws ClassNotFoundException {
        String user = System.getProperty("user", "");
        if (!user.isEmpty()) {
            String[] nameAndPassword = user.split(":", 2);
            login(nameAndPassword[0], nameAndPassword.length > 1 ? nameAndPassword[1] : "");
        }
        String screen = System.getProperty("screen", "MainActivity");
        Class<? extends Activity> cls = Class.forName(screen.contains(".") ? screen : "com.raltedex.o2o.activity." + screen)
                .asSubclass(Activity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (String extra : System.getProperty("extras", "").split(",")) {
            int eq = extra.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String[] nameAndType = extra.substring(0, eq).split(":", 2);
            String value = extra.substring(eq + 1);
            String type = nameAndType.length > 1 ? nameAndType[1] : "";
            if (type.equals("int")) {
                intent.putExtra(nameAndType[0], Integer.parseInt(value));
            } else if (type.equals("boolean")) {
                intent.putExtra(nameAndType[0], Boolean.parseBoolean(value));
            } else {
                intent.putExtra(nameAndType[0], value);
            }
        }
        Activity activity = launch(cls, intent);
        System.out.println("== " + cls.getSimpleName() + (activity.isFinishing() ? " (closed: " + latestToast() + ")" : ""));
        System.out.print(texts(activity));
    }
}
