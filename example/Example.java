import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

import com.fathzer.plugin.loader.InstanceBuilder;
import com.fathzer.plugin.loader.Plugins;

/** Loads the Runnable plugins named on the command line from a folder or jar, then runs them. */
public class Example {
	/** @param args The folder or jar, then the plugin class names */
	public static void main(final String[] args) throws Exception {
		final Plugins<Runnable> plugins = new Plugins<>(Runnable.class);
		// args[0] must name the folder or jar searched for the plugin classes.
		final ClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()});
		final InstanceBuilder builder = new InstanceBuilder() {
			@SuppressWarnings("unchecked")
			@Override
			public <T> T get(final Class<?> pluginClass) throws Exception {
				// Plugin classes need a public no-argument constructor.
				return (T) pluginClass.getConstructor().newInstance();
			}
		};
		// Starts at 1 because args[0] is the class path.
		for (int i = 1; i < args.length; i++) {
			plugins.add(loader, args[i], builder);
		}
		plugins.getInstances().forEach(Runnable::run);
		plugins.getExceptions().forEach(e -> System.out.println(e.getMessage()));
	}
}
