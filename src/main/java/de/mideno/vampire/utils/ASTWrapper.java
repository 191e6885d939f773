/*
 * Finds compilation units, classes, methods and fields of a Program by name, and renders class,
 * method and field signatures by filling placeholder templates. The method and field lookups build
 * on getClassByName, so each searches only the first class declaration of that simple name across
 * all compilation units. Signature methods take a pattern made of Pattern tokens; an empty pattern
 * selects a default template, and a token absent from the pattern is simply not filled.
 */
package de.mideno.vampire.utils;

import AST.Access;
import AST.BodyDecl;
import AST.ClassDecl;
import AST.CompilationUnit;
import AST.FieldDeclaration;
import AST.IntegerLiteral;
import AST.MethodDecl;
import AST.Modifier;
import AST.Modifiers;
import AST.Opt;
import AST.PrimitiveTypeAccess;
import AST.Program;
import AST.TypeAccess;
import AST.TypeDecl;

import de.mideno.vampire.exceptions.CompilationUnitNullException;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ASTWrapper {
	
	/**
	 * Returns the first compilation unit whose destination path starts with bdFeatures and whose
	 * qualified class name equals clazz exactly; both tests must hold, and no match throws rather
	 * than returning null.
	 */
	static public CompilationUnit getCompilationUnitByName(Program prog, String bdFeatures, String clazz) throws CompilationUnitNullException {
		for (int i = 0; i < prog.getNumCompilationUnit(); i++) {
			CompilationUnit cu = prog.getCompilationUnit(i);
			if (cu.destinationPath().startsWith(bdFeatures))
				if (cu.classQName().compareTo(clazz) == 0) 
					return cu ;
		}
		throw new CompilationUnitNullException("CompilationUnit " + clazz + " not found.");
	}

	/**
	 * Scans compilation units in order and returns the first class declaration with this simple
	 * name, or null when none matches; other kinds of type declaration are skipped.
	 */
	static public ClassDecl getClassByName(final Program prog, final String className) {
		ClassDecl cd = null;
		for (int classIndex = 0; classIndex < prog.getNumCompilationUnit(); classIndex++) {
			final CompilationUnit cu = prog.getCompilationUnits().getChild(classIndex);
			if (cu.getNumTypeDecl() > 0) {
				for (int i = 0; i < cu.getNumTypeDecl(); i++) {
					TypeDecl td = cu.getTypeDecl(i);
					if (td instanceof ClassDecl) {
						cd = (ClassDecl) td;
						if (cd.name().equals(className)) {
							return cd;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Collects every method of that name, so all overloads appear in declaration order; an unknown
	 * class or one without body declarations gives an empty list, never null.
	 */
	static public List<MethodDecl> getMethodsByName(Program prog, String className, String methodName) {
		ClassDecl cd = getClassByName(prog, className);
		List<MethodDecl> mdList = new LinkedList<MethodDecl>();
		if (cd != null && cd.getNumBodyDecl() > 0) {
			for (int i = 0; i < cd.getNumBodyDecl(); i++) {
				BodyDecl bd = cd.getBodyDecl(i);
				if (bd instanceof MethodDecl) {
					MethodDecl md = (MethodDecl) bd;
					if (md.name().equals(methodName)) {
						mdList.add(md);
					}
				}
			}
			return mdList;
		} else {
			return mdList;
		}
	}

	static public MethodDecl getMethodBySignature(Program prog, String className,
			String methodName, List<String> param) {
		List<MethodDecl> mdList = getMethodsByName(prog, className, methodName);
		MethodDecl md = null;
		boolean contains = true;
		for (Iterator<MethodDecl> iterator = mdList.iterator(); iterator.hasNext();) {
			MethodDecl methodDecl = iterator.next();
			// parameter matching is not implemented, so no candidate matches
			contains = false;
			if (contains)
				return methodDecl;
		}
		return md;
	}

	/**
	 * Walks all body declarations without stopping early, so when several fields share the name
	 * the last one is returned; null when the class or field is absent.
	 */
	static public FieldDeclaration getFieldByName(Program prog, String className, String fieldName) {
		ClassDecl cd = getClassByName(prog, className);
		FieldDeclaration fieldDeclaration = null;

		if (cd != null && cd.getNumBodyDecl() > 0) {
			for (int i = 0; i < cd.getNumBodyDecl(); i++) {
				BodyDecl bd = cd.getBodyDecl(i);
				if (bd instanceof FieldDeclaration) {
					FieldDeclaration field = (FieldDeclaration) bd;
					if (field.name().equals(fieldName)) {
						fieldDeclaration = field;
					}
				}
			}
			return fieldDeclaration;
		} else {
			return fieldDeclaration;
		}
	}
	
	///////////////////////////////////////////////////////////



	public static String getClassSignature(ClassDecl clazz) {
		return getClassSignature("", clazz);
	}

	/**
	 * Only the NAME token is filled, with the class ID; for example the pattern "class %%name%%"
	 * and a class Maler give "class Maler".
	 */
	public static String getClassSignature(String pattern, ClassDecl clazz) {
		String sig;
		String name = clazz.getID();
		
		if (pattern.equals(""))
			pattern = Pattern.NAME;
		
		sig = pattern;
		
		sig = sig.replace(Pattern.NAME, name);
		
		return sig;
	}
	
	public static String getMethodSignature(MethodDecl method) {
		return getMethodSignature("", method);
	}

	/**
	 * Builds each part, then replaces the tokens in turn; the default pattern "%%mod%%
	 * %%name%%(%%params%%)" has no RETURN token, so the return type is computed but left out.
	 */
	public static String getMethodSignature(String pattern, MethodDecl method) {
		String sig = "";
		String sModifier = "";
		String sParams = "";
		String sParamsQ = "";
		String sReturn = "";
		
		if (pattern.equals(""))
			pattern = Pattern.MODIFIER + " " + Pattern.NAME + "("+Pattern.PARAMS +")";
		
		sig = pattern;
		
		Modifiers mods = method.getModifiers();
		for (int i = 0; i < mods.getNumModifier(); i++) {
			sModifier += mods.getModifier(i);
		}

		// Parameter
		if (method.getNumParameter() > 0) {
			if (sig.contains(Pattern.PARAMS)) {
				// The first parameter is added before the loop so the list gets no leading ", "; a
				// method without parameters leaves both lists empty.
				sParams += method.getParameter(0);
				for (int i = 1; i < method.getNumParameter(); i++) {
					sParams += ", ";
					sParams += method.getParameter(i);
				}
			}
			// PARAMSQ uses the erased type names of the parameters and is replaced below, before
			// NAME and the other placeholders.
			if (sig.contains(Pattern.PARAMSQ)) {
				sParamsQ += method.getParameter(0).type().erasure().typeName();
				for (int i = 1; i < method.getNumParameter(); i++) {
					sParamsQ += ", ";
					sParamsQ += method.getParameter(i).type().erasure().typeName();
				}
			}
		}
		
		// return type
		Access acc = method.getTypeAccess();
		sReturn = acc.toString();
		
		// signature
		sig = sig.replace(Pattern.PARAMSQ, sParamsQ);
		sig = sig.replace(Pattern.NAME, method.name());
		sig = sig.replace(Pattern.MODIFIER, sModifier);
		sig = sig.replace(Pattern.PARAMS, sParams);
		sig = sig.replace(Pattern.RETURN, sReturn);
	
		return sig;
	}
	
	public static String getFieldSignature(FieldDeclaration field) {
		return getFieldSignature("", field);
	}

	/**
	 * Reads modifiers, type and initializer from the field's child nodes, not from the pattern,
	 * then fills the tokens; the default pattern has no VALUE token, so the initializer text goes
	 * unused.
	 */
	public static String getFieldSignature(String pattern, FieldDeclaration field) {
		String sig = "";
		String sModifier = "";
		Modifiers ms;
		String sType = "";
		String sVal = "";

		if (pattern.equals(""))
			pattern = Pattern.MODIFIER + " " + Pattern.NAME + " : " + Pattern.TYPEN;

		for (int i = 0; i < field.getNumChild(); i++) {
			Object node = field.getChild(i);

			if (node instanceof Modifiers) {
				ms = (Modifiers) node;
				// Modifiers
				if (ms.getNumModifier() > 0) {
					AST.List<Modifier> list = ms.getModifierList();
					for (Modifier m : list) {

						sModifier = m.getID();

					}
				}
				

			} else if (node instanceof PrimitiveTypeAccess) {
				// Checked ahead of the TypeAccess branch, so a node matching both is rendered by
				// toString() instead of name().
				final PrimitiveTypeAccess pta = (PrimitiveTypeAccess) node;
				sType = pta.toString();
			} else if (node instanceof TypeAccess) {
				final TypeAccess ta = (TypeAccess) node;
				sType = ta.name();
			} else if (node instanceof Opt<?>) {
				Opt<?> opt = (Opt<?>) node;
				for (int j = 0; j < opt.getNumChild(); j++) {
					Object obj = opt.getChild(j);
					// An integer literal gives its literal text; any other initializer gives only
					// the canonical name of its node class, and an empty Opt leaves sVal empty.
					if (obj instanceof IntegerLiteral) {
						sVal = ((IntegerLiteral) obj).getLITERAL();
					} else {
						sVal = obj.getClass().getCanonicalName();
					}
				}
			}
		}
		
		sig = pattern;
		
		sig = sig.replace(Pattern.NAME, field.name());
		sig = sig.replace(Pattern.TYPEN, sType);
		sig = sig.replace(Pattern.MODIFIER, sModifier);
		sig = sig.replace(Pattern.VALUE, sVal);
		
		return sig;
	}


	/**
	 * Tokens substituted with String.replace, so every occurrence in a pattern is filled. PARAMS
	 * takes each parameter's own string form and PARAMSQ its erased type name; RETURN is filled
	 * only by getMethodSignature and VALUE only by getFieldSignature.
	 */
	class Pattern {
		public static final String MODIFIER = "%%mod%%";
		public static final String NAME = "%%name%%";
		public static final String TYPEN = "%%type%%";
		public static final String VALUE = "%%value%%";
		public static final String PARAMS = "%%params%%";
		public static final String PARAMSQ = "%%paramsexp%%";
		public static final String RETURN = "%%return%%";
	}
}
