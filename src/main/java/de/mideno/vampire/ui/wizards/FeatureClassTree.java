package de.mideno.vampire.ui.wizards;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Collects feature -> class -> method names and builds a tree of Element nodes from them, plus a
 * list of checked elements.
 */
public class FeatureClassTree {

	private HashMap<String, HashMap<String, ArrayList<String>>> map;
	private Element[] treeA;
	private ArrayList<Element> checkedEl;
	
	/**
	 * Constructor
	 */
	public FeatureClassTree() {
		map = new HashMap<String, HashMap<String,ArrayList<String>>>();
		treeA = new Element[0];
		checkedEl = new ArrayList<Element>();
	}
	
	
	/**
	 * Add a structure feature->class->method.
	 * 
	 * @param feature
	 * @param clazz
	 * @param method
	 */
	public void addStructure(String feature, String clazz, String method) {
		// Repeated calls with the same feature and class append to one list; the same method added
		// twice appears twice.
		if (map.containsKey(feature)) {
			if (map.get(feature).containsKey(clazz))
				map.get(feature).get(clazz).add(method);
			else {
				ArrayList<String> methodList = new ArrayList<String>();
				methodList.add(method);
				map.get(feature).put(clazz, methodList);
			}
		}
		else {
			ArrayList<String> methodList = new ArrayList<String>();
			methodList.add(method);
			HashMap<String, ArrayList<String>> subMap = new HashMap<String, ArrayList<String>>();
			subMap.put(clazz, methodList);
			map.put(feature, subMap);
		}
	}
	
	/**
	 * Reset the tree, clear all entries.
	 */
	public void clearStructure() {
		map.clear();
		checkedEl.clear();
	}
	
	/**
	 * Get Tree in array shape. 
	 * 
	 * @return	Array of features containing classes containing methods.
	 */
	public Element[] getTreeArray() {
		//feature list
		ArrayList<String> keyFList = getKeyList(true);
		// Each call builds new Element objects, all unchecked, so elements checked in an earlier
		// tree are not marked in this one.
		treeA = new Element[keyFList.size()];
		
		for (int i = 0; i < keyFList.size(); i++) {
			String keyF = keyFList.get(i);
			//class list
			HashMap<String, ArrayList<String>> subMap = map.get(keyF);
			// Features and classes are sorted by name; methods keep insertion order. Example:
			// adding (B,C,m) then (A,C,n) gives features A then B.
			ArrayList<String> keyCList = getKey2List(subMap, true);
			Element[] clazzA = new Element[keyCList.size()];
			
			for (int j = 0; j < keyCList.size(); j++) {
				String keyC = keyCList.get(j);
				//method list
				ArrayList<String> methodList = subMap.get(keyC);
				Element[] methodsA = new Element[methodList.size()];
				
				for (int k = 0; k < methodList.size(); k++) {
					String sMethod = methodList.get(k);
					methodsA[k] = new Element(sMethod, Element.TYPE_METHOD);
				}
				// Passing the child array sets each child's parent to the new node.
				clazzA[j] = new Element(keyC, methodsA, Element.TYPE_CLASS);
			}
			treeA[i] = new Element(keyF, clazzA, Element.TYPE_FEATURE);
		}
		
		return treeA;
	}
	
	/**
	 * Update element selection (checked/unchecked)
	 * 
	 * @param el	Element
	 * @param checked	New selection state
	 */
	public void updateChecked(Element el, boolean checked) {
		if (checked)
			addChecked(el);
		else
			removeChecked(el);
	}
	
	
	/**
	 * Add element to selected elements and mark element as selected.
	 * 
	 * @param el	Selected element
	 */
	public void addChecked(Element el) {
		el.setChecked(true);
		// contains compares by identity, as Element does not override equals, so an equal-named
		// element from another tree is added again.
		if (!checkedEl.contains(el))
			checkedEl.add(el);
	}
	
	/**
	 * Remove element from selected elements and mark element as unselected.
	 * 
	 * @param el
	 */
	public void removeChecked(Element el) {
		el.setChecked(false);
		checkedEl.remove(el);
	}
	
	/**
	 * Get all selected elements.
	 * 
	 * @return	selected elements
	 */
	public ArrayList<Element> getChecked() {
		// Returns the live list; changes by the caller alter the checked set.
		return checkedEl;
	}
	
	/**
	 * Get List of feature names.
	 * 
	 * @param sorted	Return List sorted?
	 * @return	list of feature names
	 */
	public ArrayList<String> getKeyList(boolean sorted) {
		ArrayList<String> keyList = new ArrayList<String>();
		keyList.addAll(map.keySet());
		if (sorted)
			Collections.sort(keyList);
		return keyList;
	}
	
	/**
	 * Get List of class names.
	 * 
	 * @param subMap	methods to their classes
	 * @param sorted	Return List sorted?
	 * @return	list of class names
	 */
	private ArrayList<String> getKey2List(HashMap<String, ArrayList<String>> subMap, boolean sorted) {
		ArrayList<String> keyList = new ArrayList<String>();
		keyList.addAll(subMap.keySet());
		if (sorted)
			Collections.sort(keyList);
		return keyList;
	}
	
	
	@Override
	public String toString() {
		return map.toString();		
	}
	
	
	/**
	 * Classes representing one element (feature, class, method or undef).
	 * 
	 *
	 */
	public class Element {
		/**
		 * Type codes stored in type; TYPE_UNDEF is the default.
		 */
		public static final int TYPE_UNDEF = 0;
		public static final int TYPE_FEATURE = 1;
		public static final int TYPE_CLASS = 2;
		public static final int TYPE_METHOD = 3;
		
		public String name;
		public Element[] children;
		public Element parent;
		public int type = TYPE_UNDEF;
		private String signature = "";
		private boolean checked = false;
		
		public Element(String name, int type) {
			children = new Element[0];
			parent = null;
			this.name = name;
			this.type = type;
		}
		
		/**
		 * children must not be null; the array is stored as passed and each child's parent is
		 * overwritten.
		 */
		public Element(String name, Element[] children, int type) {
			this.name = name;
			this.type = type;
			this.children = children;
			for (int i = 0; i < children.length; i++) {
				children[i].parent = this;
			}
		}
		
		public int getType() {
			return type;
		}
		
		public void setSignature(String signature) {
			this.signature = signature;
		}
		public String getSignature() {
			return signature;
		}
		
		@Override 
		public String toString() {
			return name;
		}
		
		public boolean isChecked() {
			return checked;
		}
		
		public void setChecked(boolean check) {
			checked = check;
		}
	
	}
	
}
