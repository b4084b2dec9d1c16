/*
 * Shows a "Please wait..." dialog with a single centred label and no buttons; its window close
 * control hides it rather than disposing it. addNotify grows the 241 by 105 design size by the
 * window insets once and shifts the label by the left and top insets, and setVisible centres the
 * dialog over its parent when shown.
 */
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class Starting extends Dialog {

	// Used for addNotify check.
	boolean fComponentsAdjusted = false;
	
	Label label1 = new Label();

	public Starting(Frame parent) {
		super(parent);
		setLayout(null);
		setSize(241,105);
		setVisible(false);
		label1.setText("Please wait...");
		label1.setAlignment(Label.CENTER);
		add(label1);
		label1.setFont(new Font("Dialog", Font.BOLD, 12));
		label1.setBounds(48,36,132,36);
		SymWindow aSymWindow = new SymWindow();
		this.addWindowListener(aSymWindow);
	}

	public Starting(Frame parent, boolean modal) {
		this(parent);
		setModal(modal);
	}

	public void addNotify() {
		// Record the size of the window prior to calling parents addNotify.
		Dimension size = getSize();
	
		super.addNotify();
	
		// Ensures the inset adjustment happens only once, even if the peer is recreated and
		// addNotify runs again.
		if (fComponentsAdjusted)
			return;
		// Adjust components according to the insets
		setSize(getInsets().left + getInsets().right + size.width, getInsets().top + getInsets().bottom + size.height);
		Component components[] = getComponents();
		for (int i = 0; i < components.length; i++)
		{
			Point point = components[i].getLocation();
			point.translate(getInsets().left, getInsets().top);
			components[i].setLocation(point);
		}
		fComponentsAdjusted = true;
	}

	public Starting(Frame parent, String title, boolean modal) {
		this(parent, modal);
		setTitle(title);
	}
	
	public void setVisible(boolean b)
	{
		if(b)
		{
			Rectangle bounds = getParent().getBounds();
			Rectangle abounds = getBounds();
			// For example, a 400 by 300 parent at (0,0) gives x = (400 - 241) / 2 = 79 and y =
			// (300 - 105) / 2 = 97.
			setLocation(bounds.x + (bounds.width - abounds.width)/ 2, bounds.y + (bounds.height - abounds.height)/2);
		}
		super.setVisible(b);
	}
	
	

	class SymWindow extends WindowAdapter {
		public void windowClosing(WindowEvent event) {
			Object object = event.getSource();
			if (object == Starting.this)
				Starting_WindowClosing(event);
		}
	}

	void Starting_WindowClosing(WindowEvent event) {
		setVisible(false);
	}
}
