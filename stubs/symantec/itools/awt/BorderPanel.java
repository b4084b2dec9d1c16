/*
 * Stand-in for the Symantec Visual Cafe BorderPanel, which cannot be had here: a Panel that draws
 * a border around the group of controls placed on it. Only what the project calls.
 */
package symantec.itools.awt;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Panel;

public class BorderPanel extends Panel
{
	public void paint(Graphics g)
	{
		g.setColor(Color.gray);
		g.drawRect(2, 2, getSize().width - 5, getSize().height - 5);
		g.setColor(Color.white);
		g.drawRect(3, 3, getSize().width - 5, getSize().height - 5);
		super.paint(g);
	}
}
