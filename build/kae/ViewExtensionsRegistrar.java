// Build tool, not part of the app: registers the Kotlin Android Extensions' synthetic view properties, which the
// plugin's own registrar refuses from Kotlin 1.8 on ("no longer supported").

import com.intellij.mock.MockProject;

import org.jetbrains.kotlin.android.synthetic.AndroidComponentRegistrar;
import org.jetbrains.kotlin.compiler.plugin.ComponentRegistrar;
import org.jetbrains.kotlin.config.CompilerConfiguration;

public class ViewExtensionsRegistrar implements ComponentRegistrar {
    @Override
    public void registerProjectComponents(MockProject project, CompilerConfiguration configuration) {
        AndroidComponentRegistrar.Companion.registerViewExtensions(configuration, false, project);
    }
}
