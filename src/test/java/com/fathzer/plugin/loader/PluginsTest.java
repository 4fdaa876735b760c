/*
 * Tests Plugins, which keeps instances of one target type and records each failed load as a
 * PluginInstantiationException. One test loads classes by name through a class loader and a
 * builder; the other merges one Plugins into another.
 */
package com.fathzer.plugin.loader;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PluginsTest {
	/**
	 * Calls the public no-argument constructor, so java.lang.Thread yields a Runnable and
	 * java.lang.Object yields a non-Runnable.
	 */
	private static final InstanceBuilder BUILDER = new InstanceBuilder() {
		@SuppressWarnings("unchecked")
		@Override
		public <T> T get(final Class<?> pluginClass) throws Exception {
			return (T) pluginClass.getConstructor().newInstance();
		}
	};

	@Test
	public void load() {
		final ClassLoader loader = getClass().getClassLoader();
		final Plugins<Runnable> plugins = new Plugins<>(Runnable.class);
		assertTrue(plugins.isEmpty());
		plugins.add(loader, "java.lang.Thread", BUILDER);
		plugins.add(loader, "java.lang.Object", BUILDER);
		plugins.add(loader, "Missing", BUILDER);
		final Exception error = new Exception();
		// A builder that throws checks that add wraps the failure as a cause instead of
		// propagating it.
		plugins.add(loader, "java.lang.Thread", new InstanceBuilder() {
			@Override
			public <T> T get(final Class<?> pluginClass) throws Exception {
				throw error;
			}
		});
		// Of the four adds, only the first Thread succeeds, giving one instance and three
		// exceptions kept in add order.
		assertEquals(1, plugins.getInstances().size());
		assertTrue(plugins.getInstances().get(0) instanceof Thread);
		final List<PluginInstantiationException> exceptions = plugins.getExceptions();
		assertEquals(3, exceptions.size());
		assertEquals("java.lang.Object is not a java.lang.Runnable instance", exceptions.get(0).getMessage());
		assertTrue(exceptions.get(1).getCause() instanceof ClassNotFoundException);
		assertSame(error, exceptions.get(2).getCause());
	}

	@Test
	public void merge() {
		final Plugins<Runnable> plugins = new Plugins<>(Runnable.class);
		final Runnable first = new Thread();
		plugins.add(first);
		final Plugins<Runnable> other = new Plugins<>(Runnable.class);
		other.add(getClass().getClassLoader(), "Missing", BUILDER);
		// other holds no instance yet, only one recorded failure, and still counts as not empty.
		assertFalse(other.isEmpty());
		final Runnable second = new Thread();
		other.add(second);
		// Merging appends other's instances after existing ones, takes its exceptions, and leaves
		// other unchanged.
		plugins.add(other);
		assertEquals(Arrays.asList(first, second), plugins.getInstances());
		assertEquals(other.getExceptions(), plugins.getExceptions());
		assertEquals(Arrays.asList(second), other.getInstances());
		// Both returned lists reject modification.
		assertThrows(UnsupportedOperationException.class, () -> plugins.getInstances().clear());
		assertThrows(UnsupportedOperationException.class, () -> plugins.getExceptions().clear());
	}
}
