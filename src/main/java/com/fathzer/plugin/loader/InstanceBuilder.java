package com.fathzer.plugin.loader;

/** A builder that instantiates a plugin class. */
public interface InstanceBuilder {
	/**
	 * Builds an instance of a plugin class.
	 * @param <T> The plugin type
	 * @param pluginClass The loaded plugin class
	 * @return A new instance of the class
	 * @throws Exception if the instance can't be built
	 */
	<T> T get(final Class<?> pluginClass) throws Exception;
}
