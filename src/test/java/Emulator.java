import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: starts the MIDlet in MicroEmulator's headless mode, as shared/HOST.md describes, with
 * the project's descriptor, and reads what it prints.
 */
final class Emulator {
    /** Everything printed since the start, the emulator's own lines included. */
    static final StringBuffer printed = new StringBuffer();
    /** The classes of the screens seen current while start() waited for the menu. */
    static final List<Class<?>> screensSeen = new ArrayList<Class<?>>();

    /**
     * Starts the MIDlet with the descriptor's lines, each "KEY: value" given replacing the
     * descriptor's own (a bare "KEY:" leaves the line out), and waits until the menu is shown.
     */
    static MyMidlet start(String... lines) throws Exception {
        final PrintStream console = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            public void write(int b) {
                printed.append((char) b);
                console.write(b);
            }
        }, true));
        File jad = File.createTempFile("test", ".jad");
        jad.deleteOnExit();
        try (BufferedReader in = new BufferedReader(new FileReader("src/main/jad/GiftRouter.jad"));
                FileWriter out = new FileWriter(jad)) {
            for (String line; (line = in.readLine()) != null; ) {
                for (String replacement : lines) {
                    if (line.startsWith(replacement.substring(0, replacement.indexOf(':') + 1))) {
                        line = replacement;
                    }
                }
                if (!line.endsWith(":")) {
                    out.write(line + "\n");
                }
            }
        }
        final String[] args = {"--propertiesjad", jad.getPath(), "--rms", "memory", "--appclassloader", "system", "MyMidlet"};
        new Thread(() -> Headless.main(args)).start();
        waitFor(() -> {
            Displayable shown = current();
            if (shown != null && !screensSeen.contains(shown.getClass())) {
                screensSeen.add(shown.getClass());
            }
            return shown != null && shown == MyMidlet.midlet.mainCanvas;
        });
        return MyMidlet.midlet;
    }

    static Displayable current() {
        return MyMidlet.display == null ? null : MyMidlet.display.getCurrent();
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
        }
    }

    /** Presses the keys as the device does, on its event thread, and waits until they are handled. */
    static void press(int... keys) throws Exception {
        for (int key : keys) {
            display().keyPressed(key);
        }
        sync();
    }

    /** Touches the screen at x, y as the device does, and waits until it is handled. */
    static void tap(int x, int y) throws Exception {
        display().pointerPressed(x, y);
        sync();
    }

    /** Waits until the device's event thread has handled all that was queued before. */
    static void sync() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        MyMidlet.display.callSerially(done::countDown);
        done.await(20, TimeUnit.SECONDS);
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(MyMidlet.midlet).getDisplayAccess();
    }

    /** Waits until the device was asked to open url. */
    static void waitForOpened(String url) throws Exception {
        waitFor(() -> opened(url) > 0);
    }

    /** How often the device was asked to open url. */
    static int opened(String url) {
        String asked = "device handle the following URL: " + url + "\n";
        int count = 0;
        for (int at = printed.indexOf(asked); at >= 0; at = printed.indexOf(asked, at + 1)) {
            count++;
        }
        return count;
    }

    static Object get(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    static void set(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** Calls the object's own method of that name with the arguments. */
    static void call(Object target, String name, Object... args) throws Exception {
        for (Method method : target.getClass().getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                method.invoke(target, args);
                return;
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** What the on/off server printed after its first line: a line for each request. */
    static final StringBuffer serverLog = new StringBuffer();
    static Process server;

    /**
     * Starts the on/off stand-in server answering word on a free port of this machine and returns
     * the descriptor line that points STATS at it.
     */
    static String startServer(String word) throws Exception {
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/OnOffServer.java", word, "0")
                .redirectErrorStream(true).start();
        final BufferedReader in = new BufferedReader(new InputStreamReader(server.getInputStream()));
        String port = in.readLine().split(" ")[4];
        new Thread(() -> {
            try {
                for (String line; (line = in.readLine()) != null; ) {
                    serverLog.append(line).append('\n');
                }
            } catch (Exception e) {
            }
        }).start();
        return "STATS: http://localhost:" + port + "/onoff";
    }
}
