/*
 * Stand-in for the Eclipse workbench's IServiceLocator.
 */
package org.eclipse.ui.services;

public interface IServiceLocator {

	<T> T getService(Class<T> api);
}
