/*
 * Lets the user mark lessons as double lessons in a multi-select list. The constructor lists
 * column 0 of each Langas.getvalues_two row and selects every index from Langas.getvalues_two_les
 * that is above -1. Clicks in the list record nothing by themselves. Close rebuilds a full int
 * array from the current selection and passes it to Langas.setvalues_two_les before hiding.
 * Closing the window hides the dialog without passing anything back, and the next dialog is built
 * from Langas again.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import symantec.itools.awt.BorderPanel;

/**
 * Dialog for the lessons placed as double lessons. It lists every lesson code of
 * Langas.getvalues_two, selects those already in two_less, and writes the selection back through
 * Langas.setvalues_two_les on Close.
 */
public class twolessons extends Dialog
{
	/**
	 * Only the length and column 0 are used, and row i is list item i.
	 */
	public String[][] pamokos;

	public twolessons(Frame parent)
	{
		super(parent);
		setLayout(null);
		setSize(364, 302);
		setVisible(false);
		label1.setText("Two continuous lessons");
		label1.setAlignment(Label.CENTER);
		add(label1);
		label1.setForeground(new Color(128));
		label1.setFont(new Font("Dialog", Font.BOLD, 16));
		label1.setBounds(72,12,211,24);
		button1.setLabel("Close");
		add(button1);
		button1.setFont(new Font("Serif", Font.BOLD, 12));
		button1.setBounds(288,268,56,24);
		borderPanel1.setLayout(null);
		add(borderPanel1);
		borderPanel1.setBounds(12,36,332,220);
		label3.setText("Select the double lessons:");
		borderPanel1.add(label3);
		label3.setFont(new Font("Dialog", Font.BOLD, 12));
		label3.setBounds(12,12,300,24);
		borderPanel1.add(list1);
		list1.setBounds(12,42,300,160);

		setTitle("Two continuous lessons");
		SymWindow aSymWindow = new SymWindow();
		this.addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		button1.addActionListener(lSymAction);

		pamokos = Langas.getvalues_two();
		// Each entry is a list index to select, and values of -1 or below mean none. An entry of
		// 5, for example, selects the sixth item.
		int[] two = Langas.getvalues_two_les();
		for (int i = 0; i < pamokos.length; i++)
		{
			list1.add(pamokos[i][0]);
		}
		// Loops over two rather than pamokos, so the two arrays need not have the same length.
		for (int i = 0; i < two.length; i++)
		{
			if (two[i] > -1)
				list1.select(two[i]);
		}
	}

	public twolessons(Frame parent, boolean modal)
	{
		this(parent);
		setModal(modal);
	}

	public void addNotify()
	{
		// Record the size of the window prior to calling parents addNotify.
		Dimension size = getSize();

		// Same inset adjustment as the other dialogs, guarded by fComponentsAdjusted so that it
		// runs once.
		super.addNotify();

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
	// Used for addNotify check.
	boolean fComponentsAdjusted = false;

	public twolessons(Frame parent, String title, boolean modal)
	{
		this(parent, modal);
		setTitle(title);
	}

	public void setVisible(boolean b)
	{
		if (b)
		{
			// Centres on the parent. For example, a 800x600 parent at (0,0) puts the 364x302
			// dialog at (218,149).
			Rectangle bounds = getParent().getBounds();
			Rectangle abounds = getBounds();
			setLocation(bounds.x + (bounds.width - abounds.width)/ 2, bounds.y + (bounds.height - abounds.height)/2);
		}
		super.setVisible(b);
	}

	Label label1 = new Label();
	Button button1 = new Button();
	Label label3 = new Label();
	BorderPanel borderPanel1 = new BorderPanel();
	/**
	 * The true argument allows several items to be selected at once. The row count of 0 does not
	 * matter, since setBounds sizes the list.
	 */
	List list1 = new List(0, true);

	class SymWindow extends WindowAdapter
	{
		public void windowClosing(WindowEvent event)
		{
			Object object = event.getSource();
			if (object == twolessons.this)
				twolessons_WindowClosing(event);
		}
	}

	void twolessons_WindowClosing(WindowEvent event)
	{
		setVisible(false);
	}

	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if (object == button1)
				button1_ActionPerformed(event);
		}
	}

	void button1_ActionPerformed(java.awt.event.ActionEvent event)
	{
		button1_ActionPerformed_Interaction1(event);
	}

	void button1_ActionPerformed_Interaction1(ActionEvent event)
	{
		// Row i is stored as i when selected and -2 (none) otherwise.
		int[] two_les = new int[pamokos.length];
		for (int i = 0; i < pamokos.length; i++)
		{
			// For example, with nine rows and items 5 and 6 selected the array is
			// {-2,-2,-2,-2,-2,5,6,-2,-2}. Its length always follows pamokos, whatever length the
			// array read at opening had.
			two_les[i] = list1.isIndexSelected(i) ? i : -2;
		}
		Langas.setvalues_two_les(two_les);

		try
		{
			setVisible(false);
		}
		catch (Exception e)
		{
		}
	}

}
