/*
 * Stand-in for the Eclipse workbench's IContributionRoot: collects the items a menu contribution factory adds.
 */
package org.eclipse.ui.menus;

import org.eclipse.core.expressions.Expression;
import org.eclipse.jface.action.IContributionItem;

public interface IContributionRoot {

	void addContributionItem(IContributionItem item, Expression visibleWhen);
}
