package com.fathzer.plugin.loader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A class to load plugins.
 *
 * @param <T> The plugin type
 */
public class Plugins<T> {
	private Class<T> pluginType;
	private List<T> instances;
	private List<PluginInstantiationException> exceptions;

	/**
	 * Constructor.
	 *
	 * @param pluginType The plugin base type
	 */
	public Plugins(final Class<T> pluginType) {
		this.pluginType = pluginType;
		this.instances = new ArrayList<>();
		this.exceptions = new ArrayList<>();
	}

	/**
	 * Loads a plugin
	 *
	 * @param loader The class loader that must be used to instantiate the plugin
	 * @param className The plugin class name
	 * @param instanceBuilder A builder that enables to control how the plugin is instantiated
	 */
	public void add(final ClassLoader loader, final String className, final InstanceBuilder instanceBuilder) {
		try {
			final Class<?> pluginClass = loader.loadClass(className);
			// Only classes that are T or a subtype of it are handed to the builder; any other
			// class is recorded as a failure rather than thrown.
			if (pluginType.isAssignableFrom(pluginClass)) {
				instances.add(instanceBuilder.get(pluginClass));
			} else {
				exceptions.add(new PluginInstantiationException(className + " is not a " + pluginType.getCanonicalName() + " instance"));
			}
		} catch (Exception e) {
			// Every Exception, including ClassNotFoundException and failures inside the builder,
			// is collected so one bad plugin does not stop loading others; Errors still propagate.
			exceptions.add(new PluginInstantiationException(e));
		}
	}

	/** Adds an existing instance to the loaded plugin list.
	 * @param instance Instance to add.
	 */
	public void add(final T instance) {
		instances.add(instance);
	}

	/**
	 * Gets the loaded instances.
	 * @return An unmodifiable List (never null)
	 */
	public List<T> getInstances() {
		// This is a read-only view, not a copy, so later additions show through it.
		return Collections.unmodifiableList(this.instances);
	}

	/**
	 * Gets the exceptions generated while instantiating the plugins.
	 * @return An unmodifiable List (never null)
	 */
	public List<PluginInstantiationException> getExceptions() {
		return Collections.unmodifiableList(this.exceptions);
	}

	/**
	 * Tests whether this instance contains no data (no instances and no exceptions)
	 * @return true if no data.
	 */
	public boolean isEmpty() {
		return instances.isEmpty() && exceptions.isEmpty();
	}

	/** Adds plugins to this instance.
	 * @param plugins The plugins to add.
	 */
	public void add(final Plugins<T> plugins) {
		// Entries are appended after existing ones in their order; the source object is left
		// unchanged.
		this.exceptions.addAll(plugins.exceptions);
		this.instances.addAll(plugins.instances);
	}
}
