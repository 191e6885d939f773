/*
 * Drives a FeatureIDE feature project through the Fuji compiler, the AST lookup helpers, the
 * feature-model helpers and the refactoring action classes, and prints what it finds to standard
 * output. The three run methods group the checks: AST lookups, Fuji compositions, and actions that
 * change the feature model. Each Fuji-based check follows the same path. It builds a Main from the
 * project's source path and a list of feature names, takes an iterator of Program ASTs, and walks
 * their compilation units down to type and body declarations. The only state shared between checks
 * is the project passed to the constructor. Fuji's checked exceptions are caught inside each
 * method, so a failing check ends early without stopping the caller.
 */
package de.mideno.vampire.test;

import AST.ASTNode;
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
import AST.StringLiteral;
import AST.TypeAccess;
import AST.TypeDecl;

import de.ovgu.featureide.core.IFeatureProject;
import de.ovgu.featureide.fm.core.Feature;
import de.ovgu.featureide.fm.core.FeatureModel;
import de.mideno.vampire.exceptions.CompilationUnitNullException;
import de.mideno.vampire.refactoring.ClassMember;
import de.mideno.vampire.refactoring.SourceData;
import de.mideno.vampire.refactoring.actions.DummyAction;
import de.mideno.vampire.refactoring.operations.FeatureSetConcreteOperation;
import de.mideno.vampire.refactoring.rules.AbstractFeatureRule;
import de.mideno.vampire.refactoring.rules.ConcreteFeatureRule;
import de.mideno.vampire.refactoring.rules.IRule;
import de.mideno.vampire.utils.ASTWrapper;
import de.mideno.vampire.utils.FeatureIDEWrapper;
import de.mideno.vampire.utils.FeatureModelAnalyzerWrapper;
import de.mideno.vampire.utils.FujiWrapper;

import fuji.CompilerWarningException;
import fuji.Composition;
import fuji.FeatureDirNotFoundException;
import fuji.Main;
import fuji.SPLStructure;
import fuji.SemanticErrorException;
import fuji.SyntacticErrorException;
import fuji.WrongArgumentException;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.cli.ParseException;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.ObjectUndoContext;
import org.eclipse.ui.PlatformUI;

/**
 * Dies ist eine Test- bzw. Debug-Klasse
 * 
 * Dort kann sich ausgetobt werden ohne bestehende Funktionalität zu beeinträchtigen.
 */
public class Test {
	
	/**
	 * The project every check reads its feature model, feature source path and model file from; it
	 * is set once by the constructor and never replaced.
	 */
	private IFeatureProject featureProject;

	/**
	 * The reference is stored without a check, so a null project makes each check fail with a
	 * NullPointerException on its first project call.
	 */
	public Test(IFeatureProject project) {
		featureProject = project;
	}
	
	/* ****************************************************************
	 * Test Set 1
	 *******************************************************************/
	
	/**
	 * Testet die komplette Implementierung. (LANGE!)
	 */
	void runTestAst() {
		// The member list starts empty, so testAstWrapper skips all method and field lookups and
		// only prints the class signature.
		String initFeature = "";
		String initClass = "";
		List<ClassMember> members = new LinkedList<ClassMember>();
		
		System.out.println("<DEBUG xxx/> Testing AstWrapper");
		testAstWrapper(initClass, initFeature, members);
		System.out.println("<DEBUG xxx/> Testing AstWrapper done!");		
	}

	/**
	 * Testet die komplette Implementierung. (LANGE!)
	 */
	void runTestFuji() {
		String initFeature = "";
		String initClass = "";
		List<ClassMember> members = new LinkedList<ClassMember>();

		System.out.println("<DEBUG xxx/> Testing FujiWrapper");		
		// The same "Maler" units are dumped twice: first printed whole, then as the per-member
		// listing from testPrintCU.
		testFujiSuperAst(true);
		testFujiSuperAst(false);
		testFujiCompleteAst();
		testFujiChosenAst(initClass, initFeature, members);
		System.out.println("<DEBUG xxx/> Testing FujiWrapper done!");
	}	

	/**
	 * Testet die komplette Implementierung. (LANGE!)
	 */
	void runTestActions() {
		System.out.println("<DEBUG xxx/> Testing Actions");
		// The dummy action's rules are exercised first; the second check changes the feature model
		// and writes it back to the project's model file.
		testActionDummy();
		testMakingFeatureconcrete();
		System.out.println("<DEBUG xxx/> Testing Actions done");
	}

	/**
	 * Testet, ob sich ein FM-Element richtig manipulieren lässt (setConcrete)
	 * 
	 * TODO: Noch abspecken, auf das Wichtige beschränken...
	 */
    private void testMakingFeatureconcrete() {
		// "Basement" is looked up by name and the result is used without a null check, so a model
		// without that feature ends in a NullPointerException on the next print.
		FeatureModel fm = featureProject.getFeatureModel();
		
		String strF = "Basement";
		Feature feat = null;
		System.out.println("Make "+strF+" concrete");
		feat = fm.getFeature(strF);
		System.out.println("Feature is concrete before: "+feat.isConcrete());
		
		// Building the operation changes nothing yet; the feature only changes when the workbench
		// operation history executes it below.
		FeatureSetConcreteOperation op = new FeatureSetConcreteOperation(null,feat,fm);
		
		// Refactoring ausführen
		ObjectUndoContext undoContext= new ObjectUndoContext(this);
		// Tagging the operation with an undo context tied to this instance lets the workbench
		// history undo and redo it under that context.
		op.addContext(undoContext);
		try {
			// An ExecutionException is printed; the "after" output below still follows.
			PlatformUI.getWorkbench().getOperationSupport().getOperationHistory().execute(op, null, null);
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		
		// This reads the same Feature object again, so it shows whether the operation changed it
		// in place.
		System.out.println("Feature is concrete after:  "+feat.isConcrete());
		
		// Fetching by name a second time checks what the model's lookup now returns, not just the
		// reference held above.
		Feature feat2 = fm.getFeature(strF);
		System.out.println("Feature "+feat2.getName()+" should be now concrete: "+feat2.isConcrete());

		// The model is analysed after the change, and the result is compared with a constant from
		// a different wrapper class.
		int fmaResult = FeatureIDEWrapper.analyseFM(featureProject.getFeatureModel());
		System.out.println("fmaResult = "+fmaResult);
		// Only STATE_OK is reported as a correct model; every other value counts as incorrect.
		if (fmaResult == FeatureModelAnalyzerWrapper.STATE_OK)	{
			System.out.println("FeatureModel is ok");
		} else {
			System.out.println("FeatureModel is incorrect");
		}	
		
		// FESTPLATTE
		FeatureIDEWrapper.writeFeatureModelToXML(fm,featureProject.getModelFile());
		
		// RELOAD FROM DISC
		FeatureIDEWrapper.updateUI(featureProject);
	}

	/**
	 * Testet Einhaltung der Regeln fuer den DummyAction
	 */
	void testActionDummy() {
		// strP gets an abstract-feature rule and strS a concrete-feature rule. Both are added
		// before checkConditions runs, so the check covers both.
		String strP = "Base";
		String strS = "BaseOne";
		DummyAction dummy = new DummyAction();
		
		IRule rAbsFeat = new AbstractFeatureRule(featureProject,strP);
		IRule rConcreteFeat = new ConcreteFeatureRule(featureProject,strS);
		
		dummy.addRule(rAbsFeat);
		dummy.addRule(rConcreteFeat);
		
		// performAction and undoAction below run whatever checkConditions found, so the do and
		// undo path is exercised even if a rule fails.
		dummy.checkConditions();
		
		// DO...
		dummy.performAction();
		
		// UNDO...
		dummy.undoAction();
		
	}
	
	/**
	 * Composes only initFeature, finds the unit named initClass in each Program under the feature
	 * source path, and writes its source into destination. A Program without that unit is skipped.
	 * Any Fuji, parse or IO exception ends the method with nothing printed.
	 */
	@SuppressWarnings("unchecked")
	void runTestSaveCU(String initFeature, String initClass, String destination) {
		CompilationUnit cu = null;
		Iterator<Program> iterator = null;
		List<String> featureList = new LinkedList<String>(); 
		Iterator<Program> progsIter = null;
		String bdFeatures;
		Main m;

		featureList.add(initFeature);
		bdFeatures = featureProject.getSourcePath();
		System.out.println("Save to "+destination);
		
		try {
			m = FujiWrapper.getMainProgram(featureProject.getSourcePath(), featureList, false, false);  //genaues Feature
			featureProject.getProjectBuildPath();
			progsIter = FujiWrapper.getAstIterator(m);
			
			// The loop variable starts at the iterator returned by Fuji, so each Program is
			// visited once.
			for (iterator = progsIter; iterator.hasNext();)
			{
				Program prog = iterator.next();
				try {
					// bdFeatures, the project's feature source path, is the base the unit is
					// looked up under.
					cu = ASTWrapper.getCompilationUnitByName(prog, bdFeatures, initClass);
					
					System.out.println(cu.classQName()+ " in "+cu.destinationPath());
					
					cu.generateSourcefile(destination);	
					
				} catch (CompilationUnitNullException e) {
				}
			}
			
		} catch (WrongArgumentException e) {
		} catch (ParseException e) {
		} catch (IOException e) {
		} catch (FeatureDirNotFoundException e) {
		} catch (SyntacticErrorException e) {
		} catch (SemanticErrorException e) {
		} catch (CompilerWarningException e) {
		}	
	}
		
	/**
	 * Prints the signature of initClass for each composed Program, then the signature of each
	 * requested member. For a method, every overload with that name is printed; for a field, its
	 * single declaration.
	 */
	@SuppressWarnings("unchecked")
	void testAstWrapper(String initFeature, String initClass, List<ClassMember> initMembers) {
		// Every ".java" is stripped from the class name, so "KISS.java" and "KISS" both look up
		// class "KISS".
		initClass = initClass.replace(".java","");
		List<String> featureList = new LinkedList<String>(); 
		Iterator<Program> progsIter = null;
		Main m;
		
		featureList.add(initFeature);
		System.out.println("<DEBUG xxx/> Starting for: "+initFeature+" with "+initClass);
		
		try {
			// Only initFeature is in the list, so the composition covers that one feature.
			m = FujiWrapper.getMainProgram(featureProject.getSourcePath(), featureList, false, false);  //genaues Feature sonst zu viele Klassen
			progsIter = FujiWrapper.getAstIterator(m);
			
			for (Iterator<Program> iterator = progsIter; iterator.hasNext();)
			{
				Program prog = iterator.next();

				ClassDecl cd = ASTWrapper.getClassByName(prog,initClass);
				System.out.println("<DEBUG xxx/> Found class: "+ASTWrapper.getClassSignature(cd));

				// An empty member list skips the lookups entirely.
				if (initMembers.size()>0) {
					for (ClassMember member : initMembers)
					{

						// Methods and fields are looked up; members of any other type are
						// skipped silently.
						if (member.getType()==ClassMember.TYPE_METHOD)
						{
							// All methods with the member's name are returned. The counter printed
							// is indexOf+1 over the list size, so the second of three prints
							// "(2/3)".
							List<MethodDecl> mdList = ASTWrapper.getMethodsByName(prog,initClass,member.getName());
							for (MethodDecl methodDecl : mdList) {
								System.out.println("<DEBUG xxx/> Found methods ("+(mdList.indexOf(methodDecl)+1)+"/"+mdList.size()+")"+ ": "+ASTWrapper.getMethodSignature(methodDecl));
							}
						} else if (member.getType()==ClassMember.TYPE_FIELD)
						{
							// Only one FieldDeclaration comes back per name, unlike the method
							// lookup above.
							FieldDeclaration methodField = ASTWrapper.getFieldByName(prog,initClass,member.getName());
							System.out.println("<DEBUG xxx/> Found field: "+ASTWrapper.getFieldSignature(methodField));
						}
					}
				}
			}			
			
		} catch (WrongArgumentException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (FeatureDirNotFoundException e) {
			e.printStackTrace();
		} catch (SyntacticErrorException e) {
			e.printStackTrace();
		} catch (SemanticErrorException e) {
			e.printStackTrace();
		} catch (CompilerWarningException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Composes all project features with both Fuji flags set and walks the composition's AST
	 * iterator. Each Program is printed whole. Only compilation units whose qualified name is
	 * "Maler" get more detail: their owning feature, then either the full unit or testPrintCU's
	 * listing, as completeCU selects.
	 */
	@SuppressWarnings("unchecked")
	void testFujiSuperAst(boolean completeCU) {
		FeatureModel fm = null;
		List<String> featuresList = new LinkedList<String>();
		Iterator<Program> astIterator = null;
		String bdFeatures;
		Main m;
		
		System.out.println("SUPER AST!");

		fm = featureProject.getFeatureModel();
		
        bdFeatures = featureProject.getSourcePath();
        System.out.println("Path of Features: "+bdFeatures);
		
		featuresList = FujiWrapper.buildFeatureList(featureProject);
		System.out.println("Number of Features: "+featuresList.size());
	    
		// Each concrete feature becomes a directory path under the source path; for example, base
		// "src" and feature "Base" give "src" + separator + "Base".
		Collection<Feature> features = fm.getConcreteFeatures();
		List<String> fPaths = new LinkedList<String>();
		for (Feature feature : features) {
			fPaths.add(bdFeatures+File.separator+feature.getName());
		}
		
		try {
			// Both flags are true here, unlike the single-feature checks, which pass false, false.
			m = FujiWrapper.getMainProgram(bdFeatures, featuresList, true, true);
			
			System.out.println("~~~ INFO from SPLStructure ~~~");
			// The SPL structure is kept so units can be mapped to feature ids inside the loop.
			SPLStructure spl = m.getSPLStructure();
			System.out.println("~~~ INFO for CU ~~~");
			
			// getComposition takes the Main itself as its argument; its AST iterator is used
			// instead of FujiWrapper.getAstIterator.
			Composition composition = m.getComposition(m);
			astIterator = composition.getASTIterator();
			
			for (Iterator<Program> iterator = astIterator; iterator.hasNext();)
			{
				Program prog = iterator.next();	
				System.out.println("$$$\n"+prog+"\n$$$");
				System.out.println("\nNumCompilationUnit="+prog.getNumCompilationUnit());
				
				for (int i=0; i<prog.getNumCompilationUnit(); i++) 
				{
					CompilationUnit cu = prog.getCompilationUnit(i);
					
					// The null checks come first, so units without a qualified name are skipped
					// before equals is called.
					if (cu != null && cu.classQName() != null
							&& cu.classQName().equals("Maler"))
					{
					
					// The id is used as an index into featuresList, so ids must follow the order
					// buildFeatureList returned; an id outside the list throws
					// IndexOutOfBoundsException, which is not caught here.
					int id = spl.determineFeatureID(cu);
					System.out.println("CompilationUnit "+cu.classQName()+" \tgeh\u00c3\u00b6rt zu Feature "+id+" ("+featuresList.get(id)+")    \t"+cu.destinationPath());
					
					// COMPLETE CU
					if (completeCU==true)
					{	
						System.out.println("\n"+cu);
					} else {
					// SPECIFIC CU	
						testPrintCU(cu, 4);
					}
					System.out.println("STOP");
					} //if
				}
			}			
			
		} catch (WrongArgumentException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (FeatureDirNotFoundException e) {
			e.printStackTrace();
		} catch (SyntacticErrorException e) {
			e.printStackTrace();
		} catch (SemanticErrorException e) {
			e.printStackTrace();
		} catch (CompilerWarningException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Gut für Infos über eine ClassCU
	 * 
	 * @param initFeature
	 * @param initClass
	 * @param initMembers
	 */
	@SuppressWarnings("unchecked")
	void testFujiChosenAst(String initFeature, String initClass, List<ClassMember> initMembers) {
		// Composes initFeature alone and, for each Program, prints every unit's runtime class,
		// qualified name and destination path. For the unit whose name exactly matches the
		// stripped initClass, it also prints the import and type counts and passes each type
		// declaration to getDeclInfo.
		initClass = initClass.replace(".java","");
		
		List<String> featureList = new LinkedList<String>(); 
		Iterator<Program> progsIter = null;
		Main m;
		
		featureList.add(initFeature);
		System.out.println("<DEBUG xxx/> "+initFeature+" with "+initClass);
		
		try {
			m = FujiWrapper.getMainProgram(featureProject.getSourcePath(), featureList, false, false);
			progsIter = FujiWrapper.getAstIterator(m);
			
			for (Iterator<Program> iterator = progsIter; iterator.hasNext();)
			{
				Program prog = iterator.next();	
				// The child count and the unit count are printed side by side; only the unit count
				// bounds the loop.
				int numchild = prog.getNumChild();
				int numCU = prog.getNumCompilationUnit();
				System.out.println("<DEBUG xxx/> NumChild = "+numchild);
				System.out.println("<DEBUG xxx/> NumCU = "+numCU);

				for (int i=0; i<numCU; i++) 
				{
					CompilationUnit cu;
					// Units are taken by index from the unit list child, the same range
					// getNumCompilationUnit reports.
					cu = prog.getCompilationUnits().getChild(i);
					String strName = cu.classQName();
					String strOut = cu.destinationPath();
					System.out.println("<DEBUG xxx/> NextCU="+cu.getClass().getName()+" ("+strName+" @ "+strOut+")");
					
					// The match is exact and case-sensitive; a unit whose qualified name is null
					// would throw here.
					if (strName.equals(initClass))
					{
						System.out.println("<DEBUG xxx/> Cx QName = "+strName);
						System.out.println("<DEBUG xxx/> Cx Dest = "+strOut);
						System.out.println("<DEBUG xxx/> NumImportDecl = "+cu.getNumImportDecl());
						System.out.println("<DEBUG xxx/> NumTypeDecl"+cu.getNumTypeDecl());
					
						for (int i2=0; i2<cu.getNumTypeDecl();i2++)
						{
							TypeDecl td = cu.getTypeDecl(i2);
							getDeclInfo(td);
						}
					}
				}
			}			
			
		} catch (WrongArgumentException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (FeatureDirNotFoundException e) {
			e.printStackTrace();
		} catch (SyntacticErrorException e) {
			e.printStackTrace();
		} catch (SemanticErrorException e) {
			e.printStackTrace();
		} catch (CompilerWarningException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Prints each class in the unit with one tab-indented line per body declaration; other type
	 * declarations are printed as three signature strings. Depth is clamped into 0..4, and only
	 * whether it is positive changes the output: 0 prints class names without members.
	 */
	void testPrintCU(CompilationUnit cu, int depth) {
		String className;
		String si1,strCD;
		final int DEPTH_MAX = 4; 
			
		// For example, -1 and 9 both become 4, while 2 stays 2.
		if ((depth < 0) || (depth > DEPTH_MAX)) {
			depth = DEPTH_MAX;
		}
		
		for (int i1=0; i1<cu.getNumTypeDecl();i1++)
		{
			TypeDecl td = cu.getTypeDecl(i1);
			if (td instanceof ClassDecl) {
				ClassDecl cd = (ClassDecl)td;
				className = cd.name();
				strCD = "";
				strCD = className;
				
				if (cd.hasSuperClassAccess())
				{
					strCD += " extends "+cd.getSuperClassAccess();
				}
				if (cd.getNumImplements() > 0)
				{
					strCD += " implements "+cd.getImplements(0);
					for (int i2=0; i2< cd.getNumImplements(); i2++)
					{
						strCD += ", ";
						strCD += cd.getImplements(i2);	
					}
				}
				// Only the bare class name is printed here, not strCD.
				System.out.println(className);
				
				if (cd.getNumBodyDecl()>0 && (depth>0))
				{
					for (int iBody=0; iBody<cd.getNumBodyDecl(); iBody++)
					{
						BodyDecl bd = cd.getBodyDecl(iBody);
						si1 = "";
						
						if (bd instanceof MethodDecl) {
							MethodDecl md = (MethodDecl)bd;
							String strMethName = md.name();
							
							// A comma goes before every parameter but the first, so parameters a
							// and b give "(METHOD) name(a, b)", and none gives "(METHOD) name()".
							si1 = "(METHOD) "+strMethName+"(";
							if (md.getNumParameter()>0) 
							{
								for (int i11=0; i11<md.getNumParameter(); i11++)
								{
									if (i11 >0) 
									{
										si1 += ", ";
									}
									si1 += md.getParameter(i11);
								}
							}
							si1 += ")";
							
						} else if (bd instanceof FieldDeclaration) {
							// Every child of the field's node is visited. Modifiers are prepended
							// to the line, and the type and initializer are appended. Each child
							// also prints an "S = " line with its text, or with its class name if
							// unrecognised.
							FieldDeclaration fd = (FieldDeclaration)bd;
							String strFieName = fd.name();
							si1 = "(FIELD) "+strFieName;
							for (int i=0; i<fd.getNumChild(); i++)
							{
								String s="";
								ASTNode nod =fd.getChild(i);
							
								// A Modifiers node keeps its modifiers inside a child list, so it
								// is opened two levels deep. Each Modifier found is prepended, so
								// the last one visited ends up leftmost: "public" then "static"
								// gives "static public (FIELD) x".
								if (nod instanceof Modifiers) {
									Modifiers ms = (Modifiers)nod;
									for (int i2=0; i2<ms.getNumChild(); i2++)
									{
										Object ch = ms.getChild(i2);
										if (ch instanceof java.util.List<?>) {
											List<?> chL = (List<?>)ch;
											for (int i3=0; i3<chL.size(); i3++)
											{
												Object obj = chL.get(i3);
												if (obj instanceof Modifier) {
													Modifier m = (Modifier)obj;
													si1 = m.getID() + " "+si1;
												} 
											}
										}
									}
		
								} else if (nod instanceof Modifier) {
									Modifier m = (Modifier)nod;
									si1 = m.getID() + " "+si1;
									s = m.toString();
		
								} else if (nod instanceof PrimitiveTypeAccess) {
									PrimitiveTypeAccess m = (PrimitiveTypeAccess)nod;
									s = m.toString();
									si1 += " : "+m.toString();
									
								} else if (nod instanceof TypeAccess) {
									TypeAccess m = (TypeAccess)nod;
									s = m.toString();
									si1 += " : "+m.toString();

								} else if (nod instanceof Opt) {
									Opt<?> opt = (Opt<?>)nod;
									String sVal = "";
									for (int i2=0; i2<opt.getNumChild(); i2++)
									{
										Object obj = opt.getChild(i2);
										if (obj instanceof IntegerLiteral) {
											IntegerLiteral il = (IntegerLiteral)obj;
											sVal = il.getLITERAL();
										} else if (obj instanceof StringLiteral)
										{
											StringLiteral sl = (StringLiteral)obj;
											sVal = "\""+sl.getLITERAL()+"\"";
										}
									}
									si1 += " ( = "+sVal+")";
								
								} else 
								{
									// An unrecognised child only sets the debug text; the field
									// line is left unchanged.
									s = nod.getClass().getName();
								}
								
								System.out.println("S = "+s);
							}
			
						} else {
							// Any other body declaration is shown by its AST class name only.
							si1 = "class "+bd.getClass().getName();
						}

						// One line per body declaration, printed after all of its children have
						// been handled.
						System.out.println("\t"+si1);
						}
				}
			} else
			{
				
				// ALTERNATIVE: über Signaturen?
				String sig = td.classSignature();
				// Type declarations that are not ClassDecl are printed through their signature
				// strings instead of being walked.
				String tsig = td.classTypeSignature();
				String tsigCont = td.classTypeSignatureContents();
				System.out.println("<DEBUG xxx/> classSignature\n"+sig);
				System.out.println("<DEBUG xxx/> classTypeSignature\n"+tsig);
				System.out.println("<DEBUG xxx/> classTypeSignatureContents\n"+tsigCont);
			}
		}
	}
	
	/**
	 * Like testPrintCU's class branch, but it also prints the full header line and numbers each
	 * body declaration as "Body<i>". For fields, only direct Modifier and PrimitiveTypeAccess
	 * children are interpreted; any other child is reported by class name.
	 */
	void getDeclInfo(TypeDecl td) {
		String className;
		String strCD;

		// CLASSDECL
		if (td instanceof ClassDecl) {
			ClassDecl cd = (ClassDecl)td;
			className = cd.name();
			strCD = "";
			strCD = className;
			
			if (cd.hasSuperClassAccess())
			{
				strCD += " extends "+cd.getSuperClassAccess();
			}
			// With superclass Bar and interfaces A and B, the header reads "Foo extends Bar
			// implements A, B".
			if (cd.getNumImplements() > 0)
			{
				strCD += " implements "+cd.getImplements(0);
				// the first interface is already appended above
				for (int i1=1; i1< cd.getNumImplements(); i1++)
				{
					strCD += ", ";
					strCD += cd.getImplements(i1);	
				}
			}
			System.out.println("<DEBUG xxx/> Class name="+className);
			System.out.println("<DEBUG xxx/> First line of Class="+strCD);
				
			
			// A class without body declarations prints only its name and header.
			if (cd.getNumBodyDecl()>0)
			{
				// FIELDS or METHODS
				for (int i1=0; i1<cd.getNumBodyDecl(); i1++)
				{
					BodyDecl bd = cd.getBodyDecl(i1);
					String si1 = "";
					String si2 = "";
					
					if (bd instanceof MethodDecl) {
						MethodDecl md = (MethodDecl)bd;
						
						String strMethName = md.name();
						si1 = "(METHOD) "+strMethName+"(";
						
						if (md.getNumParameter()>0) 
						{
							for (int i11=0; i11<md.getNumParameter(); i11++)
							{
								if (i11 >0) 
								{
									si1 += ", ";
								}
								si1 += md.getParameter(i11);
							}
						}
						si1 += ")";
						
					} else if (bd instanceof FieldDeclaration) {
						FieldDeclaration fd = (FieldDeclaration)bd;
						String strFieName = fd.name();
						si1 = "(FIELD) "+strFieName;
						// Each child is reported as "<S = FC<i>>" with its text, so the i-th child
						// of the field can be matched to its output.
						for (int i=0; i<fd.getNumChild(); i++)
						{
							String s="";
							ASTNode nod =fd.getChild(i);
							
							if (nod instanceof Modifier) {
								Modifier m = (Modifier)nod;
								si1 = m.getID() + " "+si1;
								s = m.toString();
	
							} else if (nod instanceof PrimitiveTypeAccess) {
								PrimitiveTypeAccess m = (PrimitiveTypeAccess)nod;
								s = m.toString();
								si1 += " : "+m.toString();
								
							} else 
							{
								s = nod.getClass().getName();
							}
							
							System.out.println("<S = FC"+i+"> "+s);
						}
	
					} else {
						si1 = "class "+bd.getClass().getName();
					}
					// si2 stays empty, so only si1 follows the "Body<i>:" prefix.
					System.out.println("\tBody"+i1+":"+si1+si2);
				}
			}
		} else {
			// ALTERNATIVE: über Signaturen?
			String sig = td.classSignature();
			String tsig = td.classTypeSignature();
			String tsigCont = td.classTypeSignatureContents();
			System.out.println("<DEBUG xxx/> classSignature\n"+sig);
			System.out.println("<DEBUG xxx/> classTypeSignature\n"+tsig);
			System.out.println("<DEBUG xxx/> classTypeSignatureContents\n"+tsigCont);
		}
	}
	
	/**
	 * Composes every feature from buildFeatureList with both flags false. It counts the Programs,
	 * then fetches the iterator again and prints each compilation unit's qualified name,
	 * destination path and full text.
	 */
	void testFujiCompleteAst() {
		// Erzeugt Main-Program...
		// Alle Compiliereinheiten des gewaehlten Features
		
		List<String> featureList;
		Iterator<Program> progs;

		try {
			featureList = new LinkedList<String>();
			featureList = FujiWrapper.buildFeatureList(featureProject);
			
			// Den dazu passenden Iterator holen
			Main m  = FujiWrapper.getMainProgram(featureProject.getSourcePath(), featureList, false, false);
			
			progs = FujiWrapper.getAstIterator(m);
			// The counting loop only advances the iterator; the Programs themselves are discarded.
			int c=0;
			for (Iterator<Program> iterator = progs; iterator.hasNext();)
			{
				@SuppressWarnings("unused")
				Program prog = iterator.next();
				c++;
			}
			System.out.println("<DEBUG xxx/> Program Count = "+c);
			
			// Wieder neu, weil sonst wohl nicht alle in der Liste sind (von wegen Cursor o.ä.)
			progs = FujiWrapper.getAstIterator(m);
			for (Iterator<Program> iterator = progs; iterator.hasNext();)
			{
				Program prog = iterator.next();	
				int numchild = prog.getNumChild();
				int numCU = prog.getNumCompilationUnit();
				System.out.println("<DEBUG xxx/> NumChild = "+numchild);
				System.out.println("<DEBUG xxx/> NumCU = "+numCU);

				for (int i=0; i<numCU; i++)
				{
					
					CompilationUnit cu;
					// Units are fetched from the compilation-unit list child.
					cu = prog.getCompilationUnits().getChild(i);
					System.out.println("<DEBUG xxx/> Cx QName = "+cu.classQName());
					System.out.println("<DEBUG xxx/> Cx Dest = "+cu.destinationPath());
					// The unit is printed whole through its toString.
					System.out.println(cu);
				}
			}
		} catch (WrongArgumentException e) {
			e.printStackTrace();

		} 
		catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (FeatureDirNotFoundException e) {
			e.printStackTrace();
		} catch (SyntacticErrorException e) {
			e.printStackTrace();
		} catch (SemanticErrorException e) {
			e.printStackTrace();
		} catch (CompilerWarningException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Composes the feature list built for "BaseOne" and sends output to outDir. In each Program it
	 * looks up field "zahl" of class "KISS", sets the field's ID to "testID" and the unit's path
	 * name to "outclass", then generates class files.
	 */
	void testFujiChangeAst(String outDir) {
		String className, fieldName, featureName;
		List<String> featuresList = new LinkedList<String>();
		Iterator<Program> astIterator = null; 
		String bdFeatures;
		Main m;
		
		System.out.println("Change AST!");
		
		// CU:
		className = "KISS";
		fieldName = "zahl";
		featureName = "BaseOne";
		
		// TODO gucken, ob Feature in der FeatureList selectiert ist, zu Not aus User Aktion
		
		bdFeatures = featureProject.getSourcePath();
		System.out.println("Path of Features: "+bdFeatures);
		
		featuresList = FujiWrapper.buildFeatureList(featureProject);
		// The list built for featureName is the one passed to Fuji below.
		featuresList = FujiWrapper.buildFeatureList(featureProject, featureName);
		System.out.println("Number of Features: "+featuresList.size());

		try {
			
			// ALTERWAY, mit List<String> Path of FeatureRoot
			m = FujiWrapper.getMainProgram(bdFeatures, featuresList, true, true, outDir);
			
			Composition composition = m.getComposition(m);
			astIterator = composition.getASTIterator();
			for (Iterator<Program> iterator = astIterator; iterator.hasNext();)
			{
				Program prog = iterator.next();
				
				// The field is used without a null check; a NullPointerException is not among the
				// caught exceptions, so it would propagate to the caller.
				FieldDeclaration field =  ASTWrapper.getFieldByName(prog,className,fieldName);
				field.setID("testID");
				field.compilationUnit().setPathName("outclass");
				// Class files are generated for the whole Program after both changes, so the
				// output reflects the new ID and path name.
				prog.generateClassfile();
			}			
			
		} catch (WrongArgumentException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (FeatureDirNotFoundException e) {
			e.printStackTrace();
		} catch (SyntacticErrorException e) {
			e.printStackTrace();
		} catch (SemanticErrorException e) {
			e.printStackTrace();
		} catch (CompilerWarningException e) {
			e.printStackTrace();
		}
	}

	/* ****************************************************************
	 * Test Set 2
	 *******************************************************************/
	
	void runTestJastAdd() {
	}

	protected void runTestEdit() {
	}

	/**
	 * Loads the project's sources into a SourceData and prints lookups by name: feature "BaseOne",
	 * and the FST class for role "KISS.java" of that feature. It then makes "Basement"
	 * non-abstract in memory, saves with a null argument and prints the model again. None of the
	 * name lookups are null-checked.
	 */
	void runTestSources(IFeatureProject project) {
		SourceData data = new SourceData(project);
		
		// load sources
		data.loadSources();
		
		System.out.println(data.getFeatureModel());
		
		System.out.println("F: "+data.getFeatureModel().getFeature("BaseOne").getName());
		
		System.out.println("FST: "+data.getFstModel().getRole("BaseOne", "KISS.java").getFSTClass().getName());
		
		System.out.println("renmaing...");
		// The change is made on the loaded model before saveSources runs, so the save sees the
		// non-abstract feature.
		data.getFeatureModel().getFeature("Basement").setAbstract(false);
		System.out.println("? "+data.getFeatureModel());
		
		// save sources
		data.saveSources(null);
		
		// test result
		System.out.println(data.getFeatureModel());
	}
}
