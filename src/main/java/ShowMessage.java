import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Shows a message in a Dialog under the nearest Frame ancestor of obj, or prints it to the console
 * when there is none.
 */
public class ShowMessage implements ActionListener
{
	private String message = "Title";
	private String title = "Message";
	private boolean modal = false;
	private Dialog dlg;
	private Component obj;

	ShowMessage( Component obj_, String msg, String title_, boolean modal_)
	{
		obj = obj_;
		message = msg;
		title = title_;
		modal = modal_;
	}

	public void actionPerformed(ActionEvent e)
	{
		// Kai pasirenkama ... laikoma kad dialogas nebereikalingas

		if (dlg != null)
			 {
				dlg.dispose();
			 }
	}

	public void show()
	{
		// Surasti parenta ...
		while (!(obj instanceof Frame))
		{
			if (obj == null) break;
			obj = obj.getParent();
		}
		// Jei paskutinis parent'as nera Frame naudoti paprasta spausdinima
		if (!(obj instanceof Frame))
		{
			System.out.println(title+" : "+message);
			return;
		}

		dlg = new Dialog((Frame) obj, title, modal);
		dlg.setSize(400, 300);

		// Sukonstruojame dialoga
		Button ok = new Button("OK");
		ok.addActionListener(this);
		// Dialog uses BorderLayout by default, so "South" and "Center" place the button and the
		// text.
		dlg.add(ok, "South");

		// Pridedam teksta - to pat TextArea pridedam
		TextArea txt = new TextArea(message, 0, 0, TextArea.SCROLLBARS_VERTICAL_ONLY);
		dlg.add(txt, "Center");
		
		// Dialogas uzdaromas lango uzdarymo mygtuku
		dlg.addWindowListener(new MyWindowCloser(dlg));

		dlg.setVisible(true);
	}

	// Pagalbine klase, kuri uzdaro langa

	static class MyWindowCloser extends WindowAdapter
	{
		Dialog winToClose = null;

		MyWindowCloser( Dialog w )
		{
			winToClose = w;
		}

		public void windowClosing(WindowEvent e)
		{
			winToClose.dispose();
		}
	}


	// Atlaisvina dialogo resursus
	public void dispose()
	{
		// After the first call dlg is null, so repeated calls do nothing.
		if( dlg == null )return;
		dlg.dispose();
		dlg = null;
	}
}
