/*
 * Builds component definitions that provide a LibraryVersion. create wraps a fixed name and
 * version in a constant factory. createForContext instead declares a Context dependency and hands
 * the name and a version provider, which reads the version from a Context, to its factory.
 */
package app.libversion;

import android.content.Context;

import auth.ConstantFactory;
import app.home.TaskCallbackDispatcher;
import registry.ComponentDefinition;
import registry.Dependency;

public final class LibraryVersionComponents {
    public interface ContextVersionProvider<T> {
        String getVersion(Context context);
    }

    public static ComponentDefinition<?> create(String name, String version) {
        // LibraryVersionInfo rejects a null version, so a missing version fails here, while the
        // definition is being built.
        final LibraryVersionInfo versionInfo = new LibraryVersionInfo(name, version);
        final ComponentDefinition.Builder builder = ComponentDefinition.builder(LibraryVersion.class);
        builder.type = 1;
        builder.factory = new ConstantFactory(versionInfo, 10);
        return builder.build();
    }

    public static ComponentDefinition<?> createForContext(String name,
                                                          ContextVersionProvider<Context> versionProvider) {
        final ComponentDefinition.Builder builder = ComponentDefinition.builder(LibraryVersion.class);
        builder.type = 1;
        // Declares Context as a required dependency of this definition, so the versionProvider can
        // be given a Context.
        builder.add(Dependency.required(Context.class));
        builder.factory = new TaskCallbackDispatcher(9, name, versionProvider);
        return builder.build();
    }
}
