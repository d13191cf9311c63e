package kr.co.quaderen.installer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

/** Runs steps on the event thread and finds the components that the program builds. */
public class SwingSupport {

	public static void edt(Runnable step) throws Exception {
		SwingUtilities.invokeAndWait(step);
	}

	/** Polls until the probe gives something other than null or false, for up to 20 seconds. */
	public static <T> T await(Supplier<T> probe) throws InterruptedException {
		for(int i = 0; i < 200; i++) {
			T found = probe.get();
			if(found != null && !Boolean.FALSE.equals(found))
				return found;
			Thread.sleep(100);
		}
		throw new AssertionError("timed out");
	}

	public static <T extends Component> T find(Component root, Class<T> type) {
		if(type.isInstance(root))
			return type.cast(root);
		if(root instanceof Container) {
			for(Component child : ((Container) root).getComponents()) {
				T found = find(child, type);
				if(found != null)
					return found;
			}
		}
		return null;
	}

	/** The first component of the type in a window that is showing now. */
	public static <T extends Component> T showing(Class<T> type) {
		for(Window window : Window.getWindows()) {
			T found = window.isShowing() ? find(window, type) : null;
			if(found != null)
				return found;
		}
		return null;
	}
}
