/*
 * Menu contribution factory whose createContributionItems adds nothing, so the contribution root
 * receives no items.
 */
import org.eclipse.ui.menus.ExtensionContributionFactory;
import org.eclipse.ui.menus.IContributionRoot;
import org.eclipse.ui.services.IServiceLocator;

public class test extends ExtensionContributionFactory {
	
	@Override
	public void createContributionItems(IServiceLocator serviceLocator, IContributionRoot additions) {
	}
}
