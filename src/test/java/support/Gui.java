package support;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JDialog;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;

/**
 * Answers the program's modal dialogs from a background thread: a dialog with input fields takes
 * the next scripted answer; any other option pane is recorded in messages and answered OK.
 */
public class Gui {

    public static final List<String> messages = Collections.synchronizedList(new ArrayList<>());
    private static final ConcurrentLinkedDeque<Consumer<JDialog>> script = new ConcurrentLinkedDeque<>();
    private static final java.util.Map<Window, Long> shown = new java.util.WeakHashMap<>();
    private static Thread thread;

    public static synchronized void start() {
        messages.clear();
        script.clear();
        if (thread != null) {
            return;
        }
        thread = new Thread(() -> {
            while (true) {
                for (Window window : Window.getWindows()) {
                    if (window instanceof JDialog && window.isShowing()) {
                        // An option pane clears its value once its dialog is shown, so it is
                        // answered only after it has settled.
                        long seen = shown.computeIfAbsent(window, w -> System.currentTimeMillis());
                        if (System.currentTimeMillis() - seen > 300) {
                            answer((JDialog) window);
                        }
                    } else {
                        shown.remove(window);
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    // Fills the text fields of the next input dialog in order, then presses OK.
    public static void type(String... values) {
        script.add(dialog -> {
            List<JTextComponent> fields = find(dialog, JTextComponent.class);
            for (int i = 0; i < values.length; i++) {
                fields.get(i).setText(values[i]);
            }
            pane(dialog).setValue(JOptionPane.OK_OPTION);
        });
    }

    // Hands the next dialog with input fields to the action, which closes it itself.
    public static void then(Consumer<JDialog> action) {
        script.add(action);
    }

    private static void answer(JDialog dialog) {
        try {
            EventQueue.invokeAndWait(() -> {
                if (!dialog.isShowing()) {
                    return;
                }
                JOptionPane pane = pane(dialog);
                if (pane == null || !find(dialog, JTextComponent.class).isEmpty()) {
                    Consumer<JDialog> action = script.poll();
                    if (action != null) {
                        action.accept(dialog);
                    }
                } else {
                    messages.add(pane.getMessage() instanceof Object[] ? texts(dialog) : String.valueOf(pane.getMessage()));
                    pane.setValue(JOptionPane.OK_OPTION);
                }
            });
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String texts(JDialog dialog) {
        StringBuilder text = new StringBuilder();
        for (javax.swing.JLabel label : find(dialog, javax.swing.JLabel.class)) {
            text.append(label.getText()).append('|');
        }
        return text.toString();
    }

    private static JOptionPane pane(JDialog dialog) {
        List<JOptionPane> panes = find(dialog, JOptionPane.class);
        return panes.isEmpty() ? null : panes.get(0);
    }

    public static <T> List<T> find(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            }
            if (component instanceof Container) {
                found.addAll(find((Container) component, type));
            }
        }
        return found;
    }

    // The menu entry or button whose text ends with the given text, e.g. "Logout" for "[1] Logout".
    public static AbstractButton button(Container container, String text) {
        List<AbstractButton> buttons = find(container, AbstractButton.class);
        for (Component root : find(container, JMenuBar.class)) {
            for (int i = 0; i < ((JMenuBar) root).getMenuCount(); i++) {
                buttons.addAll(items(((JMenuBar) root).getMenu(i)));
            }
        }
        for (AbstractButton button : buttons) {
            if (button.getText() != null && button.getText().endsWith(text)) {
                return button;
            }
        }
        throw new IllegalArgumentException("No button " + text);
    }

    private static List<AbstractButton> items(javax.swing.JMenu menu) {
        List<AbstractButton> found = new ArrayList<>();
        for (Component component : menu.getMenuComponents()) {
            if (component instanceof javax.swing.JMenu) {
                found.addAll(items((javax.swing.JMenu) component));
            }
            if (component instanceof JMenuItem) {
                found.add((JMenuItem) component);
            }
        }
        return found;
    }

    // A private field of a form, e.g. one of its generated components.
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                java.lang.reflect.Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    // Answers the next lookup dialog by picking the rows whose key is one of the keys.
    public static void choose(String... keys) {
        then(dialog -> {
            JTable table = find(dialog, JTable.class).get(0);
            for (int row = 0; row < table.getRowCount(); row++) {
                if (Arrays.asList(keys).contains(String.valueOf(table.getValueAt(row, 0)))) {
                    table.addRowSelectionInterval(row, row);
                }
            }
            button(dialog, "Select").doClick();
        });
    }

    // The keys that the lookup opened by the button offers; the lookup is cancelled.
    public static List<String> offered(AbstractButton button) {
        List<String> keys = new ArrayList<>();
        then(dialog -> {
            JTable table = find(dialog, JTable.class).get(0);
            for (int row = 0; row < table.getRowCount(); row++) {
                keys.add(String.valueOf(table.getValueAt(row, 0)));
            }
            button(dialog, "Cancel").doClick();
        });
        button.doClick();
        return keys;
    }

    // Runs a test, with its set-up and tear-down, on the event thread, where the program does its work:
    // a click, a cell edit or a read from the test thread would race the painting and the bindings there.
    public static TestRule eventThread() {
        return (test, description) -> new Statement() {
            @Override
            public void evaluate() throws Throwable {
                Throwable[] failure = new Throwable[1];
                EventQueue.invokeAndWait(() -> {
                    try {
                        test.evaluate();
                    } catch (Throwable e) {
                        failure[0] = e;
                    }
                });
                if (failure[0] != null) {
                    throw failure[0];
                }
            }
        };
    }
}
