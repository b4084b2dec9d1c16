/*
 * Stand-in for the Symantec Visual Cafe GetFrame utility, which cannot be had here. Only what the
 * project calls.
 */
package com.symantec.itools.util;

import java.awt.Component;
import java.awt.Frame;

public class GetFrame
{
	/**
	 * The nearest Frame among the component and its parents, or null when there is none.
	 */
	public static Frame find(Component component)
	{
		while (component != null && !(component instanceof Frame))
			component = component.getParent();
		return (Frame) component;
	}
}
