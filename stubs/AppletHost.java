/*
 * Stand-in for the applet viewer that hosts Langas, which cannot be had here: only the viewer's
 * part. It puts the applet into a Frame with a stub whose code base and document base are the URL
 * given on the command line, calls init() and start(), and exits when the frame is closed.
 * Usage: java -cp target/classes AppletHost http://localhost:8080/
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

public class AppletHost implements AppletStub
{
	URL base;

	AppletHost(URL base)
	{
		this.base = base;
	}

	public static void main(String[] args) throws Exception
	{
		Frame frame = show(new Langas(), new URL(args[0]));
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent event)
			{
				System.exit(0);
			}
		});
	}

	/**
	 * Hosts the applet in a new Frame at the applet's size and shows it.
	 */
	static Frame show(Applet applet, URL base)
	{
		Frame frame = new Frame("Langas");
		applet.setStub(new AppletHost(base));
		frame.add(applet);
		applet.init();
		applet.start();
		frame.addNotify();
		Insets insets = frame.getInsets();
		frame.setSize(applet.getSize().width + insets.left + insets.right, applet.getSize().height + insets.top + insets.bottom);
		frame.setVisible(true);
		return frame;
	}

	public boolean isActive()
	{
		return true;
	}

	public URL getDocumentBase()
	{
		return base;
	}

	public URL getCodeBase()
	{
		return base;
	}

	public String getParameter(String name)
	{
		return null;
	}

	public AppletContext getAppletContext()
	{
		return null;
	}

	public void appletResize(int width, int height)
	{
	}
}
