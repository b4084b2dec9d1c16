/*
 * Lets the user set up to two blocked weekdays for each teacher. The constructor fills choice1
 * with the teacher names from Langas.getvalues_teach. It fills choice2 and choice3 with a blank
 * item and the five weekdays, then shows the first teacher's days. Picking a teacher calls rodyti,
 * and picking a day writes it straight into that teacher's row of teach. Edits to several teachers
 * therefore build up in one array. Close passes the whole array to Langas.setvalues_teach, while
 * closing the window only hides the dialog.
 */
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import symantec.itools.awt.BorderPanel;

/**
 * Dialog for up to two blocked days a teacher. It edits the array that Langas.getvalues_teach
 * returns, row [0] the name and [1], [2] the days, and hands it to Langas.setvalues_teach on Close.
 */
public class teachers extends Dialog
{
	/**
	 * Rows follow choice1's item order, because the constructor adds names in array order. SymItem
	 * and rodyti depend on this, since they use choice1's selected index as the row index.
	 */
	public String[][] teach;

	public teachers(Frame parent)
	{
		super(parent);
		// With no layout manager every component keeps the bounds set below, and addNotify later
		// shifts them by the window insets.
		setLayout(null);
		setSize(364, 242);
		setVisible(false);
		label1.setText("Teachers");
		label1.setAlignment(Label.CENTER);
		add(label1);
		label1.setForeground(new Color(128));
		label1.setFont(new Font("Dialog", Font.BOLD, 16));
		label1.setBounds(96,12,163,24);
		button1.setLabel("Close");
		add(button1);
		button1.setFont(new Font("Serif", Font.BOLD, 12));
		button1.setBounds(288,208,56,24);
		borderPanel1.setLayout(null);
		add(borderPanel1);
		borderPanel1.setBounds(12,36,332,160);
		label2.setText("Teacher");
		borderPanel1.add(label2);
		label2.setFont(new Font("Dialog", Font.BOLD, 12));
		label2.setBounds(12,12,120,24);
		borderPanel1.add(choice1);
		choice1.setBounds(144,12,168,25);
		label3.setText("First day off");
		borderPanel1.add(label3);
		label3.setFont(new Font("Dialog", Font.BOLD, 12));
		label3.setBounds(12,60,120,24);
		borderPanel1.add(choice2);
		choice2.setBounds(144,60,120,25);
		label4.setText("Second day off");
		borderPanel1.add(label4);
		label4.setFont(new Font("Dialog", Font.BOLD, 12));
		label4.setBounds(12,108,120,24);
		borderPanel1.add(choice3);
		choice3.setBounds(144,108,120,25);
		// "  " stands for no blocked day, as in Langas.teach_doff.
		String[] dienos = { "  ", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday" };
		// Both day choices get the same list, so a stored day string can be selected in either
		// one.
		for (int i = 0; i < dienos.length; i++)
		{
			choice2.addItem(dienos[i]);
			choice3.addItem(dienos[i]);
		}

		setTitle("Teachers");
		SymWindow aSymWindow = new SymWindow();
		this.addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		button1.addActionListener(lSymAction);
		SymItem lSymItem = new SymItem();
		choice1.addItemListener(lSymItem);
		choice2.addItemListener(lSymItem);
		choice3.addItemListener(lSymItem);

		teach = Langas.getvalues_teach();
		for (int i = 0; i < teach.length; i++)
		{
			choice1.addItem(teach[i][0]);
		}
		// The first addItem makes the first name selected, so this shows the first teacher's days.
		// With no teachers the index is -1 and rodyti returns at once.
		rodyti();
	}

	public teachers(Frame parent, boolean modal)
	{
		this(parent);
		setModal(modal);
	}

	/**
	 * Insets are only known once the peer exists, so the dialog grows by them and each direct
	 * child moves right and down. For example, with left 4 and top 23 insets button1 moves from
	 * (288,208) to (292,231). The flag stops a second call from shifting the children again.
	 */
	public void addNotify()
	{
		// Record the size of the window prior to calling parents addNotify.
		Dimension size = getSize();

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

	public teachers(Frame parent, String title, boolean modal)
	{
		this(parent, modal);
		setTitle(title);
	}

	/**
	 * Centres the dialog on its parent before showing it. For example, a 800x600 parent at (0,0)
	 * puts the 364x242 dialog at (218,179).
	 */
	public void setVisible(boolean b)
	{
		if (b)
		{
			Rectangle bounds = getParent().getBounds();
			Rectangle abounds = getBounds();
			setLocation(bounds.x + (bounds.width - abounds.width)/ 2, bounds.y + (bounds.height - abounds.height)/2);
		}
		super.setVisible(b);
	}

	Label label1 = new Label();
	Button button1 = new Button();
	BorderPanel borderPanel1 = new BorderPanel();
	Label label2 = new Label();
	Choice choice1 = new Choice();
	Label label3 = new Label();
	Choice choice2 = new Choice();
	Label label4 = new Label();
	Choice choice3 = new Choice();

	// Shows the two days of the chosen teacher.
	void rodyti()
	{
		// Days are looked up by their text, so stored values are expected to equal the item
		// strings that SymItem writes.
		int i = choice1.getSelectedIndex();
		if (i < 0)
			return;
		choice2.select(teach[i][1]);
		choice3.select(teach[i][2]);
	}

	class SymWindow extends WindowAdapter
	{
		public void windowClosing(WindowEvent event)
		{
			Object object = event.getSource();
			if (object == teachers.this)
				teachers_WindowClosing(event);
		}
	}

	void teachers_WindowClosing(WindowEvent event)
	{
		setVisible(false);
	}

	class SymItem implements java.awt.event.ItemListener
	{
		public void itemStateChanged(ItemEvent event)
		{
			Object object = event.getSource();
			// Only user selections send these events, so the select calls in rodyti do not write
			// anything back. A day change goes to the teacher shown in choice1 at that moment.
			if (object == choice1)
				rodyti();
			else if (object == choice2)
				teach[choice1.getSelectedIndex()][1] = choice2.getSelectedItem();
			else if (object == choice3)
				teach[choice1.getSelectedIndex()][2] = choice3.getSelectedItem();
		}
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
		// The array holds every edit made during this visit, for any teacher.
		Langas.setvalues_teach(teach);

		try
		{
			setVisible(false);
		}
		catch (Exception e)
		{
		}
	}

}
