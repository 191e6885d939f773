/*
 * Stand-in for the Eclipse workbench's ExtensionContributionFactory: a menu contribution registered in plugin.xml.
 */
package org.eclipse.ui.menus;

import org.eclipse.ui.services.IServiceLocator;

public abstract class ExtensionContributionFactory {

	public abstract void createContributionItems(IServiceLocator serviceLocator, IContributionRoot additions);
}
