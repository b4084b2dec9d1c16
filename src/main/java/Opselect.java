/*
 * Dialog for choosing an iteration count and a probability. The constructor fills two Choice lists
 * inside a bordered panel and preselects 50 and 0.5. The Start button parses both selections into
 * Langas.itersk and Langas.probability, then hides the dialog. Closing the window hides it without
 * writing either value. addNotify shifts the top-level components by the insets once, and
 * setVisible centres the dialog over its parent.
 */
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;

import symantec.itools.awt.BorderPanel;

public class Opselect extends Dialog
{
	/**
	 * Set after the single inset adjustment in addNotify, so repeated peer creation does not move
	 * components twice.
	 */
	boolean fComponentsAdjusted = false;
	
	
	Label label1 = new Label();
	BorderPanel borderPanel1 = new BorderPanel();
	Label label3 = new Label();
	Label label2 = new Label();
	Label label4 = new Label();
	/**
	 * Iteration counts offered run from 10 to 500000; every entry fits in an int for the parse in
	 * the Start handler.
	 */
	Choice choice1 = new Choice();
	Choice choice2 = new Choice();
	Button button1 = new Button();
	public Opselect(Frame parent)
	{
		super(parent);
		setLayout(null);
		setSize(397,286);
		setVisible(false);
		label1.setText("Optimization");
		label1.setAlignment(Label.CENTER);
		add(label1);
		label1.setForeground(new Color(128));
		label1.setFont(new Font("Dialog", Font.BOLD, 16));
		label1.setBounds(120,12,132,24);
		borderPanel1.setLayout(null);
		add(borderPanel1);
		borderPanel1.setBounds(12,48,372,168);
		label3.setText("Please select number of iterations and value of probability:");
		borderPanel1.add(label3);
		label3.setFont(new Font("Dialog", Font.BOLD, 12));
		label3.setBounds(2,12,336,24);
		label2.setText("Number of iterations");
		borderPanel1.add(label2);
		label2.setBounds(50,48,120,24);
		label4.setText("Value of probability");
		borderPanel1.add(label4);
		label4.setBounds(50,96,120,24);
		choice1.addItem("10");
		choice1.addItem("20");
		choice1.addItem("30");
		choice1.addItem("40");
		choice1.addItem("50");
		choice1.addItem("60");
		choice1.addItem("70");
		choice1.addItem("80");
		choice1.addItem("90");
		choice1.addItem("100");
		choice1.addItem("1000");
		choice1.addItem("3000");
		choice1.addItem("5000");
		choice1.addItem("10000");
		choice1.addItem("50000");
		choice1.addItem("100000");
		choice1.addItem("500000");
		try {
			choice1.select(0);
		}
		catch(IllegalArgumentException e){}
		borderPanel1.add(choice1);
		choice1.setBounds(182,48,84,25);
		// Probabilities from 0.0 to 0.9 in steps of 0.1, parsed as floats when Start is pressed.
		choice2.addItem("0.0");
		choice2.addItem("0.1");
		choice2.addItem("0.2");
		choice2.addItem("0.3");
		choice2.addItem("0.4");
		choice2.addItem("0.5");
		choice2.addItem("0.6");
		choice2.addItem("0.7");
		choice2.addItem("0.8");
		choice2.addItem("0.9");
		try {
			choice2.select(0);
		}
		catch(IllegalArgumentException e){}
		borderPanel1.add(choice2);
		choice2.setBounds(182,96,48,25);
		button1.setLabel("Start");
		add(button1);
		button1.setFont(new Font("Serif", Font.BOLD, 12));
		button1.setBounds(144,240,94,26);
		setTitle("Optimization ");
		addWindowListener(new SymWindow(this));
		SymAction lSymAction = new SymAction();
		button1.addActionListener(lSymAction);
		// Overrides the index 0 selections above, so the dialog opens with 50 iterations and
		// probability 0.5.
		choice1.select(4);
choice2.select(5);
	}
	
	public Opselect(Frame parent, boolean modal)
	{
		this(parent);
		setModal(modal);
	}
	
	public Opselect(Frame parent, String title, boolean modal)
	{
		this(parent, modal);
		setTitle(title);
	}
	
	public void addNotify()
	{
		Dimension size = getSize();
		super.addNotify();
		if (fComponentsAdjusted)
			return;
		// Adjust components according to the insets
		Insets insets = getInsets();
		setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
		// Only direct children are moved. The labels and choices inside borderPanel1 are
		// positioned relative to the panel, so shifting the panel carries them along.
		Component components[] = getComponents();
		for (int i = 0; i < components.length; i++)
	{
			Point p = components[i].getLocation();
			p.translate(insets.left, insets.top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}
	
	public void setVisible(boolean b)
	{
		if (b)
	{				
			// A parent at (0,0) sized 800 by 600 places this 397 by 286 dialog at (201,157), using
			// integer division.
			Rectangle bounds = getParent().getBounds();
			Rectangle rect = getBounds();
			setLocation( bounds.x + (bounds.width - rect.width)/2,
			bounds.y + (bounds.height - rect.height)/2);
		}
		super.setVisible(b);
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
	
	void Opselect_WindowClosing(WindowEvent event)
	{
		// Hides the dialog without touching Langas.itersk or Langas.probability, so the previous
		// values stay in effect.
		setVisible(false);
		
	}
	
	
	static class SymWindow extends java.awt.event.WindowAdapter
	{
		private final Opselect adaptee;
		
		public void windowClosing(WindowEvent event)
	{
			Object object = event.getSource();
			if (object == adaptee)
				adaptee.Opselect_WindowClosing(event);
		}
		
		
		SymWindow(Opselect adaptee)
	{
			this.adaptee = adaptee;
		}
	}
	
	
	void button1_ActionPerformed(java.awt.event.ActionEvent event)
	{
		button1_ActionPerformed_Interaction1(event);
	}
	
	void button1_ActionPerformed_Interaction1(java.awt.event.ActionEvent event)
	{
		// Values are read only here. With the default selections, itersk becomes 50 and
		// probability becomes 0.5f. The text always comes from the fixed lists, so the parse sees
		// well-formed numbers.
		Langas.itersk = Integer.valueOf(choice1.getSelectedItem()).intValue();
		Langas.probability = (Float.valueOf(choice2.getSelectedItem())).floatValue();
		
		try {
			setVisible(false) ;
			
		}
			catch (Exception e) {
			
		}
			}
	
}
