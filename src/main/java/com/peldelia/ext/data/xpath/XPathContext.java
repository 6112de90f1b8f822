package com.peldelia.ext.data.xpath;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.ServiceLoader;

/**
 * Reads, writes and deletes the values of an object graph by xpaths such as a/b/c, each step
 * served by the first registered accessor that accepts the class of the object it is read from.
 */
public class XPathContext {

	private static final List<ObjectAccessor> ACCESSORS = new ArrayList<>();

	static {
		for (ObjectAccessor accessor : ServiceLoader.load(ObjectAccessor.class))
			ACCESSORS.add(accessor);
		// The sort is stable, so accessors of equal order keep ServiceLoader's discovery order.
		ACCESSORS.sort(Comparator.comparingInt(ObjectAccessor::getOrder));
	}

	private final Object rootObject;
	private Object currentPointer;

	public XPathContext(Object rootObject) {
		this.rootObject = rootObject;
	}

	/**
	 * The object that the current step is read from.
	 */
	public Object getCurrentPointer() {
		return currentPointer;
	}

	public Object getValue(String xpath) {
		// Example: a/b/c gives steps a, b and c; a and b are followed, and c is read.
		String[] steps = xpath.split("/");
		Object parent = getParent(steps, false);
		// Null when any step before the last is missing.
		return parent == null ? null : getAccessor(parent).getPropertyValue(this, parent, steps[steps.length - 1]);
	}

	public void setValue(String xpath, Object value) {
		String[] steps = xpath.split("/");
		Object parent = getParent(steps, true);
		// With the missing steps created, the parent is there unless a step holds null.
		getAccessor(parent).setPropertyValue(this, parent, steps[steps.length - 1], value);
	}

	public void deleteValue(String xpath) {
		String[] steps = xpath.split("/");
		Object parent = getParent(steps, false);
		if (parent != null)
			getAccessor(parent).deletePropertyValue(this, parent, steps[steps.length - 1]);
	}

	/**
	 * Follows all steps but the last; when create is set, a missing step is created and stored.
	 */
	private Object getParent(String[] steps, boolean create) {
		Object pointer = rootObject;
		// Stops early at a null step, leaving null as the parent.
		for (int i = 0; i < steps.length - 1 && pointer != null; i++) {
			ObjectAccessor accessor = getAccessor(pointer);
			if (create && !accessor.propertyIsExist(this, pointer, steps[i]))
				accessor.setPropertyValue(this, pointer, steps[i], accessor.createPropertyValue(this, pointer, steps[i]));
			pointer = accessor.getPropertyValue(this, pointer, steps[i]);
		}
		return pointer;
	}

	private ObjectAccessor getAccessor(Object pointer) {
		// Recorded before the lookup so createPropertyValue sees the parent it creates into.
		currentPointer = pointer;
		for (ObjectAccessor accessor : ACCESSORS)
			if (accessor.accept(pointer.getClass()))
				return accessor;
		throw new IllegalArgumentException("No accessor for " + pointer.getClass().getName());
	}
}
