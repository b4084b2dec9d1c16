/*
 * Edits the maximum number of lessons per day, which can be set to 8, 9 or 10. The constructor
 * copies the static Langas.nol into nol1 and preselects the matching item by its text. The Close
 * button parses the selection and writes it straight back to Langas.nol before hiding the dialog.
 * Closing with the window control only hides the dialog, leaving Langas.nol unchanged.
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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import symantec.itools.awt.BorderPanel;

public class numberlessons extends Dialog
{
 	public String num_less;
	/**
	 * Static, so it is shared by every instance and overwritten with Langas.nol each time one is
	 * constructed.
	 */
	public static int nol1;
	
	public numberlessons(Frame parent)
	{
		super(parent);
		setLayout(null);
		setSize(364, 202);
		setVisible(false);
		label1.setText("Number of lessons");
		label1.setAlignment(Label.CENTER);
		add(label1);
		label1.setForeground(new Color(128));
		label1.setFont(new Font("Dialog", Font.BOLD, 16));
		label1.setBounds(96,12,163,24);
		button1.setLabel("Close");
		add(button1);
		button1.setFont(new Font("Serif", Font.BOLD, 12));
		button1.setBounds(288,168,56,24);
		label3.setText("Number of lessons (max) per day");
		add(label3);
		label3.setFont(new Font("Dialog", Font.BOLD, 12));
		label3.setBounds(24,60,204,24);
		borderPanel1.setLayout(null);
		add(borderPanel1);
		borderPanel1.setBounds(12,36,299,115);
		choice1.addItem("8");
		choice1.addItem("9");
		choice1.addItem("10");
		try
			{
			choice1.select(0);
		}
		catch (IllegalArgumentException e)
		{}
		// Unlike the labels and button, the choice is a child of the bordered panel. Its bounds
		// are therefore relative to the panel's origin (12,36), placing it at (218,48) in dialog
		// coordinates; addNotify shifts only direct children, and the choice moves with the panel.
		borderPanel1.add(choice1);
		choice1.setBounds(206, 12, 48, 25);

		setTitle("Number of lessons");
		SymWindow aSymWindow = new SymWindow();
		this.addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		button1.addActionListener(lSymAction);
		
		nol1 = Langas.nol;
		// Selects by item text, so the value must be formatted exactly like one of the items;
		// select(0) above has already made 8 the starting item.
		choice1.select(String.valueOf(nol1));
	}

	public numberlessons(Frame parent, boolean modal)
	{
		this(parent);
		setModal(modal);
	}

	public void addNotify()
	{
		// Record the size of the window prior to calling parents addNotify.
		Dimension size = getSize();

		super.addNotify();

		// Single pass: grows the 364 by 202 design size by the insets and shifts each direct child
		// by the left and top insets.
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

	public numberlessons(Frame parent, String title, boolean modal)
	{
		this(parent, modal);
		setTitle(title);
	}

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
	Label label3 = new Label();
	BorderPanel borderPanel1 = new BorderPanel();
	Choice choice1 = new Choice();

	class SymWindow extends WindowAdapter
	{
		public void windowClosing(WindowEvent event)
		{
			Object object = event.getSource();
			if (object == numberlessons.this)
				numberlessons_WindowClosing(event);
		}
	}

	void numberlessons_WindowClosing(WindowEvent event)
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

	void button1_ActionPerformed_Interaction1(ActionEvent event) {
	// Saves before hiding. Every item is a decimal numeral and one is always selected, so the
	// parse cannot fail.
	Langas.nol = Integer.valueOf(choice1.getSelectedItem()).intValue();
		
		try
		{
			setVisible(false);
		}
		catch (Exception e)
		{
		}
	}

}
