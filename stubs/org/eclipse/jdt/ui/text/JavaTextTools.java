/*
 * Stand-in for JDT UI's JavaTextTools: holds the colour manager, which creates each colour once.
 */
package org.eclipse.jdt.ui.text;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;

public class JavaTextTools {

	private final IColorManager colorManager = new IColorManager() {
		private final Map<RGB, Color> colors = new HashMap<RGB, Color>();

		@Override
		public Color getColor(RGB rgb) {
			return colors.computeIfAbsent(rgb, Color::new);
		}

		@Override
		public void dispose() {
			colors.values().forEach(Color::dispose);
			colors.clear();
		}
	};

	public IColorManager getColorManager() {
		return colorManager;
	}
}
