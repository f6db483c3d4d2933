package support;

import java.security.Permission;

/**
 * Turns the program's System.exit into an exception while a test runs, and counts the calls.
 */
public class ExitGuard extends SecurityManager {

    public static int exits;

    public static void install() {
        exits = 0;
        System.setSecurityManager(new ExitGuard());
    }

    public static void uninstall() {
        System.setSecurityManager(null);
    }

    @Override
    public void checkPermission(Permission permission) {
    }

    @Override
    public void checkExit(int status) {
        // Swing also asks this when a frame is set to exit on close; only a real exit counts.
        if (java.util.Arrays.stream(new Throwable().getStackTrace()).noneMatch(frame -> frame.getMethodName().equals("exit"))) {
            return;
        }
        exits++;
        throw new SecurityException("exit " + status);
    }
}
