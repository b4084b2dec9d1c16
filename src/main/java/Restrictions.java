/*
 * Acts as a menu for the scheduling restrictions: Close hides it, and each of the other three
 * buttons opens its own modal sub-dialog (two continuous lessons, teachers, number of lessons),
 * parented to the Frame found above this dialog. One SymAction instance receives all four button
 * events and routes them by comparing the event source. perdavimas is a separate entry point that
 * stores a lesson table and its row count. Layout and centring use the same absolute-position
 * scheme as the other dialogs.
 */
import com.symantec.itools.util.GetFrame;

import java.awt.Button;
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

public class Restrictions extends Dialog {

	/**
	 * Lesson table received through perdavimas; the reference is stored as passed.
	 */
	public String[][] masyvas1;
	public int n;

	/**
	 * Set to the same count as n by perdavimas.
	 */
	public int kiek;


	public String nr_of_l;
		
	public int[][] masss;
	
	public Restrictions(Frame parent) {
		super(parent);
		setLayout(null);
		setSize(487,361);
		setVisible(false);
		button1.setLabel("Close");
		add(button1);
		button1.setFont(new Font("Serif", Font.BOLD, 12));
		button1.setBounds(408,324,62,24);
		label1.setText("Restrictions");
		label1.setAlignment(Label.CENTER);
		add(label1);
		label1.setForeground(new Color(128));
		label1.setFont(new Font("Dialog", Font.BOLD, 16));
		label1.setBounds(168,12,163,24);
		button2.setLabel("Two continuous lessons");
		add(button2);
		button2.setFont(new Font("Dialog", Font.BOLD, 12));
		button2.setBounds(168,84,170,36);
		button3.setLabel("Teachers");
		add(button3);
		button3.setFont(new Font("Dialog", Font.BOLD, 12));
		button3.setBounds(168,156,170,36);
		button4.setLabel("Number of lessons");
		add(button4);
		button4.setFont(new Font("Dialog", Font.BOLD, 12));
		button4.setBounds(168,228,170,36);
		borderPanel1.setLayout(null);
		add(borderPanel1);
		borderPanel1.setBounds(108,48,290,264);
		setTitle("Restrictions");
		SymWindow aSymWindow = new SymWindow();
		this.addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		button1.addActionListener(lSymAction);
		button2.addActionListener(lSymAction);
		button3.addActionListener(lSymAction);
		button4.addActionListener(lSymAction);
	}

	public Restrictions(Frame parent, boolean modal) {
		this(parent);
		setModal(modal);
	}

	/**
	 * Grows the 487 by 361 design size by the window insets once the peer exists, and shifts the
	 * direct children by the left and top insets; the flag keeps this to a single pass if
	 * addNotify runs again.
	 */
	public void addNotify() {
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

	public Restrictions(Frame parent, String title, boolean modal) {
		this(parent, modal);
		setTitle(title);
	}
	
	public void setVisible(boolean b)
	{
		if(b)
		{
			// Centres the dialog over its parent with integer division; for example, a parent 800
			// wide at x 0 gives x = (800 - 487) / 2 = 156.
			Rectangle bounds = getParent().getBounds();
			Rectangle abounds = getBounds();
			setLocation(bounds.x + (bounds.width - abounds.width)/ 2, bounds.y + (bounds.height - abounds.height)/2);
		}
		super.setVisible(b);
	}
	
	Button button1 = new Button();
	Label label1 = new Label();
	Button button2 = new Button();
	Button button3 = new Button();
	Button button4 = new Button();
	BorderPanel borderPanel1 = new BorderPanel();

	class SymWindow extends WindowAdapter {
		public void windowClosing(WindowEvent event) {
			Object object = event.getSource();
			if (object == Restrictions.this)
				Restrictions_WindowClosing(event);
		}
	}

	void Restrictions_WindowClosing(WindowEvent event) {
		setVisible(false);
	}

	/**
	 * Shared by all four buttons; the identity checks pick the handler, and an event from any
	 * other source is ignored.
	 */
	class SymAction implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent event) {
			Object object = event.getSource();
			if (object == button1)
				button1_ActionPerformed(event);
			else if (object == button2)
				button2_ActionPerformed(event);
			else if (object == button3)
				button3_ActionPerformed(event);
			else if (object == button4)
				button4_ActionPerformed(event);
		}
	}

	void button1_ActionPerformed(java.awt.event.ActionEvent event) {
		
		button1_ActionPerformed_Interaction1(event);
	}

	void button1_ActionPerformed_Interaction1(ActionEvent event) {
		try {
			setVisible(false); // hide the Dialog
		}
		catch( Exception e ) {
		}
	}

	void button2_ActionPerformed(java.awt.event.ActionEvent event) {
		button2_ActionPerformed_Interaction1(event);
	}

	void button2_ActionPerformed_Interaction1(ActionEvent event) {
		try
		{
		// GetFrame.find walks up from this dialog to a Frame, which becomes the parent of the new
		// dialog. Because the new dialog is modal, setVisible(true) blocks here until it is
		// hidden; any exception during construction or display is discarded, and this dialog stays
		// open.
		new twolessons(GetFrame.find(this), true).setVisible(true);	
		}
		catch( Exception e ) {
		}
	}

	void button3_ActionPerformed(java.awt.event.ActionEvent event) {
		button3_ActionPerformed_Interaction1(event);
	}

	void button3_ActionPerformed_Interaction1(ActionEvent event) {
		try
		{
		new teachers(GetFrame.find(this), true).setVisible(true);
		}
		catch( Exception e ) {
		}
	}

	void button4_ActionPerformed(java.awt.event.ActionEvent event) {
		button4_ActionPerformed_Interaction1(event);
	}

	void button4_ActionPerformed_Interaction1(ActionEvent event) {
		try
		{
		new numberlessons(GetFrame.find(this), true).setVisible(true);
		}
		catch( Exception e ) {
		}
	}

	/**
	 * Prints a header and one line for each of the first n rows, so n must not exceed
	 * masyvas1.length. It then keeps the table and records n in both n and kiek.
	 */
	void perdavimas(String[][] masyvas1, int n) {
		System.out.println(" Gautos pamokos ");
		for (int i = 0; i < n; i++)
		{
			System.out.println(" " + masyvas1[i]);
		}
		this.masyvas1 = masyvas1;
		this.n = n;
		kiek = n;
	}
}
