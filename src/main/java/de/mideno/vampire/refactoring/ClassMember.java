/*
 * Wraps an FST field, FST method or any other object, records its kind once at construction and
 * holds a mutable action code that starts at Action.ACTION_NONE; name and signature both read the
 * full name of the wrapped FST member.
 */
package de.mideno.vampire.refactoring;

import de.ovgu.featureide.core.fstmodel.FSTField;
import de.ovgu.featureide.core.fstmodel.FSTMethod;

public class ClassMember {
	private Object member;
	private int type;
	private int action;
	
	public static final int TYPE_NONE = 0;
	public static final int TYPE_FIELD = 1;
	public static final int TYPE_METHOD = 2;

	public ClassMember(Object member) {
		this.member = member;
		
		// The kind is fixed here, so the casts in getName and getSignature always match the
		// object; anything else, including null, becomes TYPE_NONE, and both methods then return
		// an empty string.
		if (member instanceof FSTMethod) {
			type = TYPE_METHOD;
		} else if (member instanceof FSTField) {
			type = TYPE_FIELD;
		} else {
			type = TYPE_NONE;
		}
		
		action = Action.ACTION_NONE;
	}
	
	public Object getMember() {
		return member;
	}

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public String getName() {
		switch (type) {
		case TYPE_FIELD:
			FSTField fstField = (FSTField) member;
			return fstField.getFullName();
		case TYPE_METHOD:
			FSTMethod fstMethod = (FSTMethod) member;
			return fstMethod.getFullName();
		}
		return "";
	}

	public String getSignature() {
		switch (type) {
		case TYPE_FIELD:
			FSTField fstField = (FSTField) member;
			return fstField.getFullName();
		case TYPE_METHOD:
			FSTMethod fstMethod = (FSTMethod) member;
			return fstMethod.getFullName();
		}
		return "";
	}

	public int getType() {
		return type;
	}
}
