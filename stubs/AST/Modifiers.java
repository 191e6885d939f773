/*
 * Stand-in for Fuji's AST package (JastAddJ node classes): the modifiers of a declaration; its one child is the list of modifiers.
 */
package AST;

@SuppressWarnings("rawtypes")
public class Modifiers extends ASTNode<ASTNode> {

	private final List<Modifier> modifiers = new List<Modifier>();

	public Modifiers(java.util.List<?> jdtModifiers) {
		super(null);
		addChild(modifiers);
		for (Object modifier : jdtModifiers) {
			if (modifier instanceof org.eclipse.jdt.core.dom.Modifier) {
				modifiers.addChild(new Modifier((org.eclipse.jdt.core.dom.Modifier) modifier));
			}
		}
	}

	public List<Modifier> getModifierList() {
		return modifiers;
	}

	public int getNumModifier() {
		return modifiers.getNumChild();
	}

	public Modifier getModifier(int i) {
		return modifiers.getChild(i);
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder();
		for (Modifier modifier : modifiers) {
			text.append(modifier).append(' ');
		}
		return text.toString();
	}
}
