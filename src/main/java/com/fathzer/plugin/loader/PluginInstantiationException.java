package com.fathzer.plugin.loader;

/** An exception thrown when a plugin can't be instantiated. */
public class PluginInstantiationException extends Exception {
	/**
	 * Exceptions are Serializable through Throwable, so a fixed version identifier is declared.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor.
	 * @param message The exception message
	 */
	public PluginInstantiationException(final String message) {
		super(message);
	}

	/**
	 * Constructor.
	 * @param cause The exception cause
	 */
	public PluginInstantiationException(final Throwable cause) {
		super(cause);
	}
}
