import com.sun.net.httpserver.HttpServer;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

import static org.junit.Assert.fail;

/**
 * Serves a copy of web/ through the WebServer stand-in and hosts Langas in the AppletHost
 * stand-in, as the README starts them; clicks go through the components' own listeners.
 */
public abstract class HostedTest
{
	static File base;
	static HttpServer server;
	static String codeBase;
	Langas langas;
	Frame frame;

	@BeforeClass
	public static void serve() throws Exception
	{
		base = Files.createTempDirectory("web").toFile();
		for (String name : new String[] { "user.txt", "Help.txt", "About.txt" })
			Files.copy(new File("web", name).toPath(), new File(base, name).toPath());
		server = WebServer.start(base, 0);
		codeBase = "http://localhost:" + server.getAddress().getPort() + "/";
	}

	@AfterClass
	public static void stopServing()
	{
		server.stop(0);
	}

	@After
	public void closeWindows()
	{
		for (Window window : Window.getWindows())
			window.dispose();
		Langas.nol = 9;
	}

	Langas open(String url) throws Exception
	{
		langas = new Langas();
		URL code = new URL(url);
		EventQueue.invokeAndWait(() -> frame = AppletHost.show(langas, code));
		return langas;
	}

	/** Opens the window and reads user.txt with "Read data". */
	Langas read() throws Exception
	{
		open(codeBase);
		click(langas.button9);
		waitFor(() -> langas.button7.isEnabled());
		return langas;
	}

	/** "Starting schedule", up to the first version. */
	void start()
	{
		click(langas.button7);
		waitFor(() -> langas.button4.isEnabled());
	}

	/** "Optimization" with the given number of iterations, started from its dialog. */
	void optimize(String iterations)
	{
		click(langas.button4);
		Opselect dialog = shown(Opselect.class);
		dialog.choice1.select(iterations);
		click(dialog.button1);
	}

	/** Waits until the write-out after Optimization or Stop has ended. */
	void awaitWriteOut() throws InterruptedException
	{
		waitFor(() -> langas.fff2 != null);
		langas.fff2.fr.join(20000);
	}

	static void click(Button button)
	{
		EventQueue.invokeLater(() -> button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel())));
	}

	/** Selects an item as the user does, with the ItemEvent that the selection posts. */
	static void pick(Component component, String item) throws Exception
	{
		EventQueue.invokeAndWait(() -> {
			if (component instanceof Choice)
				((Choice) component).select(item);
			else
				((Checkbox) component).setState(true);
			component.dispatchEvent(new ItemEvent((java.awt.ItemSelectable) component, ItemEvent.ITEM_STATE_CHANGED, item, ItemEvent.SELECTED));
		});
	}

	/** Waits until the window is hidden and the click that hid it has ended. */
	static void closed(Window window) throws Exception
	{
		waitFor(() -> !window.isShowing());
		EventQueue.invokeAndWait(() -> {});
	}

	static <T extends Window> T shown(Class<T> type)
	{
		Window[] found = new Window[1];
		waitFor(() -> {
			for (Window window : Window.getWindows())
				if (type.isInstance(window) && window.isShowing())
					found[0] = window;
			return found[0] != null;
		});
		return type.cast(found[0]);
	}

	static Dialog titled(String title)
	{
		Dialog[] found = new Dialog[1];
		waitFor(() -> {
			for (Window window : Window.getWindows())
				if (window instanceof Dialog && window.isShowing() && title.equals(((Dialog) window).getTitle()))
					found[0] = (Dialog) window;
			return found[0] != null;
		});
		return found[0];
	}

	static <T extends Component> T child(Container container, Class<T> type)
	{
		for (Component component : container.getComponents())
			if (type.isInstance(component))
				return type.cast(component);
		return null;
	}

	static void waitFor(BooleanSupplier condition)
	{
		for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); )
		{
			if (System.currentTimeMillis() > end)
				fail("timed out");
			try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
		}
	}

	/** How many periods of each masyvas row a [period][day][slot] grid holds. */
	static int[] placed(int[][][] grid)
	{
		int[] count = new int[Langas.n];
		for (int[][] period : grid)
			for (int[] cell : period)
				for (int row : cell)
					if (row > -1)
						count[row]++;
		return count;
	}

	static String schedule() throws Exception
	{
		return new String(Files.readAllBytes(new File(base, "schedule.txt").toPath()), "UTF-8");
	}
}
