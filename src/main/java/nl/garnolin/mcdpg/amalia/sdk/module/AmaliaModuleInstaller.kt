package nl.garnolin.mcdpg.amalia.sdk.module

import android.content.Context
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInstallationException
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.koin.AmaliaKoinModuleQualifiers
import org.koin.core.module.Module
import org.koin.dsl.module
import kotlin.reflect.KClass

/**
 * Order matters: Koin modules are loaded, then modules are registered, then dependencies are
 * checked against the registry, then eager instances are created.
 */
internal class AmaliaModuleInstaller(
    private val moduleRegistry: AmaliaModuleRegistry
) {

    /**
     * Load Koin modules necessary for Amalia's [AmaliaModule] dependency injection based on the provided [modules].
     * @param modules The Amalia modules to create Koin modules from.
     * @param amaliaKoin The Amalia Koin context to load the modules into.
     * @param extraKoinModules Additional modules that don't include Amalia modules.
     * @throws AmaliaInstallationException [verifyModulesDependencies]
     */
    fun install(
        context: Context,
        modules: List<AmaliaModule>,
        amaliaKoin: AmaliaKoinContext,
        extraKoinModules: List<Module> = emptyList()
    ) {
        // Create every Koin module
        val koinModules = mutableListOf<Module>()
        for (module in modules) {
            // Each Amalia module contributes a singleton binding of itself plus whatever Koin
            // modules it declares.
            val koinModule = createAmaliaModuleKoinModule(module) + module.provideKoinModules()

            koinModules.addAll(koinModule)
        }

        // Load every provided Koin module and the extra ones
        amaliaKoin.load(koinModules + extraKoinModules)

        // Install and register every module
        for (module in modules) {
            // Registration must happen before verifyModulesDependencies, which only looks in the
            // registry. So a dependency counts as present if registered by this call or an earlier
            // one.
            installModule(context, module)
        }

        // Check if all module dependencies are present
        verifyModulesDependencies(modules)

        // Create eager instances
        amaliaKoin.requireKoin("Create eager instances")
            .createEagerInstances()

        // Reached only when verification passed and eager instances were created. A throw above
        // skips every module's callback.
        modules.forEach(AmaliaModule::onInstallationCompleted)
    }

    /**
     * Install the [module] and register it to specific [moduleRegistry]
     */
    private fun installModule(context: Context, module: AmaliaModule) {
        module.install(context)
        moduleRegistry.registerReplace(module)
    }

    /**
     * Creates a new Koin module providing the given [amaliaModule] as a singleton.
     */
    private fun createAmaliaModuleKoinModule(
        amaliaModule: AmaliaModule
    ) : Module {

        return module {
            // A unique qualifier based on the provided concrete AmaliaModule type
            val qualifier = AmaliaKoinModuleQualifiers.getQualifier(amaliaModule::class)

            // Hands back the already-built instance rather than constructing one. The qualifier
            // keys it by concrete class.
            single(qualifier) {
                amaliaModule
            }
        }

    }

    /**
     * Verifies that all module dependencies have been installed.
     * Checks it by looking up each provided [AmaliaModule.requiredDependencies] in
     * the [moduleRegistry].
     * @throws AmaliaInstallationException if some dependencies are missing.
     */
    private fun verifyModulesDependencies(
        modules: List<AmaliaModule>
    ) {
        /**
         * Keys: A missing module that should have been installed
         * Values: All modules that need the missing module
         */
        val moduleReport = mutableMapOf<KClass<out AmaliaModule>, Set<AmaliaModule>>()

        // Collects every gap before throwing, so one exception lists all missing modules at once.
        modules
            .forEach { module ->
                // Check whether the module dependencies are missing
                val missingDependencies = module.getMissingModules()

                // For each missing dependency, store which module is depending on it
                missingDependencies.forEach { missing ->
                    val modulesRequeringMissingDependency = moduleReport[missing] ?: emptyList()
                    val modulesWithMissing = modulesRequeringMissingDependency.toMutableSet()
                    modulesWithMissing.add(module)
                    moduleReport[missing] = modulesWithMissing
                }
            }

        // If every module had all dependencies installed, `moduleReport` should be empty
        if (moduleReport.isEmpty()) return

        val errorMessage = buildString {
            appendLine("Some Amalia modules are missing!")
            appendLine("Please install them by including them in the `modules` argument of `AmaliaSdk.install`.")
            appendLine("The missing modules are:")
            appendLine()

            moduleReport.entries.forEach { entry ->
                val missingDependency = entry.key
                val modulesWithMissingDependency = entry.value.map { module ->
                    module::class.simpleName
                }

                // Example line: "Missing: X - required by: A, B" when modules A and B both need X.
                appendLine("Missing: ${missingDependency.simpleName} - required by: ${modulesWithMissingDependency.joinToString(", ")}")
            }
        }

        // Koin modules loaded and modules registered above stay in place when this throws.
        throw AmaliaInstallationException(errorMessage)
    }

    /**
     * Checks whether each required dependency has already been installed.
     */
    private fun AmaliaModule.getMissingModules() : List<KClass<out AmaliaModule>> {
        // An empty requiredDependencies set yields no missing modules.
        return requiredDependencies().filter { moduleRegistry.get(it) == null }
    }

}
