/*
 * Edits four penalty weights, each chosen from 0 to 10, in a dialog with a fixed absolute layout.
 * The constructor reads the current weights from the array held in Langas.p_points and preselects
 * each choice by index. Pressing Close hides the dialog, then Penaltpoints copies the four
 * selections back into that same array and hands it to Langas.setvalues_penalty. Closing through
 * the window frame only hides the dialog, so selections made since opening are not written back.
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

public class Penalty extends Dialog {

	/**
	 * Holds the same array object as Langas.p_points, not a copy, so the writes in Penaltpoints
	 * change that array directly; it needs at least four entries.
	 */
	public int[] pen_points;
	public int k = 4;

	public Penalty(Frame parent) {
		super(parent);
		setLayout(null);
		setSize(489,331);
		setVisible(false);
		button1.setLabel("Close");
		add(button1);
		button1.setFont(new Font("Serif", Font.BOLD, 12));
		button1.setBounds(408,288,66,26);
		label1.setText("Penalty points");
		label1.setAlignment(Label.CENTER);
		add(label1);
		label1.setForeground(new Color(128));
		label1.setFont(new Font("Dialog", Font.BOLD, 16));
		label1.setBounds(180,12,132,24);
		label2.setText("Empty windows");
		add(label2);
		label2.setFont(new Font("Dialog", Font.BOLD, 14));
		label2.setBounds(48,96,120,24);
		label3.setText("For the student");
		add(label3);
		label3.setFont(new Font("Dialog", Font.BOLD, 12));
		label3.setBounds(180,60,96,24);
		label4.setText("For the teacher");
		add(label4);
		label4.setFont(new Font("Dialog", Font.BOLD, 12));
		label4.setBounds(180,120,96,24);
		label5.setText("Two continuous lessons");
		add(label5);
		label5.setFont(new Font("Dialog", Font.BOLD, 12));
		label5.setBounds(48,180,156,24);
		label6.setText("For the teacher");
		add(label6);
		label6.setFont(new Font("Dialog", Font.BOLD, 12));
		label6.setBounds(48,216,108,24);
		// Items are the strings 0 to 10 in order, so an item's index equals its numeric value;
		// both the select-by-index at the end of the constructor and the parse in Penaltpoints
		// rely on this.
		choice1.addItem("0");
		choice1.addItem("1");
		choice1.addItem("2");
		choice1.addItem("3");
		choice1.addItem("4");
		choice1.addItem("5");
		choice1.addItem("6");
		choice1.addItem("7");
		choice1.addItem("8");
		choice1.addItem("9");
		choice1.addItem("10");
		try
			{
			choice1.select(0);
			}
		catch( IllegalArgumentException e )
			{
			}
		add(choice1);
		choice1.setBounds(288,60,48,25);
		choice2.addItem("0");
		choice2.addItem("1");
		choice2.addItem("2");
		choice2.addItem("3");
		choice2.addItem("4");
		choice2.addItem("5");
		choice2.addItem("6");
		choice2.addItem("7");
		choice2.addItem("8");
		choice2.addItem("9");
		choice2.addItem("10");
		try
			{
			choice2.select(0);
			}
		catch( IllegalArgumentException e )
			{
			}
		add(choice2);
		choice2.setBounds(288,120,48,25);
		choice3.addItem("0");
		choice3.addItem("1");
		choice3.addItem("2");
		choice3.addItem("3");
		choice3.addItem("4");
		choice3.addItem("5");
		choice3.addItem("6");
		choice3.addItem("7");
		choice3.addItem("8");
		choice3.addItem("9");
		choice3.addItem("10");
		try
			{
			choice3.select(0);
			}
		catch( IllegalArgumentException e )
			{
			}
		add(choice3);
		choice3.setBounds(204,180,48,25);
		choice4.addItem("0");
		choice4.addItem("1");
		choice4.addItem("2");
		choice4.addItem("3");
		choice4.addItem("4");
		choice4.addItem("5");
		choice4.addItem("6");
		choice4.addItem("7");
		choice4.addItem("8");
		choice4.addItem("9");
		choice4.addItem("10");
		try
			{
			choice4.select(0);
			}
		catch( IllegalArgumentException e )
			{
			}
		add(choice4);
		choice4.setBounds(204,216,48,25);
		borderPanel1.setLayout(null);
		add(borderPanel1);
		borderPanel1.setBounds(24,36,427,240);
		setTitle("Penalty points");
		SymWindow aSymWindow = new SymWindow();
		this.addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		button1.addActionListener(lSymAction);
		
		// Each stored weight is used as a list index, so it must lie between 0 and 10 or
		// Choice.select(int) throws IllegalArgumentException. Slot 0 feeds the row at y 60, slot 1
		// the row at y 120, slot 2 the two-continuous-lessons row and slot 3 the row beneath it.
		pen_points = Langas.p_points;
		choice1.select(pen_points[0]);
		choice2.select(pen_points[1]);
		choice3.select(pen_points[2]);
		choice4.select(pen_points[3]);
	}

	public Penalty(Frame parent, boolean modal) {
		this(parent);
		setModal(modal);
	}

	/**
	 * The constructor's sizes describe the client area. The size is captured before
	 * super.addNotify because insets are known only once the native peer exists. With insets 4,
	 * 23, 4, 4 (left, top, right, bottom), the 489 by 331 design becomes 497 by 358, and Close
	 * moves from (408,288) to (412,311).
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
		// Without this flag, a later addNotify, for example after the peer is removed and
		// recreated, would grow the window and shift the children a second time.
		fComponentsAdjusted = true;
	}
	
	// Used for addNotify check.
	boolean fComponentsAdjusted = false;

	public Penalty(Frame parent, String title, boolean modal) {
		this(parent, modal);
		setTitle(title);
	}
	
	/**
	 * Centres the dialog over its parent using integer division: a parent at (100,100) sized 800
	 * by 600 puts this 489 by 331 dialog at (255,234). Hiding skips the parent lookup, so the
	 * constructor's setVisible(false) needs no placement.
	 */
	public void setVisible(boolean b)
	{
		if(b)
		{
			Rectangle bounds = getParent().getBounds();
			Rectangle abounds = getBounds();
			setLocation(bounds.x + (bounds.width - abounds.width)/ 2, bounds.y + (bounds.height - abounds.height)/2);
		}
		super.setVisible(b);
	}
	
	Button button1 = new Button();
	Label label1 = new Label();
	Label label2 = new Label();
	Label label3 = new Label();
	Label label4 = new Label();
	Label label5 = new Label();
	Label label6 = new Label();
	Choice choice1 = new Choice();
	Choice choice2 = new Choice();
	Choice choice3 = new Choice();
	Choice choice4 = new Choice();
	BorderPanel borderPanel1 = new BorderPanel();

	class SymWindow extends WindowAdapter {
		public void windowClosing(WindowEvent event) {
			Object object = event.getSource();
			if (object == Penalty.this)
				Penalty_WindowClosing(event);
		}
	}

	void Penalty_WindowClosing(WindowEvent event) {
		setVisible(false);
	}

	class SymAction implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent event) {
			Object object = event.getSource();
			if (object == button1)
				button1_ActionPerformed(event);
		}
	}

	void button1_ActionPerformed(java.awt.event.ActionEvent event) {
		
		button1_ActionPerformed_Interaction1(event);
	}

	/**
	 * Hides the dialog first and then saves; the save still runs if hiding throws, because that
	 * exception is swallowed.
	 */
	void button1_ActionPerformed_Interaction1(ActionEvent event) {
				try
			{
			setVisible(false);
		} catch (Exception exception) {

		}
		Penaltpoints();
	
	}	

	/**
	 * Parses each selected item back to an int, stores the four values in slots 0 to 3 of the
	 * shared array, then passes that array to Langas.setvalues_penalty.
	 */
	public void Penaltpoints() {
		pen_points[0] = (Integer.valueOf(choice1.getSelectedItem())).intValue();
		pen_points[1] = (Integer.valueOf(choice2.getSelectedItem())).intValue();
		pen_points[2] = (Integer.valueOf(choice3.getSelectedItem())).intValue();
		pen_points[3] = (Integer.valueOf(choice4.getSelectedItem())).intValue();
		Langas.setvalues_penalty(pen_points);
	}
}
