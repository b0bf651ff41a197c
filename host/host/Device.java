package host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command's entry point. Android is this app's host; here Robolectric stands in for the
 * device: {@link DeviceSession} runs inside a Robolectric sandbox, starts the operator's server
 * stand-in, the manifest's Application and launcher activity, and then reads host commands from
 * the file given as the first argument, or from standard input. See README.md for the commands.
 */
public final class Device {
    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty("device.script", args[0]);
        }
        Result result = new JUnitCore().run(DeviceSession.class);
        for (Failure failure : result.getFailures()) {
            Throwable root = failure.getException();
            while (root.getCause() != null) {
                root = root.getCause();
            }
            if (root instanceof ClassNotFoundException) {
                System.out.println("device stopped: a class the manifest names is not in the build yet: "
                        + root.getMessage());
            } else {
                System.out.println("device stopped: " + failure.getMessage());
                failure.getException().printStackTrace(System.out);
            }
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
