/*
 * Shows a text file in a dialog with an O.K. button. The constructor places every component at
 * fixed pixel positions, wires the listeners and then calls nusk_about. nusk_about builds the path
 * from Langas.kelias plus About.txt and reads it through Input and
 * GlobalTools.getInputStreamReader. addNotify later shifts the components by the window insets
 * once, and setVisible centres the dialog over its parent. Both the O.K. button and the window
 * close box only hide the dialog, so the same instance can be shown again.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class About extends Dialog
{
	public Image m_image ;    
    public Graphics m_g ;
    public Graphics g ;
    /**
     * Size of the offscreen image that ResizeImage last built. It is null until the first update,
     * and it is compared with the current size to decide whether to rebuild.
     */
    Dimension m_dimImage ;
	
	public boolean buvo = true;
	
	public DataInputStream sSrautas;
	
	String failas = "About.txt" ;	
	    
    public String data_file_url = "";
	
	/**
	 * Set after the first inset adjustment, so a second peer creation does not shift the
	 * components again.
	 */
	boolean fComponentsAdjusted = false;
	
	Label label1 = new Label();
	Button button1 = new Button();
	TextArea textArea1 = new TextArea();
	public About(Frame parent)
	{
		super(parent);
		setLayout(null);
		setSize(614,423);
		setVisible(false);
		label1.setText("About");
		label1.setAlignment(Label.CENTER);
		add(label1);
		label1.setForeground(new Color(128));
		label1.setFont(new Font("Dialog", Font.BOLD, 16));
		label1.setBounds(276,12,60,24);
		button1.setLabel("O.K.");
		add(button1);
		button1.setFont(new Font("Serif", Font.BOLD, 12));
		button1.setBounds(252,384,132,24);
		add(textArea1);
		textArea1.setBackground(Color.white);
		textArea1.setBounds(24,48,567,326);
		setTitle("About");
		addWindowListener(new SymWindow(this));
		SymAction lSymAction = new SymAction();
		button1.addActionListener(lSymAction);
		
		// Runs before the dialog is displayed, so the text area already holds the file text, or
		// the error text, when it first appears.
		nusk_about() ;
		
	}
	
	public About(Frame parent, boolean modal)
	{
		this(parent);
		setModal(modal);
	}
	
	public About(Frame parent, String title, boolean modal)
	{
		this(parent, modal);
		setTitle(title);
	}
	
	public void addNotify()
	{
		// The size is read before super.addNotify because the insets are only known once the peer
		// exists. For example, insets of left 4 and top 23 move the label from (276,12) to
		// (280,35), and the width grows by left plus right.
		Dimension size = getSize();
		super.addNotify();
		if (fComponentsAdjusted)
			return;
		// Adjust components according to the insets
		Insets insets = getInsets();
		setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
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
			// Centring uses integer division: a parent at (0,0) sized 800 by 600 and this dialog
			// at 614 by 423 give a location of (93,88). The constructor's setVisible(false) skips
			// this branch, so no parent bounds are read during construction.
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
	
	void About_WindowClosing(WindowEvent event)
	{
		setVisible(false);
		
	}
	
	
	static class SymWindow extends java.awt.event.WindowAdapter
	{
		private final About adaptee;
		
		public void windowClosing(WindowEvent event)
	{
			Object object = event.getSource();
			if (object == adaptee)
				adaptee.About_WindowClosing(event);
		}
		
		
		SymWindow(About adaptee)
	{
			this.adaptee = adaptee;
		}
	}
	
	// Paints and updates here
	public void Paisau(Graphics g)
	{
		
	}
	
	
	public void paint(Graphics g)
	{
		// isveda paveiksla jei ne null
		if (m_image!=null)
		{
			g.drawImage(m_image , 0 , 0 , null ) ;
		}
		
	} // end of paint
	
	
	
	/**
	 * Draws into the offscreen image first and then copies it in one drawImage call. Paisau is
	 * empty, so the image holds only the background colour.
	 */
	public void update(Graphics g)
	{
		// pasiruosia paveiksla
		ResizeImage() ;
		// get current color and background
		// sugraza spalva foreground
		Color fc = getForeground() ;
		// sugraza spalva background
		Color bc = getBackground() ;
		// setina m_g backgound
		m_g.setColor(bc) ;
		// uzipyldo background
		m_g.fillRect(0,0,m_dimImage.width ,m_dimImage.height) ;
		// setina m_g foreground
		m_g.setColor(fc) ;
		// piesia m_g
		Paisau(m_g) ;
		// isveda m_g atomazgus sena
		paint(g) ;
	} // end of update
	
	
	protected void ResizeImage()
	{
		Dimension d = getSize() ;
		
		if ( m_dimImage!= null)
		{
			if (m_dimImage.width == d.width && m_dimImage.height == d.height)
			{
				// tas pats img nedaro
				return ;
			}
		}
		// pirma karta ar kito dydzio
		m_dimImage = new Dimension(d) ;  // susitaipina dydi
		m_image = createImage( d.width , d.height) ;   // sukuria img
		m_g = m_image.getGraphics () ; // men dc
		
	} // end of ResizeImage
	
	void button1_ActionPerformed(java.awt.event.ActionEvent event)
	{
		button1_ActionPerformed_Interaction1(event);
	}
	
	void button1_ActionPerformed_Interaction1(java.awt.event.ActionEvent event)
	{
		try {
			
			setVisible(false) ;
			
		} 
		catch (Exception e) {
			
		}
	}
	
	public void nusk_about() {
		
		String strData = "";
		// The file name is appended directly, so kelias must already end with a separator for the
		// path or URL to resolve.
		data_file_url = Langas.kelias + failas;
		try {
			
			strData = Input();
		} catch (Exception ex) {
			
			// An open or read failure replaces the text with the exception text. strData stays
			// empty, so the append below adds nothing.
			textArea1.setText(""+ex);
			
		};	
		
		textArea1.append(strData);
		
	}
	
	
	
	// nuskaitysim is nustatyto failo  apleto variantui
	private String Input() throws IOException {
		
		InputStreamReader fr = null;
		BufferedReader fd = null;
		
		
	String str2 = "";
	
	String strDat = "";
	
	
    
	
	// An open error is passed on, and nusk_about shows it.
	fr = GlobalTools.getInputStreamReader(data_file_url);
	
	//plokstele duomenu pasidaro
	fd = new BufferedReader(fr);
	
	// skaito kol failas baigsis
	try {
	// readLine strips each terminator and \r\n is put back, so lines a and b become "a\r\nb\r\n".
	// An empty file gives the empty string.
	while ( (strDat = fd.readLine()) != null)
	{
		str2 = str2 + strDat + "\r\n";
	}
	
	
	} finally {
	// Runs even when a read fails, so the readers are closed before the exception reaches
	// nusk_about.
	fd.close();
	fr.close();       // uzdarai faila
	}
	
	return str2;
	
}
	
}
