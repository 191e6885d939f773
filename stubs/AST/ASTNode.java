/*
 * Stand-in for Fuji's AST package (JastAddJ node classes): a node with children and a parent;
 * its source text comes from the JDT DOM node it was converted from.
 */
package AST;

import java.util.ArrayList;
import java.util.Iterator;

@SuppressWarnings("rawtypes")
public class ASTNode<T extends ASTNode> implements Iterable<T> {

	private final java.util.List<T> children = new ArrayList<T>();
	private ASTNode<?> parent;
	/** The JDT DOM node this node was converted from; its toString is the node's source. */
	protected final org.eclipse.jdt.core.dom.ASTNode jdt;

	public ASTNode(org.eclipse.jdt.core.dom.ASTNode jdt) {
		this.jdt = jdt;
	}

	public int getNumChild() {
		return children.size();
	}

	public T getChild(int i) {
		return children.get(i);
	}

	public void addChild(T node) {
		if (node != null) {
			((ASTNode<?>) node).parent = this;
		}
		children.add(node);
	}

	@Override
	public Iterator<T> iterator() {
		return children.iterator();
	}

	/** The compilation unit this node belongs to, or null. */
	public CompilationUnit compilationUnit() {
		ASTNode<?> node = this;
		while (node != null && !(node instanceof CompilationUnit)) {
			node = node.parent;
		}
		return (CompilationUnit) node;
	}

	@Override
	public String toString() {
		return jdt == null ? "" : jdt.toString();
	}
}
